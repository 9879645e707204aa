package hec.dssgui.plugins;

/**
 * Posted on the event thread to show a message in the status line.
 */
class SetStatusRunner implements Runnable {
    private final ProgressDialog _dialog;
    private String _message;

    SetStatusRunner(ProgressDialog dialog) {
        _dialog = dialog;
    }

    void setStatusMessage(String message) {
        _message = message;
    }

    public void run() {
        _dialog._statusLine.setText(_message);
    }
}
