// Stand-in for the outside time-series library's HecTime: a date and time of day to the minute.
package hec.heclib.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date (day number since 31Dec1899) and a time of day in minutes (0 to 1440). value() gives
 * minutes since 31Dec1899 00:00. A time at midnight set from a number shows as 2400 of the day
 * before. Date styles: style % 100 below 10 gives "01Jan2001", 10 to 19 "01 Jan 2001", 20 and up
 * "01-Jan-2001"; styles of 100 and more write the month in capitals. Every style parses back.
 */
public class HecTime implements Cloneable
{
    public static final int UNDEFINED_TIME = Integer.MIN_VALUE;

    static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
        "Oct", "Nov", "Dec" };
    static final long BASE_EPOCH_DAY = LocalDate.of( 1899, 12, 31 ).toEpochDay();

    private static final Pattern DMY = Pattern.compile(
        "(\\d{1,2})[ -]?([A-Za-z]{3,9})[ ,-]*(\\d{4}|\\d{2})" );
    private static final Pattern MDY_NAME = Pattern.compile(
        "([A-Za-z]{3,9})\\.? +(\\d{1,2}),? +(\\d{4})" );
    private static final Pattern ISO = Pattern.compile( "(\\d{4})-(\\d{1,2})-(\\d{1,2})" );
    private static final Pattern US = Pattern.compile( "(\\d{1,2})/(\\d{1,2})/(\\d{4}|\\d{2})" );
    private static final Pattern TIME = Pattern.compile( "(\\d{1,2}):?(\\d{2})(?::(\\d{2}))?" );

    protected int _julian = UNDEFINED_TIME;
    protected int _minutes = UNDEFINED_TIME;
    protected int _timeIncrement = 1;

    public HecTime()
    {
    }

    public HecTime( int value )
    {
        set( value );
    }

    public HecTime( int value, int timeIncrement )
    {
        set( value );
        _timeIncrement = timeIncrement;
    }

    public HecTime( HecTime time )
    {
        set( time );
    }

    public Object clone()
    {
        return new HecTime( this );
    }

    public boolean isDefined()
    {
        return _julian != UNDEFINED_TIME && _minutes != UNDEFINED_TIME;
    }

    public boolean isDateDefined()
    {
        return _julian != UNDEFINED_TIME;
    }

    public void setUndefined()
    {
        _julian = UNDEFINED_TIME;
        _minutes = UNDEFINED_TIME;
    }

    /** Minutes since 31Dec1899 00:00, or UNDEFINED_TIME. */
    public int value()
    {
        if( !isDefined() )
        {
            return UNDEFINED_TIME;
        }
        return _julian * 1440 + _minutes;
    }

    public int set( int value )
    {
        if( value == UNDEFINED_TIME )
        {
            setUndefined();
            return 0;
        }
        _julian = Math.floorDiv( value, 1440 );
        _minutes = Math.floorMod( value, 1440 );
        if( _minutes == 0 )
        {
            _julian--;
            _minutes = 1440;
        }
        return 0;
    }

    public void setMinutes( long minutes )
    {
        set( ( int )minutes );
    }

    public int set( HecTime time )
    {
        _julian = time._julian;
        _minutes = time._minutes;
        _timeIncrement = time._timeIncrement;
        return 0;
    }

    /** Date alone (time 0000) or date and time; 0 when read, else -1 with the value unchanged. */
    public int set( String dateTime )
    {
        if( dateTime == null )
        {
            return -1;
        }
        String text = dateTime.trim();
        int julian = parseDate( text );
        if( julian != UNDEFINED_TIME )
        {
            _julian = julian;
            _minutes = 0;
            return 0;
        }
        int split = Math.max( text.lastIndexOf( ' ' ), Math.max( text.lastIndexOf( ',' ),
            text.lastIndexOf( 'T' ) ) );
        if( split < 1 )
        {
            return -1;
        }
        julian = parseDate( text.substring( 0, split ).replaceAll( "[ ,]+$", "" ) );
        int minutes = parseTime( text.substring( split + 1 ) );
        if( julian == UNDEFINED_TIME || minutes == UNDEFINED_TIME )
        {
            return -1;
        }
        _julian = julian;
        _minutes = minutes;
        return 0;
    }

    public int setDate( String date )
    {
        int julian = date == null ? UNDEFINED_TIME : parseDate( date.trim() );
        if( julian == UNDEFINED_TIME )
        {
            return -1;
        }
        _julian = julian;
        return 0;
    }

    public int setTime( String time )
    {
        int minutes = time == null ? UNDEFINED_TIME : parseTime( time.trim() );
        if( minutes == UNDEFINED_TIME )
        {
            return -1;
        }
        _minutes = minutes;
        return 0;
    }

    public void setCurrent()
    {
        LocalDateTime now = LocalDateTime.now();
        _julian = ( int )( now.toLocalDate().toEpochDay() - BASE_EPOCH_DAY );
        _minutes = now.getHour() * 60 + now.getMinute();
    }

    public void setTimeIncrement( int timeIncrement )
    {
        _timeIncrement = timeIncrement;
    }

    public int timeIncrement()
    {
        return _timeIncrement;
    }

    public String date( int style )
    {
        if( !isDateDefined() )
        {
            return "";
        }
        LocalDate d = localDate();
        String month = MONTHS[d.getMonthValue() - 1];
        if( style >= 100 )
        {
            month = month.toUpperCase();
        }
        int form = ( style % 100 ) / 10;
        String sep = form == 0 ? "" : ( form == 1 ? " " : "-" );
        return String.format( "%02d%s%s%s%04d", d.getDayOfMonth(), sep, month, sep, d.getYear() );
    }

    /** The time of day as hhmm, "2400" at the end of a day; blank when undefined. */
    public String time()
    {
        if( _minutes == UNDEFINED_TIME )
        {
            return "";
        }
        return String.format( "%02d%02d", _minutes / 60, _minutes % 60 );
    }

    public String toString()
    {
        if( !isDefined() )
        {
            return "undefined";
        }
        return date( 7 ) + " " + time();
    }

    public boolean equals( Object other )
    {
        return other instanceof HecTime && ( ( HecTime )other ).value() == value();
    }

    public int hashCode()
    {
        return value();
    }

    public boolean equalTo( HecTime time )
    {
        return value() == time.value();
    }

    public boolean lessThan( HecTime time )
    {
        return value() < time.value();
    }

    public boolean greaterThan( HecTime time )
    {
        return value() > time.value();
    }

    public int year()
    {
        return localDate().getYear();
    }

    public int month()
    {
        return localDate().getMonthValue();
    }

    public int day()
    {
        return localDate().getDayOfMonth();
    }

    public int dayOfYear()
    {
        return localDate().getDayOfYear();
    }

    /** The day number of the date (1 is 01Jan1900). */
    public double julian()
    {
        return _julian;
    }

    public int minutesSinceMidnight()
    {
        return _minutes;
    }

    /** The time read in the local time zone, moved by offsetMinutes; null when undefined. */
    public Date getJavaDate( int offsetMinutes )
    {
        if( !isDateDefined() )
        {
            return null;
        }
        LocalDate d = localDate();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set( d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth(), 0, 0, 0 );
        calendar.add( Calendar.MINUTE, ( _minutes == UNDEFINED_TIME ? 0 : _minutes ) + offsetMinutes );
        return calendar.getTime();
    }

    /** Moves the time by count intervals (minutes; 43200 steps months and 525600 years). */
    public void increment( int count, int interval )
    {
        if( !isDefined() )
        {
            return;
        }
        int months = monthsPerInterval( interval );
        if( months == 0 )
        {
            set( value() + count * interval );
            return;
        }
        LocalDate d = LocalDate.ofEpochDay( BASE_EPOCH_DAY + Math.floorDiv( value(), 1440 ) );
        boolean endOfMonth = Math.floorMod( value(), 1440 ) == 0 && d.getDayOfMonth() == 1;
        int minutes = Math.floorMod( value(), 1440 );
        LocalDate moved = ( endOfMonth ? d.minusDays( 1 ) : d ).plusMonths( ( long )count * months );
        if( endOfMonth )
        {
            moved = moved.withDayOfMonth( moved.lengthOfMonth() ).plusDays( 1 );
        }
        set( ( int )( moved.toEpochDay() - BASE_EPOCH_DAY ) * 1440 + minutes );
    }

    /** Whole intervals from this time to the given one. */
    public int computeNumberIntervals( HecTime to, int interval )
    {
        int months = monthsPerInterval( interval );
        if( months == 0 )
        {
            return ( to.value() - value() ) / interval;
        }
        return ( monthIndex( to.value() ) - monthIndex( value() ) ) / months;
    }

    /** Minutes past the start of the interval this time falls in. */
    public int getIntervalOffset( int interval )
    {
        int months = monthsPerInterval( interval );
        if( months == 0 )
        {
            return Math.floorMod( value(), interval );
        }
        LocalDate d = LocalDate.ofEpochDay( BASE_EPOCH_DAY + Math.floorDiv( value(), 1440 ) );
        LocalDate start = d.withDayOfMonth( 1 ).minusMonths( ( d.getMonthValue() - 1 ) % months );
        return value() - ( int )( start.toEpochDay() - BASE_EPOCH_DAY ) * 1440;
    }

    private static int monthsPerInterval( int interval )
    {
        if( interval == 43200 )
        {
            return 1;
        }
        return interval == 525600 ? 12 : 0;
    }

    private static int monthIndex( int value )
    {
        LocalDate d = LocalDate.ofEpochDay( BASE_EPOCH_DAY + Math.floorDiv( value, 1440 ) );
        return d.getYear() * 12 + d.getMonthValue() - 1;
    }

    private LocalDate localDate()
    {
        return LocalDate.ofEpochDay( BASE_EPOCH_DAY + _julian );
    }

    static int parseDate( String text )
    {
        int year;
        int month;
        int day;
        Matcher m;
        if( ( m = DMY.matcher( text ) ).matches() )
        {
            day = Integer.parseInt( m.group( 1 ) );
            month = monthNumber( m.group( 2 ) );
            year = fullYear( m.group( 3 ) );
        }
        else if( ( m = MDY_NAME.matcher( text ) ).matches() )
        {
            month = monthNumber( m.group( 1 ) );
            day = Integer.parseInt( m.group( 2 ) );
            year = Integer.parseInt( m.group( 3 ) );
        }
        else if( ( m = ISO.matcher( text ) ).matches() )
        {
            year = Integer.parseInt( m.group( 1 ) );
            month = Integer.parseInt( m.group( 2 ) );
            day = Integer.parseInt( m.group( 3 ) );
        }
        else if( ( m = US.matcher( text ) ).matches() )
        {
            month = Integer.parseInt( m.group( 1 ) );
            day = Integer.parseInt( m.group( 2 ) );
            year = fullYear( m.group( 3 ) );
        }
        else
        {
            return UNDEFINED_TIME;
        }
        if( month < 1 || month > 12 || day < 1 || day > LocalDate.of( year, month, 1 ).lengthOfMonth() )
        {
            return UNDEFINED_TIME;
        }
        return ( int )( LocalDate.of( year, month, day ).toEpochDay() - BASE_EPOCH_DAY );
    }

    static int parseTime( String text )
    {
        Matcher m = TIME.matcher( text );
        if( !m.matches() )
        {
            return UNDEFINED_TIME;
        }
        int hours = Integer.parseInt( m.group( 1 ) );
        int minutes = Integer.parseInt( m.group( 2 ) );
        int seconds = m.group( 3 ) == null ? 0 : Integer.parseInt( m.group( 3 ) );
        if( minutes > 59 || seconds > 59 || hours > 24 || ( hours == 24 && ( minutes > 0 || seconds > 0 ) ) )
        {
            return UNDEFINED_TIME;
        }
        return hours * 60 + minutes;
    }

    private static int monthNumber( String name )
    {
        String lower = name.toLowerCase();
        for( int i = 0; i < MONTHS.length; i++ )
        {
            String full = java.time.Month.of( i + 1 ).name().toLowerCase();
            if( lower.equals( full ) || lower.equals( MONTHS[i].toLowerCase() ) )
            {
                return i + 1;
            }
        }
        return 0;
    }

    private static int fullYear( String digits )
    {
        int year = Integer.parseInt( digits );
        if( digits.length() == 2 )
        {
            year += year < 50 ? 2000 : 1900;
        }
        return year;
    }
}
