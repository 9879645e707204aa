// Stand-in for the outside marker interface of table models with check-box rows.
package rma.awt.table;

public interface u
{
}
