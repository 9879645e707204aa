// Stand-in for the outside DSS file library: a pure-Java store of time series records in a text file.
package hec.heclib.dss;

import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A file of time series records, one block per record, plain text that can be written by hand:
 * <pre>
 * DSS text store 1
 * record /BASIN/LOC/FLOW//1HOUR/OBS/
 * units CFS
 * type INST-VAL
 * interval 60
 * 01Jan2001 0100 12.5
 * 01Jan2001 0200 M
 * end
 * </pre>
 * Header lines (units, type, interval in minutes, precision, timezone) are optional; data lines
 * are date, time, value ("M" when missing) and an optional quality. Lines starting with # are
 * skipped. The file is read again whenever it changed on disk.
 */
public class HecDss
{
    public static final String HEADER = "DSS text store 1";

    private static volatile boolean _cancelCopy;
    private static final int[] _copyStatus = new int[3];

    protected File _file;
    protected long _lastModified = -1;
    protected Map<String, TimeSeriesContainer> _records = new LinkedHashMap<String, TimeSeriesContainer>();

    protected HecDss( File file )
    {
        _file = file;
    }

    /** Opens an existing store; a missing or foreign file throws. */
    public static HecDss open( String fileName ) throws IOException
    {
        HecDss dss = new HecDss( new File( fileName ) );
        if( !dss._file.isFile() )
        {
            throw new FileNotFoundException( "No such file: " + fileName );
        }
        dss.load();
        return dss;
    }

    /** Opens a store, creating an empty one when the file does not exist. */
    public static HecDss create( String fileName ) throws IOException
    {
        File file = new File( fileName );
        if( !file.exists() )
        {
            HecDss dss = new HecDss( file );
            dss.write();
        }
        return open( fileName );
    }

    public String getFilename()
    {
        return _file.getPath();
    }

    public synchronized List<String> getCatalogedPathnames() throws IOException
    {
        load();
        return new ArrayList<String>( _records.keySet() );
    }

    public synchronized int numberRecords() throws IOException
    {
        load();
        return _records.size();
    }

    /** The whole record, or null when the file has none of that name. */
    public TimeSeriesContainer get( String pathname ) throws IOException
    {
        return get( pathname, null, null );
    }

    /** The record's values from start to end, both included; an undefined end leaves that side open. */
    public synchronized TimeSeriesContainer get( String pathname, HecTime start, HecTime end ) throws IOException
    {
        load();
        TimeSeriesContainer stored = _records.get( pathname );
        if( stored == null )
        {
            return null;
        }
        int from = 0;
        int to = stored.numberValues;
        while( start != null && start.isDefined() && from < to && stored.times[from] < start.value() )
        {
            from++;
        }
        while( end != null && end.isDefined() && to > from && stored.times[to - 1] > end.value() )
        {
            to--;
        }
        return copy( stored, from, to );
    }

    /**
     * Stores the container under its fullName. Values of a record of that name outside the
     * container's first to last time are kept; those within are replaced.
     */
    public synchronized void put( TimeSeriesContainer tsc ) throws IOException
    {
        if( tsc.fullName == null || tsc.fullName.trim().isEmpty() )
        {
            throw new IOException( "The record has no name" );
        }
        load();
        TimeSeriesContainer stored = _records.get( tsc.fullName.trim() );
        TimeSeriesContainer written = copy( tsc, 0, tsc.numberValues );
        _records.put( written.fullName, stored == null || written.numberValues == 0 ? written
            : mergeOutside( stored, written ) );
        write();
    }

    /** The stored values before and after the written ones' time span, around the written ones. */
    private static TimeSeriesContainer mergeOutside( TimeSeriesContainer stored, TimeSeriesContainer written )
    {
        int before = 0;
        while( before < stored.numberValues && stored.times[before] < written.startTime )
        {
            before++;
        }
        int after = before;
        while( after < stored.numberValues && stored.times[after] <= written.endTime )
        {
            after++;
        }
        int count = before + written.numberValues + stored.numberValues - after;
        TimeSeriesContainer merged = new TimeSeriesContainer();
        merged.times = new int[count];
        merged.values = new double[count];
        merged.quality = stored.quality != null || written.quality != null ? new int[count] : null;
        int n = 0;
        for( int i = 0; i < before; i++ )
        {
            n = appendValue( stored, i, merged, n );
        }
        for( int i = 0; i < written.numberValues; i++ )
        {
            n = appendValue( written, i, merged, n );
        }
        for( int i = after; i < stored.numberValues; i++ )
        {
            n = appendValue( stored, i, merged, n );
        }
        written.times = merged.times;
        written.values = merged.values;
        written.quality = merged.quality;
        written.numberValues = count;
        written.startTime = merged.times[0];
        written.endTime = merged.times[count - 1];
        return written;
    }

