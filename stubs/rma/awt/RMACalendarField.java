// Stand-in for the outside widget library's RMACalendarField: a date text field with a chooser.
package rma.awt;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A text field holding a date such as 01Jan2001. A double click or Alt+Down opens the date
 * chooser through displayChooserDialog(), which subclasses may replace.
 */
public class RMACalendarField extends JTextField
{
    protected RMADateChooserDialog _chooserDialog;

    public RMACalendarField()
    {
        this( "DDMMMYYYY", "" );
    }

    /** Callers pass the pattern "DDMMMYYYY", the layout this field always uses. */
    public RMACalendarField( String pattern, String text )
    {
        super( text );
        configure();
        if( getColumns() == 0 )
        {
            setColumns( 9 );
        }
        addMouseListener( new MouseAdapter()
            {
                public void mouseClicked( MouseEvent e )
                {
                    if( e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton( e ) )
                    {
                        displayChooserDialog();
                    }
                }
            } );
        getInputMap( JComponent.WHEN_FOCUSED ).put(
            KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK ), "chooseDate" );
        getActionMap().put( "chooseDate", new AbstractAction()
            {
                public void actionPerformed( ActionEvent e )
                {
                    displayChooserDialog();
                }
            } );
    }

    /** Settings a subclass needs; called by the constructor. */
    protected void configure()
    {
    }

    /** The date the text names (at 00:00 local time), or null when it names none. */
    public Date getDate()
    {
        HecTime time = new HecTime();
        if( time.setDate( getText() ) != 0 )
        {
            return null;
        }
        return time.getJavaDate( 0 );
    }

    public void setDate( Date date )
    {
        if( date == null )
        {
            setText( "" );
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( date );
        HecTime time = new HecTime();
        time.setDate( String.format( "%04d-%02d-%02d", calendar.get( Calendar.YEAR ),
            calendar.get( Calendar.MONTH ) + 1, calendar.get( Calendar.DAY_OF_MONTH ) ) );
        setText( time.date( 7 ) );
    }

    /** Opens the chooser on the field's date (today when it has none) and writes the pick back. */
    public void displayChooserDialog()
    {
        if( !isEditable() || !isEnabled() )
        {
            return;
        }
        if( _chooserDialog == null )
        {
            Window owner = SwingUtilities.windowForComponent( this );
            if( owner instanceof Dialog )
            {
                _chooserDialog = new RMADateChooserDialog( ( Dialog )owner, true );
            }
            else
            {
                _chooserDialog = new RMADateChooserDialog( ( Frame )owner, true );
            }
        }
        HecTime time = new HecTime();
        time.setCurrent();
        time.setDate( getText() );
        _chooserDialog.setDateField( this );
        _chooserDialog.setSelectedDate( time );
        _chooserDialog.setVisible( true );
    }
}
