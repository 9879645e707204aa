// Stand-in for the outside widget library's RMADateChooserDialog: a month grid to pick a date.
package rma.awt;

import hec.heclib.util.HecTime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows one month as a grid of day buttons with buttons for the month before and after. A click
 * picks a day, OK (or a double click) closes the dialog with it and writes it to the date field;
 * Cancel or the close box leaves it canceled.
 */
public class RMADateChooserDialog extends JDialog implements ActionListener
{
    protected LocalDate _month;
    protected LocalDate _selected;
    protected boolean _canceled = true;
    protected RMACalendarField _dateField;
    protected JLabel _monthLabel = new JLabel( "", SwingConstants.CENTER );
    protected JPanel _dayPanel = new JPanel( new GridLayout( 0, 7, 2, 2 ) );
    protected JButton _okButton = new JButton( "OK" );
    protected JButton _cancelButton = new JButton( "Cancel" );

    public RMADateChooserDialog( Frame owner, boolean modal )
    {
        super( owner, "Select Date", modal );
        build();
    }

    public RMADateChooserDialog( Dialog owner, boolean modal )
    {
        super( owner, "Select Date", modal );
        build();
    }

    protected void build()
    {
        JButton previous = new JButton( "<" );
        JButton next = new JButton( ">" );
        previous.addActionListener( e -> showMonth( _month.minusMonths( 1 ) ) );
        next.addActionListener( e -> showMonth( _month.plusMonths( 1 ) ) );
        JPanel top = new JPanel( new BorderLayout() );
        top.add( previous, BorderLayout.WEST );
        top.add( _monthLabel, BorderLayout.CENTER );
        top.add( next, BorderLayout.EAST );
        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( _okButton );
        buttons.add( _cancelButton );
        _okButton.addActionListener( this );
        _cancelButton.addActionListener( this );
        _dayPanel.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
        getContentPane().add( top, BorderLayout.NORTH );
        getContentPane().add( _dayPanel, BorderLayout.CENTER );
        getContentPane().add( buttons, BorderLayout.SOUTH );
        addWindowListener( new WindowAdapter()
            {
                public void windowClosing( WindowEvent e )
                {
                    _canceled = true;
                }
            } );
        setDefaultCloseOperation( HIDE_ON_CLOSE );
        getRootPane().setDefaultButton( _okButton );
        _selected = LocalDate.now();
        showMonth( _selected.withDayOfMonth( 1 ) );
    }

    protected void showMonth( LocalDate month )
    {
        _month = month.withDayOfMonth( 1 );
        _monthLabel.setText( _month.getMonth().getDisplayName( TextStyle.FULL, Locale.ENGLISH ) + " "
            + _month.getYear() );
        _dayPanel.removeAll();
        for( String name : new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" } )
        {
            _dayPanel.add( new JLabel( name, SwingConstants.CENTER ) );
        }
        for( int i = 0; i < _month.getDayOfWeek().getValue() % 7; i++ )
        {
            _dayPanel.add( new JLabel() );
        }
        for( int day = 1; day <= _month.lengthOfMonth(); day++ )
        {
            final LocalDate date = _month.withDayOfMonth( day );
            JButton button = new JButton( Integer.toString( day ) );
            button.setMargin( new java.awt.Insets( 2, 2, 2, 2 ) );
            if( date.equals( _selected ) )
            {
                button.setBackground( Color.blue );
                button.setForeground( Color.white );
            }
            button.addMouseListener( new java.awt.event.MouseAdapter()
                {
                    public void mouseClicked( java.awt.event.MouseEvent e )
                    {
                        if( e.getClickCount() == 2 )
                        {
                            close( false );
                        }
                    }
                } );
            button.addActionListener( e -> {
                _selected = date;
                showMonth( _month );
            } );
            _dayPanel.add( button );
        }
        _dayPanel.revalidate();
        _dayPanel.repaint();
        pack();
    }

    public void actionPerformed( ActionEvent e )
    {
        close( e.getSource() != _okButton );
    }

    protected void close( boolean canceled )
    {
        _canceled = canceled;
        if( !canceled && _dateField != null )
        {
            _dateField.setText( getSelectedHecTime().date( 7 ) );
        }
        setVisible( false );
    }

    public void setVisible( boolean visible )
    {
        if( visible )
        {
            _canceled = true;
            setLocationRelativeTo( getOwner() );
        }
        super.setVisible( visible );
    }

    public void setDateField( RMACalendarField field )
    {
        _dateField = field;
    }

    public void setSelectedDate( HecTime time )
    {
        if( time != null && time.isDateDefined() )
        {
            _selected = LocalDate.of( time.year(), time.month(), time.day() );
            showMonth( _selected );
        }
    }

    public HecTime getSelectedHecTime()
    {
        HecTime time = new HecTime();
        time.setDate( _selected.toString() );
        time.setTime( "0000" );
        return time;
    }

    public boolean isCanceled()
    {
        return _canceled;
    }
}
