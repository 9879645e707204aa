package hec.cwmsVue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CwmsVueTest
{
    @Test
    public void startShowsTheMainWindowTitledWithTheProgramName() throws Exception
    {
        SwingUtilities.invokeAndWait( () -> CwmsVue.main( new String[0] ) );
        Frame shown = null;
        for ( Frame frame : Frame.getFrames() )
        {
            if ( frame instanceof CwmsListSelection && frame.isVisible() )
            {
                shown = frame;
            }
        }
        assertTrue( shown != null );
        assertEquals( "CWMS-VUE", shown.getTitle() );
        shown.dispose();
    }
}
