// Stand-in for the outside math library's TimeSeriesMath: time series computations (generation).
package hec.hecmath;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds a time series. generateRegularIntervalTimeSeries builds one from a start, an end, an
 * interval name ("15Minutes", "1Hour", "1Day", "1Month", or the forms "15MIN", "1HOUR", "1MON")
 * and one value for every time.
 */
public class TimeSeriesMath extends HecMath
{
    private static final Pattern INTERVAL = Pattern.compile(
        "(\\d+)\\s*(MINUTES?|MIN|HOURS?|DAYS?|WEEKS?|MONTHS?|MON|YEARS?)", Pattern.CASE_INSENSITIVE );

    protected TimeSeriesContainer _data;

    public TimeSeriesMath( TimeSeriesContainer data )
    {
        _data = data;
    }

    public static HecMath generateRegularIntervalTimeSeries( String start, String end, String interval,
            double value ) throws HecMathException
    {
        HecTime time = new HecTime();
        if( time.set( start ) != 0 || !time.isDefined() )
        {
            throw new HecMathException( "Invalid start date / time: " + start );
        }
        HecTime endTime = new HecTime();
        if( endTime.set( end ) != 0 || !endTime.isDefined() )
        {
            throw new HecMathException( "Invalid end date / time: " + end );
        }
        if( endTime.lessThan( time ) )
        {
            throw new HecMathException( "End " + end + " comes before start " + start );
        }
        int minutes = intervalMinutes( interval );
        int count = 0;
        for( HecTime t = new HecTime( time ); !t.greaterThan( endTime ); t.increment( 1, minutes ) )
        {
            count++;
        }
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.interval = minutes;
        tsc.numberValues = count;
        tsc.times = new int[count];
        tsc.values = new double[count];
        for( int i = 0; i < count; i++ )
        {
            tsc.times[i] = time.value();
            tsc.values[i] = value;
            time.increment( 1, minutes );
        }
        tsc.startTime = tsc.times[0];
        tsc.endTime = tsc.times[count - 1];
        return new TimeSeriesMath( tsc );
    }

    /** Minutes of a regular interval name; months are 43200 and years 525600. */
    static int intervalMinutes( String interval ) throws HecMathException
    {
        Matcher m = INTERVAL.matcher( interval == null ? "" : interval.trim() );
        if( !m.matches() || Integer.parseInt( m.group( 1 ) ) == 0 )
        {
            throw new HecMathException( "Cannot generate a regular series for interval \"" + interval
                + "\": not a regular interval" );
        }
        int n = Integer.parseInt( m.group( 1 ) );
        String unit = m.group( 2 ).toUpperCase();
        if( unit.startsWith( "MIN" ) )
        {
            return n;
        }
        if( unit.startsWith( "HOUR" ) )
        {
            return n * 60;
        }
        if( unit.startsWith( "DAY" ) )
        {
            return n * 1440;
        }
        if( unit.startsWith( "WEEK" ) )
        {
            return n * 10080;
        }
        if( unit.startsWith( "MON" ) && n == 1 )
        {
            return 43200;
        }
        if( unit.startsWith( "YEAR" ) && n == 1 )
        {
            return 525600;
        }
        throw new HecMathException( "Cannot generate a regular series for interval \"" + interval + "\"" );
    }

    /** Copies times, values, interval, start and end into tsc; its names and units stay. */
    public void getData( TimeSeriesContainer tsc )
    {
        tsc.interval = _data.interval;
        tsc.numberValues = _data.numberValues;
        tsc.times = _data.times.clone();
        tsc.values = _data.values.clone();
        tsc.quality = null;
        tsc.startTime = _data.startTime;
        tsc.endTime = _data.endTime;
    }
}
