/*
 * Non-modal progress window for a record retrieval. It shows two progress bars, one for the
 * current record and one counting records done out of the total given at construction, plus a
 * read-only status line. Callers on any thread push updates through the three setter methods, each
 * of which hands the new value to its runner and queues that runner on the Swing event thread. A
 * background job supplied through setRunnable is started on its own thread each time the dialog is
 * made visible with it set.
 */
package hec.dssgui.plugins;

import hec.dssgui.plugins.usgs.UsgsControlPanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import rma.swing.ButtonCmdPanel;
import rma.awt.RMAJDialog;
import rma.swing.RmaJTextField;
import rma.awt.gd;

public class ProgressDialog extends RMAJDialog {
    /**
     * Stays null with the Dialog constructor, so the command buttons are then never added and
     * cancel does nothing.
     */
    private Object _parent = null; 

    JProgressBar _currentRecordProgress;
    private int _numRecords;
    JProgressBar _overallRecordProgress;
    RmaJTextField _statusLine;

    private Runnable _runnable;

    private SetCurrentRecordSizeRunner _setCurrentRecordSizeRunner;
    private SetCurrentRecordValueRunner _setCurrentRecordValueRunner;
    private SetStatusRunner _setStatusRunner;

    int _currentRecord = 0;

    public ProgressDialog(Dialog p, int numRecords) {
        super(p, false);
        _numRecords = numRecords;
        buildControls();
    }

    public ProgressDialog(Frame p, Component parent, int numRecords) {
        super(p, false);
        _parent = parent;
        _numRecords = numRecords;
        buildControls();
    }

    protected void buildControls() {
        getContentPane().setLayout(new GridBagLayout());
        setTitle("Retrieve Progress");
        // Placeholder range of 0 to 1 until the current record's size is set.
        _currentRecordProgress = new JProgressBar(0, 1);
        _currentRecordProgress.setStringPainted(true);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = gd.c;

        this.getContentPane().add(_currentRecordProgress, gbc);

        // Overall bar spans 0 to the record count passed in, e.g. 10 records gives a range of 0 to
        // 10.
        _overallRecordProgress = new JProgressBar(0, _numRecords);
        _overallRecordProgress.setString("Overall");
        _overallRecordProgress.setStringPainted(true);
        gbc.gridy++;
        this.getContentPane().add(_overallRecordProgress, gbc);

        _statusLine = new RmaJTextField();
        _statusLine.setEditable(false);
        gbc.gridy++;
        this.getContentPane().add(_statusLine, gbc);

        ButtonCmdPanel btnsPanel = new ButtonCmdPanel(4);
        btnsPanel.setApplyAlwaysOn(true);
        gbc.gridy++;
        // The button panel is shown only when the owner component is a UsgsControlPanel, the only
        // owner that cancel can reach.
        if (_parent instanceof UsgsControlPanel) {
            this.getContentPane().add(btnsPanel, gbc);
        }
        btnsPanel.addCmdPanelListener(new ProgressCmdPanelListener(this));

        pack();
        Dimension size = getSize();
        // Widens the packed size by 50 pixels to leave room around the painted bar strings.
        size.width += 50;
        setSize(size);
        this.setLocationRelativeTo(getParent());
        // Shown during construction, before setRunnable can have been called, so this first
        // showing starts no job; a later setVisible(true) is needed to launch one.
        setVisible(true);

        _setCurrentRecordSizeRunner = new SetCurrentRecordSizeRunner(this);
        _setCurrentRecordValueRunner = new SetCurrentRecordValueRunner(this);
        _setStatusRunner = new SetStatusRunner(this);
    }

    /**
     * Asks the owning panel to stop retrieving; with any other owner this is a no-op.
     */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        if (_parent instanceof UsgsControlPanel) {
            ((UsgsControlPanel)_parent).cancelRetrieval();
        }
    }

    /**
     * One runner instance per kind of update is reused for every call rather than a new one being
     * created each time.
     */
    public void setCurrentRecordSize(int currentRecordSize) {
        _setCurrentRecordSizeRunner.setCurrentRecordSize(currentRecordSize);
        run(_setCurrentRecordSizeRunner);
    }

    public void setCurrentRecordValue(int currentLocation) {
        _setCurrentRecordValueRunner.setCurrentLocation(currentLocation);
        run(_setCurrentRecordValueRunner);
    }

    public void setStatusMessage(String message) {
        _setStatusRunner.setStatusMessage(message);
        run(_setStatusRunner);
    }

    private void run(Runnable runner) {
        SwingUtilities.invokeLater(runner);
    }

    public void setRunnable(Runnable runner) {
        _runnable = runner;
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
        if( b && _runnable != null) {
            // Each showing with a job set starts a new thread, so showing the dialog twice runs
            // the job twice.
            Thread t = new Thread(_runnable);
            // Priority 3 is below Java's default normal priority of 5, so the job yields to the
            // interface thread.
            t.setPriority(3);
            t.start();
        }
    }
}
