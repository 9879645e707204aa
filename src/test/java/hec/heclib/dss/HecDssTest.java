package hec.heclib.dss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HecDssTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    public static TimeSeriesContainer series( String name, int count )
    {
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = name;
        tsc.units = "CFS";
        tsc.interval = 60;
        tsc.numberValues = count;
        tsc.times = new int[count];
        tsc.values = new double[count];
        HecTime time = new HecTime();
        time.set( "01Jan2001 0100" );
        for( int i = 0; i < count; i++ )
        {
            tsc.times[i] = time.value() + 60 * i;
            tsc.values[i] = 1.5 * i;
        }
        return tsc;
    }

    @Test
    public void writtenRecordsAreCataloguedAndReadWithinTheTimeWindow() throws IOException
    {
        String file = new File( _folder.getRoot(), "a.dss" ).getPath();
        HecDss dss = HecDss.create( file );
        dss.put( series( "/B/LOC/FLOW//1HOUR/OBS/", 5 ) );
        dss.put( series( "Loc.Flow.Inst.1Hour.0.Raw", 2 ) );

        HecDss again = HecDss.open( file );
        assertEquals( Arrays.asList( "/B/LOC/FLOW//1HOUR/OBS/", "Loc.Flow.Inst.1Hour.0.Raw" ),
            again.getCatalogedPathnames() );
        HecTime start = new HecTime();
        start.set( "01Jan2001 0200" );
        HecTime end = new HecTime();
        end.set( "01Jan2001 0400" );
        TimeSeriesContainer read = again.get( "/B/LOC/FLOW//1HOUR/OBS/", start, end );
        assertArrayEquals( new double[] { 1.5, 3.0, 4.5 }, read.values, 0 );
        assertEquals( start.value(), read.startTime );
        assertEquals( "CFS", read.units );
        assertEquals( "LOC", read.location );
        assertEquals( 5, again.get( "/B/LOC/FLOW//1HOUR/OBS/", new HecTime(), new HecTime() ).numberValues );
        assertNull( again.get( "/NO/SUCH////", null, null ) );
    }

    @Test
    public void aHandWrittenFileReadsAndAForeignOneIsRefused() throws IOException
    {
        File file = new File( _folder.getRoot(), "hand.dss" );
        Files.write( file.toPath(), Arrays.asList( HecDss.HEADER, "record /A/B/STAGE//1DAY/X/", "units FT",
            "01Jan2001 2400 3.25", "02Jan2001 2400 M 5", "end" ) );
        TimeSeriesContainer tsc = HecDss.open( file.getPath() ).get( "/A/B/STAGE//1DAY/X/" );
        assertEquals( 2, tsc.numberValues );
        assertEquals( 3.25, tsc.values[0], 0 );
        assertEquals( 5, tsc.quality[1] );

        File foreign = _folder.newFile( "other.txt" );
        Files.write( foreign.toPath(), Arrays.asList( "hello" ) );
        try
        {
            HecDss.open( foreign.getPath() );
            fail();
        }
        catch( IOException expected )
        {
        }
    }
}
