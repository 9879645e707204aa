package hec.cwmsVue;

import hec.dssgui.ListSelection;

import javax.swing.JPanel;

/**
 * The main window of the data viewer, with its own data entry panel.
 */
public class CwmsListSelection extends ListSelection
{
    public CwmsListSelection( String titleName, int mode, boolean exitOnClose, boolean clientServer )
    {
        super( titleName, mode, exitOnClose, clientServer );
    }

    protected JPanel createDataEntryPanel()
    {
        return new CwmsTimeSeriesDataEntryPanel( this, _dataManager );
    }
}
