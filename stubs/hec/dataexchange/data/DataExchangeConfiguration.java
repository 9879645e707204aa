// Stand-in for the outside data library: a plain declaration, only named in the database interfaces.
package hec.dataexchange.data;

public class DataExchangeConfiguration
{
}
