/*
 * Base window for retrieval tools that keeps a most-recently-used list of up to five file paths
 * and mirrors it as reload items at the bottom of a file menu. Subclasses supply reading, writing
 * and settings persistence. openFile and saveFile run a chooser filtered by extension, call
 * readFile or writeFile, record the file's directory as the next starting point and move the path
 * to the front of the list. Every change to the list rebuilds the menu tail, so _fileMenu must be
 * assigned before any file is opened, saved or added.
 */
package hec.dssgui.plugins;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import rma.awt.RmaJFrame;
import rma.util.oc;
import rma.util.yd;

public abstract class RetrievalControlFrame extends RmaJFrame {

    protected static final int MAX_LAST_FILES_SIZE = 5;
    protected Frame _parent;
    protected String _fileName = "";
    /**
     * Holds the chosen DSS path; setCurrentDirectory and pickDSSFileAction both write into it.
     */
    protected JTextField _fileNameTxt = new JTextField();
    protected String _currentDirectory = "";
    protected String _dssFile = null;

    protected ProgressDialog _progressDialog;

    /**
     * When false, closing the window ends the whole JVM.
     */
    protected boolean _startedFromDssVue = false;

    /*
         *  a LinkedList to hold the last accessed files
     */
    protected LinkedList _lastFileList = new LinkedList();
    protected JMenu _fileMenu;

    protected abstract void saveSettings();

    protected abstract boolean writeFile(File f);

    protected abstract boolean readFile(File f);

    public void pickDSSFileAction() {
        // open dialog
        JFileChooser jfc = new JFileChooser(_fileNameTxt.getText());
        yd fileFilter = new yd("dss", "DSS Files");
        jfc.setFileFilter(fileFilter);
        // The chooser starts at whatever path is in the text field; a cancelled dialog leaves the
        // field unchanged.
        int retval = jfc.showOpenDialog(this);
        if (retval == JFileChooser.APPROVE_OPTION) {
            File f = jfc.getSelectedFile();
            if (f != null) {
                _fileNameTxt.setText(f.getAbsolutePath());
            }
        }
    }

    public void setCurrentDirectory(String dir) {
        _currentDirectory = dir;
        _fileNameTxt.setText(_currentDirectory);
    }

    /*
         *  update the last accessed file list
     */

    protected void addToLastFileList(String f) {
        // The oldest entry is dropped before inserting a new path so the list never exceeds the limit.
        if (_lastFileList.size() == MAX_LAST_FILES_SIZE && !_lastFileList.contains(f)) {
            _lastFileList.removeLast();
        }
        // Example: with [a,b,c,d,e] full, adding f drops e and gives [f,a,b,c,d]; adding c drops
        // nothing and moves it forward, giving [c,a,b,d,e].
        if (_lastFileList.contains(f)) {
            _lastFileList.remove(f);
            _lastFileList.addFirst(f);
            buildLastFilesList();
        } else {
            _lastFileList.addFirst(f);
            buildLastFilesList();
        }
    }

    public void closeDialog() {
        saveSettings();
        setVisible(false);
        if (!_startedFromDssVue) {
            // Standalone launch, so the process terminates once settings are saved and the window
            // is hidden.
            System.exit(0);
        }
    }

    public void openFile(String ext) {

        File lastFile = null;
        int retVal = 0;

        yd filter;

        // The filter is built from the bare extension plus a "*.ext" label, e.g. "dss" gives
        // "*.dss".
        filter = new yd(new String[] { ext }, "*." + ext);

        JFileChooser chooser = new JFileChooser(_currentDirectory);
        chooser.setFileFilter(filter);
        retVal = chooser.showOpenDialog(this);
        if (retVal == JFileChooser.APPROVE_OPTION) {
            if (chooser.getSelectedFile() != null) {
                File f = chooser.getSelectedFile();
                System.out.println("You chose to open this file: " + f.getName());

                this.openFile(f);
            }
        }
    }

