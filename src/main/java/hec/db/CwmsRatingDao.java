package hec.db;

import hec.data.DataSetException;
import hec.data.rating.IRatingExtents;
import hec.data.rating.IRatingSpecCatalog;
import hec.data.rating.IRatingSpecification;
import hec.data.rating.RatingInput;
import hec.data.rating.RatingOutput;
import hec.data.rating.ReverseRatingInput;

import java.util.Date;
import java.util.List;
import java.util.NavigableMap;

/**
 * Rating access. It lists rating specifications and their effective dates, and rates values
 * forward or in reverse. Where a method takes an office id, null means the connection default
 * office. A null output argument makes the method build a new output.
 */
public interface CwmsRatingDao extends DataAccessObject
{
    /**
     * Retrieve the catalog of available rating specification identifiers
     * @param officeId The name of the office that owns the ratings or null for the connection default office
     * @param specMask The extended SQL wildcard mask to filter results or null for no filtering
     * @return The specification catalog or null if none matching mask found
     * @throws DbIoException
     * @throws DataSetException
     */
    public IRatingSpecCatalog retrieveSpecificationCatalog(String officeId, String specMask) throws DbIoException, DataSetException;

    /**
     * Retrieves the available rating effective dates for a specified set of rating specification identifiers
     * @param officeId The name of the office that owns the ratings or null for the connection default office
     * @param specMask The extended SQL wildcard mask to filter results or null for no filtering
     * @param startDate The earliest date to find a rating or null for no earliest date limit
     * @param endDate The latest date to find a rating or null for no latest date limit
     * @return The specification identifiers and their available effective dates.
     * @throws DbIoException
     */
    public NavigableMap<IRatingSpecification, List<Date>> retrieveRatingDates( String officeId, String specMask, Date startDate, Date endDate) throws DbIoException;

    /**
     * Rates the supplied independent values (input) using the specified rating.
     * @param input The input for the rating
     * @param output The optional output for the rating operations or null to produce a new output
     * @return The rating output
     * @throws DbIoException
     * @throws DataSetException
     */
    public RatingOutput rate(RatingInput input, RatingOutput output) throws DbIoException, DataSetException;

    /**
     * Reverse rates the supplied in the assumed units independent values using the specified rating.
     * @param input The input for the rating operation
     * @param output The optional output for the reverse rating operations or null to produce a new output
     * @return The reverse rating output
     * @throws DbIoException
     * @throws DataSetException
     */
    public RatingOutput reverseRateSimple(ReverseRatingInput input, RatingOutput output) throws DbIoException, DataSetException;

    /**
     * Returns the extents of the given rating specification as they stand at the given date.
     */
    public IRatingExtents getRatingExtents(IRatingSpecification specification, Date date) throws DbIoException;

}
