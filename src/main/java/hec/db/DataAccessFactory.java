package hec.db;

import hec.security.ApplicationPermissionCollection;
import hec.security.UserProfile;

/**
 * Entry point to one data source. It reports the default office, opens and closes the connection,
 * and hands out one access object per area. The access object getters can fail with
 * DbConnectionException.
 */
public interface DataAccessFactory
{
    /**
     * Method to return the default office Id
     * @return
     * @throws DbConnectionException
     * @throws DbIoException , exception on cwms io error
     */
    public String getOfficeId() throws DbConnectionException, DbIoException;

    /**
     * Method to return the default office name
     * @return
     * @throws DbConnectionException
     * @throws DbIoException
     */
    public String getOfficeName() throws DbConnectionException, DbIoException;


    /**
     *
     * @return true if data access has a connection
     */
    public boolean isConnected();

    /**
     * Opens the connection to the data source.
     * @throws DbConnectionException
     */
    public void connect() throws DbConnectionException;

    /**
     * Closes the connection to the data source.
     */
    public void close();


    /**
     * This method queries the implementation of the data access to determine if it has all
     * the collections that it supports.
     * @return
     * @throws DbIoException
     */
    public ApplicationPermissionCollection[] getPermissions() throws DbIoException;

    /**
     * Gets the catalog data access object. This object is for lightweight retrivals like
     * getting a list of available time series identifiers
     * @return CatalogDao
     * @throws DbConnectionException
     */
    public CatalogDao getCatalogDao() throws DbConnectionException;

    /**
     * Gets the time series data access object. This object is for retrieving or storing
     * time series data
     * @return TimeSeriesDao
     * @throws DbConnectionException
     */
    public TimeSeriesDao getTimeSeriesDao() throws DbConnectionException;

    /**
     * Gets the location data access object. This object is for retrieving or storing
     * location data
     * @return LocationDao
     * @throws DbConnectionException
     */
    public LocationDao getLocationDao() throws DbConnectionException;

    /**
     * Gets the data access object for security.
     * @return SecurityDao
     * @throws DbConnectionException
     */
    public SecurityDao getSecurityDao() throws DbConnectionException;

    /**
     * Gets the properties data access object. This object is for retrieving or storing
     * properties data.
     * @return PropertiesDao
     * @throws DbConnectionException
     */
    public PropertiesDao getPropertiesDao() throws DbConnectionException;
    
    /**
     * general database properties
     * @return
     */
    public DbConnection getDbConnection();
    
    /**
     * Unlike the other getters, this declares no checked exception.
     */
    public UserProfile getUserProfile();
    
    /**
     * Gets the JMS data access object. This object is for sending messages to a message queuing service.
     * @return JmsDao
     * @throws DbConnectionException
     */
    public JmsDao getJmsDao() throws DbConnectionException;

}
