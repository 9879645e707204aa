package hec.client;

/**
 * A summary report, shown in a window or built as a panel; what the report calls of Reports
 * return.
 */
public interface th
{
}