    private static int appendValue( TimeSeriesContainer from, int i, TimeSeriesContainer to, int n )
    {
        to.times[n] = from.times[i];
        to.values[n] = from.values[i];
        if( to.quality != null && from.quality != null )
        {
            to.quality[n] = from.quality[i];
        }
        return n + 1;
    }

    /**
     * Copies the named records to target, one at a time, keeping the counters Heclib.dssCopyStatus
     * reads; cancelCopy(), also when called before the copy starts, stops it before the next record
     * and is cleared when the copy ends. Returns the number copied.
     */
    public int copyRecordsTo( String[] pathnames, HecDss target ) throws IOException
    {
        setCopyStatus( pathnames.length, 0, 0 );
        int copied = 0;
        synchronized( target )
        {
            target.load();
            for( int i = 0; i < pathnames.length && !_cancelCopy; i++ )
            {
                setCopyStatus( pathnames.length, i, i + 1 );
                TimeSeriesContainer tsc = get( pathnames[i] );
                if( tsc != null )
                {
                    target._records.put( tsc.fullName, tsc );
                    copied++;
                }
                setCopyStatus( pathnames.length, i + 1, i + 1 );
            }
            target.write();
        }
        _cancelCopy = false;
        return copied;
    }

    public static void cancelCopy()
    {
        _cancelCopy = true;
    }

    /** Records to copy, records done and the number of the record in progress. */
    public static int[] copyStatus()
    {
        synchronized( _copyStatus )
        {
            return _copyStatus.clone();
        }
    }

    private static void setCopyStatus( int total, int done, int current )
    {
        synchronized( _copyStatus )
        {
            _copyStatus[0] = total;
            _copyStatus[1] = done;
            _copyStatus[2] = current;
        }
    }

    protected static TimeSeriesContainer copy( TimeSeriesContainer from, int start, int end )
    {
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = from.fullName.trim();
        DSSPathname path = new DSSPathname();
        if( path.setPathname( tsc.fullName ) == 0 )
        {
            tsc.watershed = path.isCwmsTsId() ? "" : path.aPart();
            tsc.location = path.isCwmsTsId() ? path.aPart() : path.bPart();
            tsc.parameter = path.isCwmsTsId() ? path.bPart() : path.cPart();
            tsc.version = path.fPart();
        }
        tsc.fileName = from.fileName;
        tsc.units = from.units;
        tsc.type = from.type;
        tsc.interval = from.interval;
        tsc.precision = from.precision;
        tsc.timeZoneID = from.timeZoneID;
        tsc.timeZoneRawOffset = from.timeZoneRawOffset;
        int count = Math.max( 0, end - start );
        tsc.numberValues = count;
        tsc.times = new int[count];
        tsc.values = new double[count];
        for( int i = 0; i < count; i++ )
        {
            tsc.times[i] = from.times[start + i];
            tsc.values[i] = from.values[start + i];
        }
        if( from.quality != null )
        {
            tsc.quality = new int[count];
            System.arraycopy( from.quality, start, tsc.quality, 0, count );
        }
        if( count > 0 )
        {
            tsc.startTime = tsc.times[0];
            tsc.endTime = tsc.times[count - 1];
        }
        return tsc;
    }

