// Stand-in for the outside time-series library's HecDouble: a value with its decimal places.
package hec.heclib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A number with a precision (decimal places, -1 for none given). The undefined value is
 * -3.4028234663852886E38.
 */
public class HecDouble
{
    public static final double UNDEFINED = -3.4028234663852886E38;

    protected double _value = UNDEFINED;
    protected int _precision = -1;

    public HecDouble()
    {
    }

    public HecDouble( double value, int precision )
    {
        _value = value;
        _precision = precision;
    }

    public HecDouble( String text )
    {
        set( text );
    }

    /** Reads a number such as "1,234.50" (precision 2); 0 when read, else -1 and no change. */
    public int set( String text )
    {
        if( text == null )
        {
            return -1;
        }
        String plain = text.trim().replace( ",", "" );
        double value;
        try
        {
            value = Double.parseDouble( plain );
        }
        catch( NumberFormatException e )
        {
            return -1;
        }
        if( Double.isNaN( value ) || Double.isInfinite( value ) )
        {
            return -1;
        }
        _value = value;
        int dot = plain.indexOf( '.' );
        if( plain.indexOf( 'e' ) < 0 && plain.indexOf( 'E' ) < 0 )
        {
            _precision = dot < 0 ? 0 : plain.length() - dot - 1;
        }
        return 0;
    }

    public double value()
    {
        return _value;
    }

    public boolean isDefined()
    {
        return _value != UNDEFINED && !Double.isNaN( _value );
    }

    public void setUndefined()
    {
        _value = UNDEFINED;
    }

    public int precision()
    {
        return _precision;
    }

    public void setPrecision( int precision )
    {
        _precision = precision;
    }

    /** The value with its precision (all digits when none), thousands grouped if asked; blank if undefined. */
    public String string( boolean showCommas )
    {
        if( !isDefined() )
        {
            return "";
        }
        DecimalFormat format = new DecimalFormat( showCommas ? "#,##0" : "0" );
        if( _precision >= 0 )
        {
            format.setMinimumFractionDigits( _precision );
            format.setMaximumFractionDigits( _precision );
        }
        else
        {
            format.setMaximumFractionDigits( Math.max( 0,
                new BigDecimal( Double.toString( _value ) ).stripTrailingZeros().scale() ) );
        }
        return format.format( _value );
    }

    public String toString()
    {
        return string( false );
    }
}
