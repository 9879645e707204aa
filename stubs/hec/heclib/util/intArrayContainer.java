// Stand-in for the outside time-series library's intArrayContainer: an int array with its length.
package hec.heclib.util;

/**
 * An int array and its length. resize(n, row) inserts zeros at row when n is larger and removes
 * entries from row on when it is smaller.
 */
public class intArrayContainer
{
    public int[] array;
    public int length;

    public intArrayContainer( int length )
    {
        array = new int[length];
        this.length = length;
    }

    public void resize( int size )
    {
        resize( size, Math.min( length, size ) );
    }

    public void resize( int size, int row )
    {
        int[] resized = new int[size];
        int kept = Math.min( row, Math.min( length, size ) );
        System.arraycopy( array, 0, resized, 0, kept );
        int tail = Math.min( length - row, size - row );
        if( tail > 0 )
        {
            System.arraycopy( array, length - tail, resized, size - tail, tail );
        }
        array = resized;
        length = size;
    }
}
