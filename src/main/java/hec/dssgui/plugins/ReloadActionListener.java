package hec.dssgui.plugins;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A recent-file entry of the File menu: reopens the file named by the item (its component name is
 * the full path) in the frame whose menu bar holds it.
 */
class ReloadActionListener implements ActionListener {
    private final RetrievalControlFrame.ReloadMenuItem _item;

    ReloadActionListener(RetrievalControlFrame.ReloadMenuItem item) {
        _item = item;
    }

    public void actionPerformed(ActionEvent e) {
        Window w = null;
        if (_item.getParent() instanceof JPopupMenu) {
            w = SwingUtilities.getWindowAncestor(((JPopupMenu) _item.getParent()).getInvoker());
        }
        if (w instanceof RetrievalControlFrame) {
            ((RetrievalControlFrame) w).openFile(new File(_item.getName()));
        }
    }
}
