package hec.dssgui.plugins;

/**
 * Posted on the event thread when a record starts: sets the per-record bar's range and moves the
 * overall bar on by one record.
 */
class SetCurrentRecordSizeRunner implements Runnable {
    private final ProgressDialog _dialog;
    private int _currentRecordSize;

    SetCurrentRecordSizeRunner(ProgressDialog dialog) {
        _dialog = dialog;
    }

    void setCurrentRecordSize(int currentRecordSize) {
        _currentRecordSize = currentRecordSize;
    }

    public void run() {
        _dialog._currentRecordProgress.setMaximum(Math.max(1, _currentRecordSize));
        _dialog._currentRecordProgress.setValue(0);
        _dialog._overallRecordProgress.setValue(++_dialog._currentRecord);
    }
}
