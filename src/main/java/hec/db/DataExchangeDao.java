package hec.db;

import hec.dataexchange.data.DataExchangeConfiguration;
import hec.dataexchange.io.DataExchangeConfigurationStoreResult;

/**
 * The DataExchange data access object.
 */
public interface DataExchangeDao {
    /**
     * Get the status queue name for the Data Exchange Engine.
     */
    public String getStatusQueueName() throws DbIoException;

    /**
     * Get the realtime queue name for the Data Exchange Engine.
     */
    public String getRealtimeQueueName() throws DbIoException;

    /**
     * Delete the specified Data Exchange Set.
     */
    public void deleteDataExchangeSet(String officeId, String setId) throws DbIoException;

    /**
     * Rename the specified Data Exchange Set.
     */
    public void renameDataExchangeSet(String officeId, String oldSetId, String newSetId) throws DbIoException;

    /**
     * Retrieve the Data Exchange Configuration for all offices.
     */
    public DataExchangeConfiguration retrieveDataExchangeConfiguration() throws DbIoException;

    /**
     * Retrieve the Data Exchange Configuration for the specified set.
     */
    public DataExchangeConfiguration retrieveDataExchangeConfiguration(String officeId, String setId) throws DbIoException;

    /**
     * Retrieve the Data Exchange Configuration for the specified office.
     */
    public DataExchangeConfiguration retrieveDataExchangeConfiguration(String officeId) throws DbIoException;

    /**
     * Store a Data Exchange Configuration.
     */
    public DataExchangeConfigurationStoreResult storeDataExchangeConfiguration(DataExchangeConfiguration configuration) throws DbIoException;

    /**
     * Replays an archived realtime batch for a specified Data Exchange Set.
     */
    public String replayDataMessages(String officeId, String setId, long startTime, long stopTime, String filter, String filterArgs, String user) throws DbIoException;

    /**
     * Requests an ad-hoc instance of a batch type.
     */
    public String requestBatchExchange(String officeId, String setId, String batchType, long startTime, long stopTime, String filter, String filterArgs) throws DbIoException;

    /**
     * Restarts the Data Exchange realtime processing for the specified office.
     */
    public String restartRealtime(String officeId) throws DbIoException;

    /**
     * Updates the last processed time for the specified set.
     */
    public void updateLastProcessedTime(String officeId, String setId, long lastProcessTime) throws DbIoException;

    /**
     * Logs the completion of the specified Data Exchange Batch.
     */
    public long logBatchCompleteMessage(String officeId, String setId, String batchId, String batchType, String batchState, String batchMessage) throws DbIoException;

    /**
     * Logs the start of the specified Data Exchange Batch.
     */
    public long logBatchStartMessage(String officeId, String setId, String batchId, String batchType, String batchMessage) throws DbIoException;

    /**
     * Logs a Data Exchange Engine pause action.
     */
    public long logEnginePauseMessage(String officeId) throws DbIoException;

    /**
     * Logs a Data Exchange Engine resume action.
     */
    public long logEngineResumeMessage(String officeId) throws DbIoException;

    /**
     * Logs a Data Exchange Engine shutdown action.
     */
    public long logEngineShutdownMessage(String officeId, boolean immediate) throws DbIoException;

    /**
     * Logs a Data Exchange Engine startup action.
     */
    public long logEngineStartupMessage(String officeId, String versionNumber) throws DbIoException;
    /**
     * Gets the current data store id of the database.
     */
    public String getDatabaseDataStoreId() throws DbIoException;
}
