/*
 * Exercises the main list window on DSS files created in a temporary folder. A file named at
 * startup must be listed and read within a set time window. Copying records to another file must
 * write equal values, and a cancel must stop the copy early. series builds the hourly records both
 * tests store. copy starts copyRecordsTo on the event thread, waits for its count, then closes the
 * closing "Copy Records" message.
 */
package hec.dssgui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hec.cwmsVue.CwmsVueTest;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListSelectionTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /** An hourly record of count values 0, 1.5, 3, ... from 01Jan2001 0100. */
    static TimeSeriesContainer series( String name, int count )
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
            // Times are in minutes, so 60 * i steps one hour; for a count of 4 the values are 0,
            // 1.5, 3 and 4.5.
            tsc.times[i] = time.value() + 60 * i;
            tsc.values[i] = 1.5 * i;
        }
        return tsc;
    }

    @Test
    public void theFileGivenAtStartIsListedAndReadInTheTimeWindow() throws Exception
    {
        String file = new File( _folder.getRoot(), "start.dss" ).getPath();
        HecDss dss = HecDss.create( file );
        dss.put( series( "/A/B/FLOW//1HOUR/X/", 4 ) );
        dss.put( series( "/A/B/STAGE//1HOUR/X/", 2 ) );

        ListSelection window = CwmsVueTest.startWithLocalLogin( new String[] { file }, null );
        try
        {
            // Two records were stored, so two pathnames are listed, with FLOW first.
            assertEquals( 2, window._pathnameListModel.size() );
            assertEquals( "/A/B/FLOW//1HOUR/X/", window._pathnameListModel.get( 0 ) );
            assertEquals( 2, window._dataManager.numberRecords() );
            HecTime start = new HecTime();
            start.set( "01Jan2001 0200" );
            HecTime end = new HecTime();
            end.set( "01Jan2001 0300" );
            // The window 0200–0300 selects the second and third hourly values, i = 1 and 2, which
            // are 1.5 and 3.
            window.setTimeWindow( start, end, true );
            assertArrayEquals( new double[] { 1.5, 3 },
                window._dataManager.read( "/A/B/FLOW//1HOUR/X/" ).values, 0 );
        }
        finally
        {
            window.dispose();
        }
    }

    /** Copies through the main window and closes the message it shows at the end. */
    static int copy( ListSelection window, String[] pathnames, String target ) throws Exception
    {
        Future<?>[] worker = new Future<?>[1];
        // copyRecordsTo must be called on the event thread. Its Future's get then blocks the test
        // thread until the worker returns the number of records copied.
        SwingUtilities.invokeAndWait( () -> worker[0] = window.copyRecordsTo( pathnames, target ) );
        int copied = ( Integer )worker[0].get();
        // Polls up to 30 times at 100 ms for the closing message, and returns the count even if no
        // message appears.
        for( int i = 0; i < 30; i++ )
        {
            Thread.sleep( 100 );
            for( Window shown : Window.getWindows() )
            {
                if( shown instanceof JDialog && shown.isShowing() && "Copy Records".equals( ( ( JDialog )shown ).getTitle() ) )
                {
                    shown.dispose();
                    return copied;
                }
            }
        }
        return copied;
    }

    @Test
    public void copiedRecordsReadBackEqualAndCancelStopsTheCopy() throws Exception
    {
        String file = new File( _folder.getRoot(), "from.dss" ).getPath();
        HecDss dss = HecDss.create( file );
        String[] names = { "/A/B/FLOW//1HOUR/X/", "/A/B/STAGE//1HOUR/X/", "/A/C/FLOW//1HOUR/X/", "/A/D/FLOW//1HOUR/X/" };
        for( String name : names )
        {
            dss.put( series( name, 5 ) );
        }
        ListSelection[] window = new ListSelection[1];
        SwingUtilities.invokeAndWait( () -> {
            window[0] = new ListSelection( "copy", ListSelection.MAIN_WINDOW, false, false );
            window[0].openFile( file );
        } );
        try
        {
            String target = new File( _folder.getRoot(), "to.dss" ).getPath();
            String[] three = { names[0], names[2], names[3] };
            // Three of the four records are copied, leaving out STAGE.
            assertEquals( 3, copy( window[0], three, target ) );
            HecDss copied = HecDss.open( target );
            // The target's catalog lists the pathnames in the order they were given.
            assertEquals( java.util.Arrays.asList( three ), copied.getCatalogedPathnames() );
            for( String name : three )
            {
                assertArrayEquals( dss.get( name ).values, copied.get( name ).values, 0 );
            }

            // The store cancels while it reads the second record, as a Cancel press would.
            window[0]._dataManager._dss = new HecDss( new File( file ) )
            {
                // Asks the window to cancel when names[1] is requested, but still returns that
                // record.
                public TimeSeriesContainer get( String pathname ) throws IOException
                {
                    if( pathname.equals( names[1] ) )
                    {
                        window[0].cancelCopy();
                    }
                    return super.get( pathname );
                }
            };
            String cancelled = new File( _folder.getRoot(), "cancelled.dss" ).getPath();
            // A count of 2 means the record being read when the cancel arrived is still written,
            // and the copy stops before the third.
            assertEquals( 2, copy( window[0], names, cancelled ) );
            assertEquals( 2, HecDss.open( cancelled ).numberRecords() );

            // A Cancel pressed before the first record (the dialog is up first) stops the copy; the next one runs whole.
            window[0].cancelCopy();
            // A cancel set before the copy starts writes nothing.
            assertEquals( 0, copy( window[0], names, new File( _folder.getRoot(), "none.dss" ).getPath() ) );
            // The cancelling store is still installed, but three leaves out names[1], so nothing
            // triggers a cancel and the earlier cancel must not linger.
            assertEquals( 3, copy( window[0], three, new File( _folder.getRoot(), "again.dss" ).getPath() ) );
        }
        finally
        {
            window[0].dispose();
        }
    }
}
