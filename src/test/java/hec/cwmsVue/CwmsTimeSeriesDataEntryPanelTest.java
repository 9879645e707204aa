/*
 * Fills in the data entry panel, generates a constant series and saves it into a new DSS file. It
 * then reads the record back and checks the values, units, precision and spacing. The panel is
 * built on the event thread against a data manager opened on the new file.
 */
package hec.cwmsVue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hec.dssgui.CombinedDataManager;
import hec.heclib.dss.HecDss;
import hec.io.TimeSeriesContainer;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CwmsTimeSeriesDataEntryPanelTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void generateThenSaveStoresTheSeriesUnderItsDescriptorWithItsUnits() throws Exception
    {
        String file = new File( _folder.getRoot(), "entry.dss" ).getPath();
        HecDss.create( file );
        CombinedDataManager dataManager = new CombinedDataManager();
        dataManager.open( file );
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait( () -> {
            // An anonymous subclass's initializer sets the protected fields right after the panel
            // is constructed.
            CwmsTimeSeriesDataEntryPanel panel = new CwmsTimeSeriesDataEntryPanel( frame, dataManager )
            {
                {
                    _startDateField.setText( "01Jan2001" );
                    // Hourly steps from 01:00 to 04:00 give four values, at hours 1, 2, 3 and 4.
                    _startTimeField.setText( "0100" );
                    _endDateField.setText( "01Jan2001" );
                    _endTimeField.setText( "0400" );
                    // Two decimals in the typed value show up as a saved precision of 2.
                    _initialAutoValueTextField.setText( "2.50" );
                }
            };
            panel.getDSSPathname().setAPart( "Loc" );
            panel.getDSSPathname().setFPart( "Raw" );
            panel.unitsComboBox.setSelectedItem( "cms" );
            panel.generateAutoActionPerformed( null );
            panel.saveActionPerformed();
        } );
        frame.dispose();

        // The record name combines the Loc and Raw parts set below with the panel's other pathname
        // parts.
        TimeSeriesContainer saved = HecDss.open( file ).get( "Loc.Flow.Inst.1Hour.0.Raw" );
        assertArrayEquals( new double[] { 2.5, 2.5, 2.5, 2.5 }, saved.values, 0 );
        assertEquals( "cms", saved.units );
        assertEquals( 2, saved.precision );
        // Times are held in minutes, so an hourly step is 60.
        assertEquals( 60, saved.times[1] - saved.times[0] );
    }
}
