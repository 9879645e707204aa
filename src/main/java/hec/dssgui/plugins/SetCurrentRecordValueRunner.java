package hec.dssgui.plugins;

/**
 * Posted on the event thread to move the per-record bar.
 */
class SetCurrentRecordValueRunner implements Runnable {
    private final ProgressDialog _dialog;
    private int _currentLocation;

    SetCurrentRecordValueRunner(ProgressDialog dialog) {
        _dialog = dialog;
    }

    void setCurrentLocation(int currentLocation) {
        _currentLocation = currentLocation;
    }

    public void run() {
        _dialog._currentRecordProgress.setValue(_currentLocation);
    }
}
