package hec.db;

import hec.data.tx.DataSetTx;
import hec.data.tx.DataSetTxTemplate;
import hec.data.tx.DescriptionTx;

import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Time series retrieval, storage, identifier upkeep and deletion. The submit methods run the same
 * work on the object's thread pool and return a Future instead of blocking.
 */
public interface TimeSeriesDao extends DataAccessObject
{
    /**
     * Retrieves a time series Data Set Transfer object.
     *
     * @param dataSetTemplate DataSetTxTemplate
     * @return DataSetTx
     * @throws DbIoException
     */
    public DataSetTx retrieveDataSetTx(DataSetTxTemplate dataSetTemplate) throws DbIoException;

    /**
     * Retrieves a list of time series Data Set Transfer objects.
     *
     * @param templates List<DataSetTxTemplate>
     * @return List<DataSetTx>
     * @throws DbIoException
     */
    public List<DataSetTx> retrieveDataSetTxList(List<DataSetTxTemplate> templates) throws DbIoException;

    /**
     * Stores a time series Data Set Transfer object.
     *
     * @param dataSet DataSetTx
     * @param storeFlag int
     * @param overrideProtection boolean
     * @return Timestamp
     * @throws DbIoException
     */
    public Timestamp storeTimeSeriesData(DataSetTx dataSet, int storeFlag, boolean overrideProtection) throws DbIoException;

    /**
     * Stores a list of time series Data Set Transfer objects.
     *
     * @param dataSets List<DataSetTx>
     * @param storeFlag int
     * @param overrideProtection boolean
     * @return Timestamp
     * @throws DbIoException
     */
    public Timestamp storeTimeSeriesDataList(List<DataSetTx> dataSets, int storeFlag, boolean overrideProtection) throws DbIoException;

    /**
     * Stores the description (ie its id)
     *
     * @param description DescriptionTx
     * @throws DbIoException
     */
    public void storeTimeSeriesIdentifier(DescriptionTx description) throws DbIoException;

    /**
     * Renames the description
     *
     * @param oldDescription DescriptionTx
     * @param newDescription DescriptionTx
     * @throws DbIoException
     */
    public void renameTimeSeriesIdentifier(DescriptionTx oldDescription, DescriptionTx newDescription) throws DbIoException;

    /**
     * Updates the description (ie its id)
     *
     * @param description DescriptionTx
     * @throws DbIoException
     */
    public void updateTimeSeriesIdentifier(DescriptionTx description) throws DbIoException;

    /**
     * Deletes the time series data
     *
     * @param description DescriptionTx
     * @throws DbIoException
     */
    public void deleteTimeSeriesData(DescriptionTx description) throws DbIoException;

    /**
     * Deletes the time series description
     *
     * @param description DescriptionTx
     * @throws DbIoException
     */
    public void deleteTimeSeriesIdentifier(DescriptionTx description) throws DbIoException;

    /**
     * Deletes the time series description
     *
     * @param description DescriptionTx
     * @throws DbIoException
     */
    public void deleteTimeSeriesCascade(DescriptionTx description) throws DbIoException;

    /**
     * Submit a retrieve request to the thread pool.
     *
     * @param template DataSetTxTemplate
     * @return Future<DataSetTx>.  Future returns a DataSetTx when completed.
     */
    public Future<DataSetTx> submitRetrieveDataSetTx(DataSetTxTemplate template);

    /**
     * Pool form of storeTimeSeriesData. The Future yields the same Timestamp the blocking call
     * returns.
     */
    public Future<Timestamp> submitStoreTimeSeriesData(DataSetTx dataSet, int storeFlag, boolean overrideProtection);

    /**
     * Pool form of storeTimeSeriesDataList, taking the same flag and protection override.
     */
    public Future<Timestamp> submitStoreTimeSeriesData(List<DataSetTx> dataSets, int storeFlag, boolean overrideProtection);

    /**
     * Refreshes the time series catalog held by the database. Can fail with DbIoException.
     */
    public void refreshTimeSeriesCatalog() throws DbIoException;

    /**
     * Method to get number of CWMS Dbi threads.
     * @return int
     */
    public int getNumberThreads();

    /**
     * Method to get the ExecutorService which holds the CWMSDbi objects as
     * threads.
     * @return ExecutorService
     */
    public ExecutorService getExecutorService();

}
