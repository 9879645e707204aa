package hec.db;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Base of every access object. It exposes the connection url, explicit commit and close, and an
 * optional executor for concurrent calls. Use getExecutorService only when hasExecutorService
 * returns true.
 */
public interface DataAccessObject {

    /**
     * Method to return the database connection url.
     * @return
     */
    public String getUrl();

    /**
     * For advanced use only. Use this method with care. If turning off auto commit
     * and not committing from the OracleDbi object, then the client must be very
     * diligent on making sure all transactions are committed or an exception is thrown.
     * @throws DbIoException
     */
    public void commitConnection() throws DbIoException;

    /**
     * For advanced use only. Use this method with care. If turning off auto commit
     * and not committing from the OracleDbi object, then the client must be very
     * diligent on making sure all transactions are committed or an exception is thrown.
     * @throws DbIoException
     */
    public void closeConnection() throws DbIoException;

    /**
     *
     * @return true if this object uses concurrent dbi operations
     */
    public boolean hasExecutorService();

    /**
     * Method to get number of CWMS Dbi threads.
     * @return int
     */
    public int getNumberThreads();

    /**
     *Method to get the ExecutorService which holds the CWMSDbi objects as
     * threads.
     * @return ExecutorService
     */
    public ExecutorService getExecutorService();

    /**
     * waitTimeout is counted in unit. If a wait is interrupted, InterruptedException is passed to
     * the caller.
     */
    public List<Runnable> shutdownExecutorService(boolean canInterruptRunningTasks, boolean waitForTasksToExecute,
            long waitTimeout, TimeUnit unit) throws InterruptedException;

}
