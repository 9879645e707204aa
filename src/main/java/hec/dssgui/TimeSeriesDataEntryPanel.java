/*
 * Builds a new time series and writes it to the DSS file that the data manager holds.
 * PathnamePanel edits one DSSPathname in place, the same object as _path, as the user types the
 * parts or picks an interval. Generate fills a TimeSeriesContainer through TimeSeriesMath from the
 * start and end fields, the selected E part and the initial value, then shows it in an editable
 * Table on the first tab. Save needs a generated container and an open file; it copies units,
 * type, pathname and the table's edits into the container before writing. After a successful write
 * it refreshes the parent's catalog when the parent is a ListSelection.
 */
package hec.dssgui;

import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecDouble;
import hec.hecmath.HecMath;
import hec.hecmath.HecMathException;
import hec.hecmath.TimeSeriesMath;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enters a new time series: the pathname parts, units and type, then either a generated regular
 * series (start, end, interval and an initial value) edited in the table, saved to the open DSS
 * file.
 */
public class TimeSeriesDataEntryPanel extends JPanel
{
    /**
     * Choices for the E part. The combo box starts on the first item, and Generate uses the
     * current selection as the series interval, so the generated data and the pathname's E part
     * always agree.
     */
    static final String[] INTERVALS = { "1HOUR", "15MIN", "30MIN", "6HOUR", "1DAY", "1WEEK", "1MON",
        "1YEAR", "IR-DAY" };
    /**
     * The selected type is copied into the container's type only at save time, not at Generate.
     */
    static final String[] TYPES = { "INST-VAL", "PER-AVER", "PER-CUM", "INST-CUM" };

    /**
     * Used only after a successful save, to refresh the catalog when it implements ListSelection.
     */
    protected JFrame _parent;
    protected CombinedDataManager _dataManager;
    /**
     * The one pathname shared with PathnamePanel. Its listeners change it in place, so
     * getDSSPathname always returns the parts as currently typed.
     */
    protected DSSPathname _path;
    protected PathnamePanel _pathnamePanel;
    /**
     * Null until the first Generate, and saveActionPerformed and updateTable return early while it
     * is null. Later Generates refill this same object rather than making a new one.
     */
    protected TimeSeriesContainer _timeSeriesContainer;
    protected Table _table;
    protected JTabbedPane _tabbedPane;
    protected JPanel _specsPanel;
    protected JPanel _typePanel;
    protected JLabel _labelType;
    protected JComboBox _typeComboBox;
    protected JTextField _unitsTextField;
    protected CalendarField _startDateField;
    protected CalendarField _endDateField;
    protected JTextField _startTimeField;
    protected JTextField _endTimeField;
    protected InitialAutoValueTextField _initialAutoValueTextField;
    /**
     * Trimmed copies of the date and time fields, taken by setStartDate and setEndDate at the
     * start of each Generate.
     */
    protected String _sdate = "";
    protected String _stime = "";
    protected String _edate = "";
    protected String _etime = "";

