package hec.dssgui;

import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the DSS file open in the main window and the time window its records are read in.
 */
public class CombinedDataManager
{
    protected HecDss _dss;
    protected HecTime _startTime = new HecTime();
    protected HecTime _endTime = new HecTime();

    /**
     * Opens fileName; when it cannot be read the file open before stays open and the error is
     * thrown.
     */
    public void open( String fileName ) throws IOException
    {
        _dss = HecDss.open( fileName );
    }

    public boolean isOpen()
    {
        return _dss != null;
    }

    public String DSSFileName()
    {
        return _dss == null ? "" : _dss.getFilename();
    }

    public int numberRecords()
    {
        try
        {
            return _dss == null ? 0 : _dss.numberRecords();
        }
        catch( IOException e )
        {
            return 0;
        }
    }

    public List<String> getCatalog() throws IOException
    {
        return _dss == null ? new ArrayList<String>() : _dss.getCatalogedPathnames();
    }

    /** Undefined times mean no window. */
    public void setTimeWindow( HecTime startTime, HecTime endTime )
    {
        _startTime = new HecTime( startTime );
        _endTime = new HecTime( endTime );
    }

    public HecTime getStartTime()
    {
        return _startTime;
    }

    public HecTime getEndTime()
    {
        return _endTime;
    }

    /** The record's values within the time window, or null when the file has no such record. */
    public TimeSeriesContainer read( String pathname ) throws IOException
    {
        if( _dss == null )
        {
            return null;
        }
        return _dss.get( pathname, _startTime, _endTime );
    }

    /** Stores the series in the open file under its fullName. */
    public void write( TimeSeriesContainer tsc ) throws IOException
    {
        if( _dss == null )
        {
            throw new IOException( "No DSS file is open" );
        }
        _dss.put( tsc );
    }

    /**
     * Copies the named records to targetFile (created when missing), keeping the counters the
     * copy progress bar reads; returns the number copied.
     */
    public int copyRecords( String[] pathnames, String targetFile ) throws IOException
    {
        if( _dss == null )
        {
            throw new IOException( "No DSS file is open" );
        }
        if( new File( targetFile ).getCanonicalPath().equals(
            new File( _dss.getFilename() ).getCanonicalPath() ) )
        {
            throw new IOException( "The records are already in " + targetFile );
        }
        return _dss.copyRecordsTo( pathnames, HecDss.create( targetFile ) );
    }
}