    public void openFile(File f) {
        // The recent list and directory are updated whatever readFile returns, since its boolean
        // result is not checked.
        this.readFile(f);

        // set the current directory
        _currentDirectory = f.getParent();
        // Same recency update as addToLastFileList, keyed on the file's absolute path.
        if (_lastFileList.size() == MAX_LAST_FILES_SIZE && !_lastFileList.contains(f.getAbsolutePath())) {
            _lastFileList.removeLast();
        };
        String fpath = f.getAbsolutePath();
        if (_lastFileList.contains(fpath)) {
            _lastFileList.remove(fpath);
            _lastFileList.addFirst(fpath);
            buildLastFilesList();
        } else {
            _lastFileList.addFirst(fpath);
            buildLastFilesList();
        }

        System.out.println("Current Directory: " + _currentDirectory);
    }

    public void saveFile(String ext) {
        File lastFile = null;
        int retVal = 0;

        yd filter;

        filter = new yd(new String[] { ext }, "*." + ext);

        JFileChooser chooser = new JFileChooser(_currentDirectory);
        chooser.setFileFilter(filter);
        retVal = chooser.showSaveDialog(this);
        if (retVal == JFileChooser.APPROVE_OPTION) {
            if (chooser.getSelectedFile() != null) {
                File f = chooser.getSelectedFile();
                // add ext handling
                String fpath = f.getAbsolutePath();
                // Appends the extension when it is missing, e.g. "run1" becomes "run1.dss", while
                // "run1.dss" is kept as is.
                if (!fpath.endsWith("." + ext)) {
                    f = new File(fpath + "." + ext);
                }

                System.out.println("You chose to open this file: " + f.getName());

                this.writeFile(f);

                // set the current directory
                _currentDirectory = f.getParent();
                System.out.println("Current Directory: " + _currentDirectory);

                // The path used here includes any appended extension, so the list records the name
                // actually written.
                if (_lastFileList.size() == MAX_LAST_FILES_SIZE && !_lastFileList.contains(f.getAbsolutePath())) {
                    _lastFileList.removeLast();
                }
                ;
                fpath = f.getAbsolutePath();
                if (_lastFileList.contains(fpath)) {
                    _lastFileList.remove(fpath);
                    _lastFileList.addFirst(fpath);
                    buildLastFilesList();
                } else {
                    _lastFileList.addFirst(fpath);
                    buildLastFilesList();
                }
            }
        }
    }

    protected void buildLastFilesList() {

        // remove the reload entries at the end of the menu
        int N = _fileMenu.getMenuComponentCount();
        Component c;
        // Walks back from the end and stops at the first non-reload component, so only the
        // trailing block of reload items is removed and earlier menu entries stay.
        for (int i = (N - 1); i >= 0; i--) {
            c = _fileMenu.getMenuComponent(i);
            if (c instanceof ReloadMenuItem) {
                _fileMenu.remove(c);
            } else {
                break;
            }
        }

        //Add one separator before loading the reload files.
        N = _fileMenu.getMenuComponentCount();
        // Requires the menu to still hold at least one entry here; a separator is added only when
        // the last entry is not already one, so repeated rebuilds do not stack separators.
        c = _fileMenu.getMenuComponent(N - 1);
        if (!(c instanceof JSeparator)) {
            _fileMenu.addSeparator();
        }

        for (int i = 0; i < _lastFileList.size(); i++) {
            String f = (String)_lastFileList.get(i);
            // Null or empty paths get no menu item.
            if (f != null && f.length() != 0) {
                // The label is derived from the full path, which is kept as both the tooltip and
                // the component name.
                ReloadMenuItem rmi = new ReloadMenuItem(oc.getFileFromPath(f),
                                                        f);
                _fileMenu.add(rmi);
            }
        }
    }

    public class ReloadMenuItem extends JMenuItem{

        public ReloadMenuItem(String name, String pathname){

            super(name);

            setToolTipText(pathname);

            setName(pathname);

            // The action listener is given the item itself, whose name carries the full path.
            addActionListener(new ReloadActionListener(this));

        }
    }
}
