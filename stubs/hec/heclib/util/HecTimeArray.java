// Stand-in for the outside time-series library's HecTimeArray: a growable list of HecTime rows.
package hec.heclib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Times of a series, one HecTime per row. element(i) returns the stored time itself, so setting it
 * changes the row. resize(n, row) inserts blank rows at row when n is larger than the size and
 * removes rows from row on when it is smaller.
 */
public class HecTimeArray
{
    protected List<HecTime> _elements = new ArrayList<HecTime>();
    protected TimeZone _timeZone;
    protected boolean _respectDST;

    public HecTimeArray()
    {
    }

    public int numberElements()
    {
        return _elements.size();
    }

    public HecTime element( int index )
    {
        return _elements.get( index );
    }

    public void setElementAt( HecTime time, int index )
    {
        _elements.set( index, time );
    }

    public void set( int[] times )
    {
        _elements.clear();
        for( int i = 0; i < times.length; i++ )
        {
            _elements.add( new HecTime( times[i] ) );
        }
    }

    public void set( HecTimeArray times )
    {
        _elements.clear();
        for( int i = 0; i < times.numberElements(); i++ )
        {
            _elements.add( new HecTime( times.element( i ) ) );
        }
        _timeZone = times._timeZone;
    }

    public void setSize( int size )
    {
        resize( size );
    }

    public void resize( int size )
    {
        resize( size, Math.min( _elements.size(), size ) );
    }

    public void resize( int size, int row )
    {
        while( _elements.size() < size )
        {
            _elements.add( row, new HecTime() );
        }
        while( _elements.size() > size )
        {
            _elements.remove( row );
        }
    }

    /**
     * Inserts count rows at row, spaced by interval minutes: after the row before them, or ahead
     * of the row after them when they go first.
     */
    public void resizeWithInterval( int row, int count, int interval )
    {
        resize( _elements.size() + count, row );
        if( interval <= 0 )
        {
            return;
        }
        if( row > 0 && element( row - 1 ).isDefined() )
        {
            for( int i = row; i < row + count; i++ )
            {
                element( i ).set( element( i - 1 ) );
                element( i ).increment( 1, interval );
            }
        }
        else if( row + count < _elements.size() && element( row + count ).isDefined() )
        {
            for( int i = row + count - 1; i >= row; i-- )
            {
                element( i ).set( element( i + 1 ) );
                element( i ).increment( -1, interval );
            }
        }
    }

    /**
     * The row holding time, or -1. With exact false, the last row at or before time is given
     * instead.
     */
    public int index( HecTime time, boolean exact, int interval )
    {
        int found = -1;
        for( int i = 0; i < _elements.size(); i++ )
        {
            HecTime element = _elements.get( i );
            if( !element.isDefined() )
            {
                continue;
            }
            if( element.value() == time.value() )
            {
                return i;
            }
            if( !exact && element.value() < time.value() )
            {
                found = i;
            }
        }
        return found;
    }

    public void setTimeZone( TimeZone timeZone )
    {
        _timeZone = timeZone;
    }

    public TimeZone getTimeZone()
    {
        return _timeZone;
    }

    public boolean hasTimeZone()
    {
        return _timeZone != null;
    }

    public void setRespectDST( boolean respectDST )
    {
        _respectDST = respectDST;
    }

    public static String getZoneDisplayString( TimeZone timeZone )
    {
        if( timeZone == null )
        {
            return "";
        }
        return timeZone.getDisplayName( false, TimeZone.SHORT );
    }
}
