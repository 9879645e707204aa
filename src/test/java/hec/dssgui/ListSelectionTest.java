package hec.dssgui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hec.cwmsVue.CwmsVueTest;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListSelectionTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    static TimeSeriesContainer hourly( String name, int count )
    {
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = name;
        tsc.interval = 60;
        tsc.numberValues = count;
        tsc.times = new int[count];
        tsc.values = new double[count];
        HecTime time = new HecTime();
        time.set( "01Jan2001 0100" );
        for( int i = 0; i < count; i++ )
        {
            tsc.times[i] = time.value() + 60 * i;
            tsc.values[i] = i;
        }
        return tsc;
    }

    @Test
    public void theFileGivenAtStartIsListedAndReadInTheTimeWindow() throws Exception
    {
        String file = new File( _folder.getRoot(), "start.dss" ).getPath();
        HecDss dss = HecDss.create( file );
        dss.put( hourly( "/A/B/FLOW//1HOUR/X/", 4 ) );
        dss.put( hourly( "/A/B/STAGE//1HOUR/X/", 2 ) );

        ListSelection window = CwmsVueTest.startWithLocalLogin( new String[] { file }, null );
        try
        {
            assertEquals( 2, window._pathnameListModel.size() );
            assertEquals( "/A/B/FLOW//1HOUR/X/", window._pathnameListModel.get( 0 ) );
            assertEquals( 2, window._dataManager.numberRecords() );
            HecTime start = new HecTime();
            start.set( "01Jan2001 0200" );
            HecTime end = new HecTime();
            end.set( "01Jan2001 0300" );
            window.setTimeWindow( start, end, true );
            assertArrayEquals( new double[] { 1, 2 },
                window._dataManager.read( "/A/B/FLOW//1HOUR/X/" ).values, 0 );
        }
        finally
        {
            window.dispose();
        }
    }
}
