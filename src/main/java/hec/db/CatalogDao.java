package hec.db;

import hec.data.meta.Catalog;

/**
 * Read-only catalog lookups for time series, parameters, locations, location kinds, location and
 * time series groups, states, counties and time zones. The no-argument forms take no filters. The
 * other forms take an office id plus a mask for each part of the identifier being listed. Every
 * lookup can fail with DbIoException.
 */
public interface CatalogDao extends DataAccessObject
{
    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getTimeSeriesCatalog() throws DbIoException;

    /**
     *
     * @param officeId String
     * @param locationMask String
     * @param parameterMask String
     * @param parameterTypeMask String
     * @param intervalMask String
     * @param versionMask String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getTimeSeriesCatalog(String officeId, String locationMask, String parameterMask,
            String parameterTypeMask, String intervalMask, String versionMask)
            throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getParameterCatalog() throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationCatalog() throws DbIoException;

    /**
     *
     * @param officeId String
     * @param locationMask String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationCatalog(String officeId, String locationMask)
            throws DbIoException;

    /**
     *
     * @param officeId String
     * @param locationMask String
     * @param kindMask String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationCatalog(String officeId, String locationMask, String kindMask)
            throws DbIoException;

    /**
     *
     * @param officeId String
     * @param locationMask String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationKindCatalog(String officeId, String locationMask)
            throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationGroupCatalog() throws DbIoException;

    /**
     *
     * @param officeId String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getLocationGroupCatalog(String officeId)
            throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getTsGroupCatalog() throws DbIoException;

    /**
     *
     * @param officeId String
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getTsGroupCatalog(String officeId) throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getStateCatalog() throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getCountyCatalog() throws DbIoException;

    /**
     *
     * @return Catalog
     * @throws DbIoException
     */
    public Catalog getTimeZoneCatalog() throws DbIoException;
}
