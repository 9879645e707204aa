/*
 * Swaps the free-text pathname and units fields of the inherited time-series entry panel for
 * drop-down lists of the available parameters, parameter types, intervals, durations and units.
 * Each pathname list writes its part into the shared _path through a CwmsPathnamePanel setter, and
 * each setter refreshes the shown descriptor. The interval list is also used as the step when a
 * series is generated automatically. updateContainers copies the selected units and the six
 * pathname parts, joined with dots, into the container before the table writes its values.
 */
package hec.cwmsVue;

import hec.data.Duration;
import hec.data.Interval;
import hec.data.Parameter;
import hec.data.ParameterType;
import hec.data.Units;
import hec.dssgui.CombinedDataManager;
import hec.dssgui.TimeSeriesDataEntryPanel;
import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecDouble;
import hec.hecmath.HecMath;
import hec.hecmath.HecMathException;
import hec.hecmath.TimeSeriesMath;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CwmsTimeSeriesDataEntryPanel extends TimeSeriesDataEntryPanel
{
    /**
     * Outer-class fields that are created inside CwmsPathnamePanel.changeToCwms. DPartComboBox is
     * read later by generateAutoActionPerformed, so that method works only after changeToCwms has
     * run.
     */
    JComboBox BPartComboBox;
    JComboBox CPartComboBox;
    JComboBox DPartComboBox;
    JComboBox unitsComboBox;

    public CwmsTimeSeriesDataEntryPanel( JFrame parent, CombinedDataManager dataManager )
    {
        super( parent, dataManager );
        // Runs after the superclass constructor has finished, so it acts on the inherited _path.
        _path.setCwmsTsId( true );
    }

    protected void buildSpecsPanel()
    {
        super.buildSpecsPanel();

        // The inherited type label is blanked and its combo hidden, and the units text field is
        // taken out so unitsComboBox can take its cell at gridx 1, gridy 0.
        _labelType.setText( "     " );
        _typeComboBox.setVisible( false );
        _typePanel.remove( _unitsTextField );

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 5, 0, 0 );
        gbc.ipady = 0;

        unitsComboBox = new JComboBox();
        _typePanel.add( unitsComboBox, gbc );
        unitsComboBox.setModel( new DefaultComboBoxModel( Units.getAvailableUnits() ) );

        unitsComboBox.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    // Before any container exists, a units change is ignored here.
                    // updateContainers still reads the selection later.
                    if( _timeSeriesContainer != null )
                    {
                        _timeSeriesContainer.units = unitsComboBox.getSelectedItem().toString();
                        updateTable();
                    }
                }
            } );
    }

    protected void buildPathnamePanel()
    {
        // Builds the pathname panel around the shared _path so that the part setters edit the same
        // pathname the rest of the panel reads. REMAINDER makes the panel span the whole row.
        _pathnamePanel = new CwmsPathnamePanel( _path );

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 10, 24, 0, 24 );
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ( ( GridBagLayout )getLayout() ).setConstraints( _pathnamePanel,
                                                         gbc );
        add( _pathnamePanel );
    }

    /**
     * Every setter writes one pathname part and then calls updatePathname, so the descriptor label
     * always matches the latest combo selection.
     */
    protected class CwmsPathnamePanel extends PathnamePanel
    {
        protected CwmsPathnamePanel( DSSPathname pathname )
        {
            super( pathname );
            changeToCwms();
        }

        protected void setCwmsInterval( String interval )
        {
            _dssPathname.setDPart( interval );
            updatePathname();
        }

        protected void setCwmsParameter( String parameter )
        {
            _dssPathname.setBPart( parameter );
            updatePathname();
        }

        protected void setCwmsParameterType( String parameterType )
        {
            _dssPathname.setCPart( parameterType );
            updatePathname();
        }

        /**
         * Left empty so that an inherited call to setInterval does not touch the D part. The D
         * part is written only through setCwmsInterval.
         */
        protected void setInterval( String interval )
        {
        }

        protected void setDuration( String duration )
        {
            _dssPathname.setEPart( duration );
            updatePathname();
        }

        protected void changeToCwms()
        {
            setPartsPanelBorder( "Data Set Parts" );
            labelA.setText( "Loc" );
            labelB.setText( "Param" );
            labelC.setText( "Type" );
            labelD.setText( "Inter" );
            labelE.setText( "Durat" );
            labelF.setText( "Vers" );
            pathnameLabel.setText( "Time Series Descriptor:" );

            BPartComboBox = new JComboBox();
            CPartComboBox = new JComboBox();

            BPartComboBox.setModel( new DefaultComboBoxModel( Parameter.getAvailableParameters() ) );
            // Only the parameter list is editable, so a parameter missing from the list can be
            // typed in. The type and interval lists only allow the listed values.
            BPartComboBox.setEditable( true );
            CPartComboBox.setModel( new DefaultComboBoxModel( ParameterType.getAvailableParameterTypes() ) );
            // EPartComboBox is inherited. Only its model is replaced, and it keeps its place in
            // the layout.
            EPartComboBox.setModel( new DefaultComboBoxModel( Duration.getAvailableDurations() ) );

            DPartComboBox = new JComboBox();
            DPartComboBox.setModel( new DefaultComboBoxModel( Interval.getAvailableIntervals() ) );
            DPartComboBox.setToolTipText( "Time interval or irregular interval block length" );
            DPartComboBox.setFont( new Font( "Dialog", 0 , 12 ) );
            DPartComboBox.setForeground( Color.black );
            DPartComboBox.setBackground( Color.white );

            // remove original parts
            dPanel.remove( DPartTextField );
            cPanel.remove( CPartTextField );
            bPanel.remove( BPartTextField );

            // A single constraints object is reused for all three panels, because
            // GridBagLayout.setConstraints stores a copy. ipadx 50 widens each combo.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets( 6, 5, 0, 0 );
            gbc.ipadx = 50;
            gbc.ipady = 0;

            ( ( GridBagLayout )dPanel.getLayout() ).setConstraints( DPartComboBox, gbc );
            dPanel.add( DPartComboBox );
            ( ( GridBagLayout )bPanel.getLayout() ).setConstraints( BPartComboBox, gbc );
            bPanel.add( BPartComboBox );
            ( ( GridBagLayout )cPanel.getLayout() ).setConstraints( CPartComboBox, gbc );
            cPanel.add( CPartComboBox );

            // Seeds the pathname with each list's first selection so the descriptor is filled
            // before the user changes anything. It depends on every list being non-empty, because
            // a null selection would fail on toString.
            setCwmsParameter( BPartComboBox.getSelectedItem().toString() );
            setCwmsParameterType( CPartComboBox.getSelectedItem().toString() );
            setCwmsInterval( DPartComboBox.getSelectedItem().toString() );
            setDuration( EPartComboBox.getSelectedItem().toString() );

            BPartComboBox.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        // When the box is editable, typed text arrives here as the selected
                        // String, so a custom parameter reaches the B part the same way a listed
                        // one does.
                        String bPart = ( String )BPartComboBox.getSelectedItem();
                        setCwmsParameter( bPart );
                    }
                } );

            CPartComboBox.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        String cPart = ( String )CPartComboBox.getSelectedItem();
                        setCwmsParameterType( cPart );
                    }
                } );

            DPartComboBox.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        String dPart = ( String )DPartComboBox.getSelectedItem();
                        setCwmsInterval( dPart );
                    }
                } );

            EPartComboBox.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        String ePart = ( String )EPartComboBox.getSelectedItem();
                        setDuration( ePart );
                    }
                } );
        }
    }

    public void updateContainers()
    {
        // Requires a non-null _timeSeriesContainer and an already-built unitsComboBox. fullName
        // joins the six parts with dots, for example parts Loc1, Flow, Inst, 1Hour, 0, Raw give
        // Loc1.Flow.Inst.1Hour.0.Raw.
        _timeSeriesContainer.units = unitsComboBox.getSelectedItem().toString();
        _timeSeriesContainer.fullName = ( getDSSPathname().aPart() + "." +
                                          getDSSPathname().bPart() + "." +
                                          getDSSPathname().cPart() + "." +
                                          getDSSPathname().dPart() + "." +
                                          getDSSPathname().ePart() + "." +
                                          getDSSPathname().fPart() );

        // The table fills this three-element array, but nothing here reads it.
        int[] firstError = new int[3]; // not used here
        _table.updateContainers( firstError );
    }

    public void generateAutoActionPerformed( ActionEvent event )
    {
        // Both setters run first so that _sdate, _stime, _edate and _etime hold the current field
        // values before the range strings are built from them.
        setStartDate();
        setEndDate();

        try
        {
            if( _timeSeriesContainer == null )
            {
                _timeSeriesContainer = new TimeSeriesContainer();
            }
            // The step comes from the interval list, so the generated times follow the D part
            // chosen for the descriptor. The start and end arguments are each date and time joined
            // by one space.
            HecMath mathGuy = TimeSeriesMath.generateRegularIntervalTimeSeries( _sdate + " " + _stime, _edate + " " + _etime,
                                                                                DPartComboBox.getSelectedItem().toString(),
                                                                                _initialAutoValueTextField.getValueUndefined( -3.4028234663852886E38 ) );

            mathGuy.getData( _timeSeriesContainer );

            // take the precision from the initial value as entered
            HecDouble d = new HecDouble( _initialAutoValueTextField.getText() );
            // Precision changes only when the typed initial value parses as defined and reports a
            // precision of 0 or more. Otherwise the container keeps the precision it already had.
            if( d.isDefined() && d.precision() > -1 )
            {
                _timeSeriesContainer.precision = d.precision();
            }

            // The new data is shown in an editable table and the first tab is selected so the user
            // sees it.
            _table.setData( _timeSeriesContainer, false, 0 );
            _table.setMlHeaderRenderer();
            _table.setEditable( true );
            _tabbedPane.setSelectedIndex( 0 );
        }
        catch( HecMathException hme )
        {
            // The error is written to standard output and shown in a dialog. The table is left as
            // it was, but a container created above stays assigned.
            System.out.println( "error generating timeseries " + hme );
            JOptionPane.showMessageDialog( this, hme.toString(), "Error", JOptionPane.ERROR_MESSAGE );
            return;
        }
    }


}