    public TimeSeriesDataEntryPanel( JFrame parent, CombinedDataManager dataManager )
    {
        _parent = parent;
        _dataManager = dataManager;
        setLayout( new GridBagLayout() );
        // The pathname exists before the overridable builders run, which use it.
        _path = new DSSPathname();
        // Components are added in order, each with gridwidth REMAINDER, so the pathname panel sits
        // above the tabs and the button row sits below them.
        buildPathnamePanel();
        // Must run before the tabs are added, because the Generate tab shows the _specsPanel built
        // here.
        buildSpecsPanel();

        _table = new Table();
        _tabbedPane = new JTabbedPane();
        _tabbedPane.addTab( "Table", new JScrollPane( _table ) );
        _tabbedPane.addTab( "Generate", _specsPanel );
        // Opens on the Generate tab because the table is empty until data is generated;
        // generateAutoActionPerformed then switches to the Table tab.
        _tabbedPane.setSelectedIndex( 1 );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 10, 24, 0, 24 );
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        add( _tabbedPane, gbc );

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        JButton saveButton = new JButton( "Save" );
        saveButton.addActionListener( e -> saveActionPerformed() );
        JButton closeButton = new JButton( "Close" );
        // Closes the whole window holding this panel. When the panel is not inside a window, the
        // click does nothing.
        closeButton.addActionListener( e -> {
            Window window = SwingUtilities.getWindowAncestor( TimeSeriesDataEntryPanel.this );
            if( window != null )
            {
                window.dispose();
            }
        } );
        buttonPanel.add( saveButton );
        buttonPanel.add( closeButton );
        // The constraints object is reused, so weighty is reset to 0. The button row then keeps
        // its height while the tabbed pane takes any extra vertical space.
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 5, 24, 5, 24 );
        add( buttonPanel, gbc );
    }

    public DSSPathname getDSSPathname()
    {
        return _path;
    }

    protected void buildPathnamePanel()
    {
        _pathnamePanel = new PathnamePanel( _path );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 10, 24, 0, 24 );
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ( ( GridBagLayout )getLayout() ).setConstraints( _pathnamePanel, gbc );
        add( _pathnamePanel );
    }

    /**
     * Units and type in _typePanel (units field at gridx 1), then the start and end, the initial
     * value and the Generate button.
     */
    protected void buildSpecsPanel()
    {
        _specsPanel = new JPanel( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        // This single constraints object serves every cell of the type panel, so each field
        // changed below stays in force until it is set again.
        gbc.insets = new Insets( 0, 5, 0, 0 );
        gbc.fill = GridBagConstraints.HORIZONTAL;

        _typePanel = new JPanel( new GridBagLayout() );
        gbc.gridx = 0;
        _typePanel.add( new JLabel( "Units:" ), gbc );
        _unitsTextField = new JTextField( 8 );
        gbc.gridx = 1;
        gbc.weightx = 1;
        _typePanel.add( _unitsTextField, gbc );
        _labelType = new JLabel( "Type:" );
        gbc.gridx = 2;
        // weightx must go back to 0 here, or the Type label would share the extra width with the
        // two fields.
        gbc.weightx = 0;
        _typePanel.add( _labelType, gbc );
        _typeComboBox = new JComboBox( TYPES );
        gbc.gridx = 3;
        gbc.weightx = 1;
        _typePanel.add( _typeComboBox, gbc );

        // Twelve cells filled in row order: start date and time, end date and time, then the
        // initial value, a blank label and the button. The blank label keeps Generate in the last
        // cell.
        JPanel timePanel = new JPanel( new GridLayout( 3, 4, 5, 5 ) );
        _startDateField = new CalendarField();
        _startTimeField = new JTextField();
        _endDateField = new CalendarField();
        _endTimeField = new JTextField();
        _initialAutoValueTextField = new InitialAutoValueTextField( 8 );
        JButton generateButton = new JButton( "Generate" );
        generateButton.addActionListener( e -> generateAutoActionPerformed( e ) );
        timePanel.add( new JLabel( "Start Date:" ) );
        timePanel.add( _startDateField );
        timePanel.add( new JLabel( "Start Time:" ) );
        timePanel.add( _startTimeField );
        timePanel.add( new JLabel( "End Date:" ) );
        timePanel.add( _endDateField );
        timePanel.add( new JLabel( "End Time:" ) );
        timePanel.add( _endTimeField );
        timePanel.add( new JLabel( "Initial Value:" ) );
        timePanel.add( _initialAutoValueTextField );
        timePanel.add( new JLabel() );
        timePanel.add( generateButton );

        GridBagConstraints specs = new GridBagConstraints();
        specs.gridx = 0;
        specs.weightx = 1;
        specs.fill = GridBagConstraints.HORIZONTAL;
        specs.anchor = GridBagConstraints.NORTH;
        specs.insets = new Insets( 10, 10, 0, 10 );
        _specsPanel.add( _typePanel, specs );
        // Only the second panel takes extra height, and with anchor NORTH both panels stay at the
        // top of the tab.
        specs.weighty = 1;
        _specsPanel.add( timePanel, specs );
    }

    public void setStartDate()
    {
        _sdate = _startDateField.getText().trim();
        _stime = _startTimeField.getText().trim();
    }

    public void setEndDate()
    {
        _edate = _endDateField.getText().trim();
        _etime = _endTimeField.getText().trim();
    }

    /**
     * Builds a regular series from the start and end fields, the interval of the E part and the
     * initial value, and shows it in the table.
     */
    public void generateAutoActionPerformed( ActionEvent event )
    {
        // The fields are read into _sdate, _stime, _edate and _etime right before they are used,
        // so the series follows what is typed at the moment of the click.
        setStartDate();
        setEndDate();
        try
        {
            if( _timeSeriesContainer == null )
            {
                _timeSeriesContainer = new TimeSeriesContainer();
            }
            // Each date and its time are joined with one space, so an empty time field leaves a
            // trailing space on the string.
            HecMath math = TimeSeriesMath.generateRegularIntervalTimeSeries( _sdate + " " + _stime,
                _edate + " " + _etime, _pathnamePanel.EPartComboBox.getSelectedItem().toString(),
                _initialAutoValueTextField.getValueUndefined( HecDouble.UNDEFINED ) );
            // getData fills the existing container. Units, type and full pathname are set from the
            // fields only later, in updateContainers.
            math.getData( _timeSeriesContainer );
            // The typed text is parsed a second time only to find its precision. The container's
            // precision is replaced only when the text is defined and its precision is not below
            // 0; otherwise it keeps whatever getData set.
            HecDouble d = new HecDouble( _initialAutoValueTextField.getText() );
            if( d.isDefined() && d.precision() > -1 )
            {
                _timeSeriesContainer.precision = d.precision();
            }
            // Resetting the data rebuilds the table's columns. setMlHeaderRenderer must follow so
            // that the new columns get the multi-line header renderer.
            _table.setData( _timeSeriesContainer, false, 0 );
            _table.setMlHeaderRenderer();
            _table.setEditable( true );
            _tabbedPane.setSelectedIndex( 0 );
        }
        catch( HecMathException hme )
        {
            // The table and the selected tab are left as they were before the click.
            JOptionPane.showMessageDialog( this, hme.toString(), "Error", JOptionPane.ERROR_MESSAGE );
        }
    }

    /** Shows the series again, keeping the edits made in the table. */
    public void updateTable()
    {
        // Before the first Generate there is no series to show.
        if( _timeSeriesContainer == null )
        {
            return;
        }
        // Writes the pending edits into the container first, so reloading it does not lose them.
        // The out-of-order details go into a throwaway array.
        _table.updateContainers( new int[3] );
        _table.setData( _timeSeriesContainer, false, 0 );
        _table.setMlHeaderRenderer();
        _table.setEditable( true );
    }

    /** Copies units, type and pathname into the container, then the table's values. */
    public void updateContainers()
    {
        // Expects a non-null container; saveActionPerformed checks this before calling. The full
        // name comes from the shared pathname, so it matches the Pathname field.
        _timeSeriesContainer.units = _unitsTextField.getText().trim();
        _timeSeriesContainer.type = _typeComboBox.getSelectedItem().toString();
        _timeSeriesContainer.fullName = getDSSPathname().pathname();
        // Receives the first out-of-order row and its times from the table, if there are any.
        int[] firstError = new int[3];
        _table.updateContainers( firstError );
    }

    /** Writes the series to the open DSS file and lists it in the main window. */
    public void saveActionPerformed()
    {
        // Checks that data exists before checking the file, and copies nothing into the container
        // until both checks pass.
        if( _timeSeriesContainer == null )
        {
            JOptionPane.showMessageDialog( this, "Generate the data before saving.", "Save",
                JOptionPane.WARNING_MESSAGE );
            return;
        }
        if( !_dataManager.isOpen() )
        {
            JOptionPane.showMessageDialog( this, "Open a DSS file before saving.", "Save",
                JOptionPane.WARNING_MESSAGE );
            return;
        }
        // Copying first means the written record carries the current pathname, units, type and
        // edited values.
        updateContainers();
        try
        {
            _dataManager.write( _timeSeriesContainer );
        }
        catch( IOException e )
        {
            // The message uses the full name just set by updateContainers. Returning here skips
            // the catalog refresh.
            JOptionPane.showMessageDialog( this, "Cannot save " + _timeSeriesContainer.fullName + ":\n"
                + e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE );
            return;
        }
        if( _parent instanceof ListSelection )
        {
            ( ( ListSelection )_parent ).refreshCatalog();
        }
    }

    /**
     * The six pathname parts (E picked from a list) and the whole pathname they give.
     */
    protected class PathnamePanel extends JPanel
    {
        protected DSSPathname _dssPathname;
        /**
         * Two rows of three cells, filled in the order addPart is called: A B C on top, D E F
         * below.
         */
        protected JPanel _partsPanel = new JPanel( new GridLayout( 2, 3, 5, 0 ) );
        protected JPanel aPanel = new JPanel( new GridBagLayout() );
        protected JPanel bPanel = new JPanel( new GridBagLayout() );
        protected JPanel cPanel = new JPanel( new GridBagLayout() );
        protected JPanel dPanel = new JPanel( new GridBagLayout() );
        protected JPanel ePanel = new JPanel( new GridBagLayout() );
        protected JPanel fPanel = new JPanel( new GridBagLayout() );
        protected JLabel labelA = new JLabel( "A" );
        protected JLabel labelB = new JLabel( "B" );
        protected JLabel labelC = new JLabel( "C" );
        protected JLabel labelD = new JLabel( "D" );
        protected JLabel labelE = new JLabel( "E" );
        protected JLabel labelF = new JLabel( "F" );
        protected JLabel pathnameLabel = new JLabel( "Pathname:" );
        protected JTextField APartTextField = new JTextField( 8 );
        protected JTextField BPartTextField = new JTextField( 8 );
        protected JTextField CPartTextField = new JTextField( 8 );
        protected JTextField DPartTextField = new JTextField( 8 );
        protected JComboBox EPartComboBox = new JComboBox( INTERVALS );
        protected JTextField FPartTextField = new JTextField( 8 );
        /**
         * Read-only; updatePathname rewrites it after every part change.
         */
        protected JTextField _pathnameTextField = new JTextField();

        protected PathnamePanel( DSSPathname pathname )
        {
            super( new BorderLayout( 0, 5 ) );
            _dssPathname = pathname;
            addPart( aPanel, labelA, APartTextField, 0 );
            addPart( bPanel, labelB, BPartTextField, 1 );
            addPart( cPanel, labelC, CPartTextField, 2 );
            addPart( dPanel, labelD, DPartTextField, 3 );
            addPart( ePanel, labelE, EPartComboBox, 4 );
            addPart( fPanel, labelF, FPartTextField, 5 );
            // The listener fires only on later selections, so setInterval is also called once
            // directly to put the default interval into the pathname.
            EPartComboBox.addActionListener( e -> setInterval( ( String )EPartComboBox.getSelectedItem() ) );
            setInterval( ( String )EPartComboBox.getSelectedItem() );
            setPartsPanelBorder( "Pathname Parts" );
            add( _partsPanel, BorderLayout.CENTER );
            JPanel namePanel = new JPanel( new BorderLayout( 5, 0 ) );
            _pathnameTextField.setEditable( false );
            namePanel.add( pathnameLabel, BorderLayout.WEST );
            namePanel.add( _pathnameTextField, BorderLayout.CENTER );
            add( namePanel, BorderLayout.SOUTH );
            // Shows the starting pathname before any field has been edited.
            updatePathname();
        }

        /**
         * The part number chooses the setter in setPart. Only text fields get a document listener;
         * the E combo box is wired by the constructor instead.
         */
        private void addPart( JPanel panel, JLabel label, javax.swing.JComponent field, final int part )
        {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.insets = new Insets( 6, 5, 0, 0 );
            panel.add( label, gbc );
            gbc.gridx = 1;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add( field, gbc );
            _partsPanel.add( panel );
            if( field instanceof JTextField )
            {
                final JTextField text = ( JTextField )field;
                text.getDocument().addDocumentListener( new DocumentListener()
                {
                    // Each insert, remove or change stores the field's whole trimmed text, so the
                    // pathname follows every keystroke.
                    public void insertUpdate( DocumentEvent e ) { setPart( part, text.getText() ); }
                    public void removeUpdate( DocumentEvent e ) { setPart( part, text.getText() ); }
                    public void changedUpdate( DocumentEvent e ) { setPart( part, text.getText() ); }
                } );
            }
        }

        private void setPart( int part, String text )
        {
            // Part 4 never arrives here because the E part is a combo box, so the default case
            // serves only part 5, the F part.
            switch( part )
            {
                case 0: _dssPathname.setAPart( text.trim() ); break;
                case 1: _dssPathname.setBPart( text.trim() ); break;
                case 2: _dssPathname.setCPart( text.trim() ); break;
                case 3: _dssPathname.setDPart( text.trim() ); break;
                default: _dssPathname.setFPart( text.trim() ); break;
            }
            updatePathname();
        }

        protected void setInterval( String interval )
        {
            _dssPathname.setEPart( interval );
            updatePathname();
        }

        protected void setPartsPanelBorder( String title )
        {
            _partsPanel.setBorder( BorderFactory.createTitledBorder( title ) );
        }

        protected void updatePathname()
        {
            _pathnameTextField.setText( _dssPathname.pathname() );
        }
    }
}
