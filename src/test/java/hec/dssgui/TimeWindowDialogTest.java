/*
 * Tests TimeWindowDialog's OK action against a ListSelection subclass whose setTimeWindow only
 * records its two times in _window. Each test sets the date fields, presses OK through pressOk and
 * reads what reached the frame. pressOk clicks on the event thread, closes any other dialog that
 * shows and returns that dialog's title. Good dates become whole days, bad or reversed dates warn
 * and set nothing, and a too-short start date clears both times.
 */
package hec.dssgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.heclib.util.HecTime;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class TimeWindowDialogTest
{
    /**
     * Stays null until OK reaches setTimeWindow, which lets the warning test show that nothing was
     * set.
     */
    HecTime[] _window;
    ListSelection _frame;

    TimeWindowDialog dialog() throws Exception
    {
        SwingUtilities.invokeAndWait( () -> {
            _frame = new ListSelection( "test", ListSelection.MAIN_WINDOW, false, false )
            {
                public void setTimeWindow( HecTime start, HecTime end, boolean applyAll )
                {
                    _window = new HecTime[] { start, end };
                }
            };
        } );
        return new TimeWindowDialog( _frame );
    }

    @After
    public void dispose()
    {
        _frame.dispose();
    }

    /** Presses OK on the event thread and closes the warning it may show; returns the warning's title. */
    static String pressOk( TimeWindowDialog dialog ) throws Exception
    {
        // invokeLater keeps a modal warning from blocking this thread.
        SwingUtilities.invokeLater( () -> dialog.jButtonOK.doClick() );
        String title = null;
        // Up to 30 polls of 100 ms, stopping at the first other dialog found.
        for( int i = 0; i < 30 && title == null; i++ )
        {
            Thread.sleep( 100 );
            for( Window window : Window.getWindows() )
            {
                if( window instanceof JDialog && window.isShowing() && window != dialog )
                {
                    title = ( ( JDialog )window ).getTitle();
                    window.dispose();
                }
            }
        }
        // Drains the queue so the OK action has finished before _window and the dialog's
        // visibility are read.
        SwingUtilities.invokeAndWait( () -> { } );
        return title;
    }

    @Test
    public void okWithGoodTextSetsTheWindowWithBlankTimesAsWholeDays() throws Exception
    {
        TimeWindowDialog dialog = dialog();
        dialog.startDateField.setText( "01Jan2001" );
        dialog.endDateField.setText( "02Jan2001" );
        assertNull( pressOk( dialog ) );
        // Blank times widen the window to whole days: the start day from 0000 and the end day to
        // 2400.
        assertEquals( "01Jan2001 0000", _window[0].toString() );
        assertEquals( "02Jan2001 2400", _window[1].toString() );
        assertFalse( dialog.isVisible() );
    }

    @Test
    public void badDateOrReversedTimesWarnAndSetNothing() throws Exception
    {
        TimeWindowDialog dialog = dialog();
        dialog.startDateField.setText( "32Jan2001" );
        dialog.endDateField.setText( "02Jan2001" );
        assertEquals( "Invalid Time Window", pressOk( dialog ) );
        // A start of 03Jan after an end of 02Jan is reversed and gets the same warning as an
        // invalid date.
        dialog.startDateField.setText( "03Jan2001" );
        assertEquals( "Invalid Time Window", pressOk( dialog ) );
        assertNull( _window );
    }

    @Test
    public void aShortStartDateClearsTheWindow() throws Exception
    {
        TimeWindowDialog dialog = dialog();
        dialog.startDateField.setText( "01" );
        assertNull( pressOk( dialog ) );
        // An unparsable short start is not warned about; both times come back undefined and the
        // end field is emptied.
        assertFalse( _window[0].isDefined() );
        assertFalse( _window[1].isDefined() );
        assertTrue( dialog.endDateField.getText().isEmpty() );
    }
}
