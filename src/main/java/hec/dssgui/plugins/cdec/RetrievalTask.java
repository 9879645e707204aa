package hec.dssgui.plugins.cdec;

import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Runs a retrieval on the progress dialog's worker thread: fetches the checked stations into the
 * DSS file, tells the frame's observers (the host refreshes its record list) and closes the
 * progress dialog when every station was written; otherwise the dialog stays with the failures in
 * its status line.
 */
class RetrievalTask implements Runnable
{
    private final CdecControlFrame _frame;
    private final Date _startDate;
    private final Date _endDate;
    private final String _dssFile;

    RetrievalTask(CdecControlFrame frame, Date startDate, Date endDate, String dssFile)
    {
        _frame = frame;
        _startDate = startDate;
        _endDate = endDate;
        _dssFile = dssFile;
    }

    public void run()
    {
        final CdecDataRetrieval retrieval = _frame._dataRetrieval;
        retrieval.retrieve(_startDate, _endDate, _dssFile);
        if (_frame._observer != null)
        {
            _frame._observer.notifyObservers(_dssFile);
        }
        if (retrieval.getErrors().isEmpty() && retrieval.getProgress() != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    retrieval.getProgress().dispose();
                }
            });
        }
    }
}
