// Stand-in for the outside time-series library's intContainer: an int passed by reference.
package hec.heclib.util;

public class intContainer
{
    public int value;

    public intContainer()
    {
    }

    public intContainer( int value )
    {
        this.value = value;
    }
}
