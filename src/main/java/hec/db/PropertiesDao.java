/*
 * A DataAccessObject subtype that declares no methods of its own.
 */
package hec.db;

public interface PropertiesDao extends DataAccessObject
{
}
