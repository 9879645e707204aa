// Stand-in for the outside time-series library's HecDoubleArray: a growable list of HecDouble rows.
package hec.heclib.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Values of a series sharing one precision. element(i) returns the stored value itself.
 * resize(n, row) inserts undefined rows at row when n is larger and removes rows from row on when
 * it is smaller.
 */
public class HecDoubleArray
{
    protected List<HecDouble> _elements = new ArrayList<HecDouble>();
    protected int _precision = -1;

    public HecDoubleArray()
    {
    }

    public void set( double[] values )
    {
        _elements.clear();
        for( int i = 0; i < values.length; i++ )
        {
            _elements.add( new HecDouble( values[i], _precision ) );
        }
    }

    public void set( int index, HecDouble value )
    {
        HecDouble stored = new HecDouble( value.value(), _precision >= 0 ? _precision : value.precision() );
        _elements.set( index, stored );
    }

    public HecDouble element( int index )
    {
        return _elements.get( index );
    }

    public int numberElements()
    {
        return _elements.size();
    }

    public int numberValidElements()
    {
        int count = 0;
        for( HecDouble value : _elements )
        {
            if( value.isDefined() )
            {
                count++;
            }
        }
        return count;
    }

    /** Index of the last defined value, -1 when none is. */
    public int lastDefined()
    {
        for( int i = _elements.size() - 1; i >= 0; i-- )
        {
            if( _elements.get( i ).isDefined() )
            {
                return i;
            }
        }
        return -1;
    }

    public int precision()
    {
        return _precision;
    }

    public void setPrecision( int precision )
    {
        _precision = precision;
        for( HecDouble value : _elements )
        {
            value.setPrecision( precision );
        }
    }

    /** Decimal places the defined values need at six significant digits, at most 4 (2 with none). */
    public int estimatePrecision()
    {
        int precision = -1;
        for( HecDouble value : _elements )
        {
            if( value.isDefined() )
            {
                BigDecimal rounded = new BigDecimal( value.value() ).round( new MathContext( 6 ) ).stripTrailingZeros();
                precision = Math.max( precision, Math.min( 4, Math.max( 0, rounded.scale() ) ) );
            }
        }
        return precision < 0 ? 2 : precision;
    }

    public void resize( int size )
    {
        resize( size, Math.min( _elements.size(), size ) );
    }

    public void resize( int size, int row )
    {
        while( _elements.size() < size )
        {
            _elements.add( row, new HecDouble( HecDouble.UNDEFINED, _precision ) );
        }
        while( _elements.size() > size )
        {
            _elements.remove( row );
        }
    }
}