    protected void load() throws IOException
    {
        if( _file.lastModified() == _lastModified && _lastModified != 0 )
        {
            return;
        }
        long modified = _file.lastModified();
        Map<String, TimeSeriesContainer> records = new LinkedHashMap<String, TimeSeriesContainer>();
        try( BufferedReader reader = Files.newBufferedReader( _file.toPath(), StandardCharsets.UTF_8 ) )
        {
            String line = reader.readLine();
            // Only this stub's own text format passes this check, so a binary DSS file such as the
            // real library reads and writes is refused here as not a DSS file.
            if( line == null || !line.trim().equals( HEADER ) )
            {
                throw new IOException( _file.getPath() + " is not a DSS file" );
            }
            int lineNumber = 1;
            TimeSeriesContainer tsc = null;
            List<int[]> timesAndQuality = new ArrayList<int[]>();
            List<Double> values = new ArrayList<Double>();
            boolean hasQuality = false;
            while( ( line = reader.readLine() ) != null )
            {
                lineNumber++;
                line = line.trim();
                if( line.isEmpty() || line.startsWith( "#" ) )
                {
                    continue;
                }
                String[] words = line.split( "\\s+" );
                if( tsc == null )
                {
                    if( !words[0].equals( "record" ) || words.length < 2 )
                    {
                        throw badLine( lineNumber, line );
                    }
                    tsc = new TimeSeriesContainer();
                    tsc.fullName = line.substring( "record".length() ).trim();
                    tsc.fileName = _file.getPath();
                    timesAndQuality.clear();
                    values.clear();
                    hasQuality = false;
                }
                else if( words[0].equals( "end" ) )
                {
                    tsc.numberValues = values.size();
                    tsc.times = new int[values.size()];
                    tsc.values = new double[values.size()];
                    tsc.quality = hasQuality ? new int[values.size()] : null;
                    for( int i = 0; i < values.size(); i++ )
                    {
                        tsc.times[i] = timesAndQuality.get( i )[0];
                        tsc.values[i] = values.get( i );
                        if( hasQuality )
                        {
                            tsc.quality[i] = timesAndQuality.get( i )[1];
                        }
                    }
                    records.put( tsc.fullName, copy( tsc, 0, tsc.numberValues ) );
                    tsc = null;
                }
                else if( !readHeader( tsc, words, line ) )
                {
                    HecTime time = new HecTime();
                    if( words.length < 3 || words.length > 4 || time.set( words[0] + " " + words[1] ) != 0 )
                    {
                        throw badLine( lineNumber, line );
                    }
                    try
                    {
                        values.add( words[2].equals( "M" ) ? HecDouble.UNDEFINED
                            : Double.parseDouble( words[2] ) );
                        timesAndQuality.add( new int[] { time.value(),
                            words.length == 4 ? Integer.parseInt( words[3] ) : 0 } );
                    }
                    catch( NumberFormatException e )
                    {
                        throw badLine( lineNumber, line );
                    }
                    hasQuality |= words.length == 4;
                }
            }
            if( tsc != null )
            {
                throw new IOException( _file.getPath() + ": record " + tsc.fullName + " has no end line" );
            }
        }
        _records = records;
        _lastModified = modified;
    }

    private static boolean readHeader( TimeSeriesContainer tsc, String[] words, String line )
    {
        String value = line.substring( words[0].length() ).trim();
        try
        {
            switch( words[0] )
            {
                case "units": tsc.units = value; return true;
                case "type": tsc.type = value; return true;
                case "interval": tsc.interval = Integer.parseInt( value ); return true;
                case "precision": tsc.precision = Integer.parseInt( value ); return true;
                case "timezone":
                    tsc.timeZoneID = value;
                    tsc.timeZoneRawOffset = TimeZone.getTimeZone( value ).getRawOffset();
                    return true;
                default: return false;
            }
        }
        catch( NumberFormatException e )
        {
            return false;
        }
    }

    private IOException badLine( int lineNumber, String line )
    {
        return new IOException( _file.getPath() + " line " + lineNumber + " cannot be read: " + line );
    }

    protected void write() throws IOException
    {
        File parent = _file.getAbsoluteFile().getParentFile();
        File temp = File.createTempFile( "dss", ".tmp", parent );
        try( PrintWriter out = new PrintWriter( Files.newBufferedWriter( temp.toPath(), StandardCharsets.UTF_8 ) ) )
        {
            out.println( HEADER );
            for( TimeSeriesContainer tsc : _records.values() )
            {
                writeRecord( out, tsc );
            }
        }
        Files.move( temp.toPath(), _file.toPath(), StandardCopyOption.REPLACE_EXISTING );
        _lastModified = -1;
        load();
    }

    private static void writeRecord( PrintWriter out, TimeSeriesContainer tsc )
    {
        out.println( "record " + tsc.fullName );
        writeHeader( out, "units", tsc.units );
        writeHeader( out, "type", tsc.type );
        writeHeader( out, "interval", tsc.interval == 0 ? "" : Integer.toString( tsc.interval ) );
        writeHeader( out, "precision", tsc.precision < 0 ? "" : Integer.toString( tsc.precision ) );
        writeHeader( out, "timezone", tsc.timeZoneID );
        HecTime time = new HecTime();
        for( int i = 0; i < tsc.numberValues; i++ )
        {
            time.set( tsc.times[i] );
            double value = tsc.values[i];
            String text = value == HecDouble.UNDEFINED || Double.isNaN( value ) ? "M"
                : BigDecimal.valueOf( value ).stripTrailingZeros().toPlainString();
            out.println( time.date( 7 ) + " " + time.time() + " " + text
                + ( tsc.quality != null ? " " + tsc.quality[i] : "" ) );
        }
        out.println( "end" );
    }

    private static void writeHeader( PrintWriter out, String key, String value )
    {
        if( value != null && !value.trim().isEmpty() )
        {
            out.println( key + " " + value.trim() );
        }
    }
}
