package hec.dssgui;

import hec.heclib.util.HecDouble;

import javax.swing.JTextField;

/**
 * The text field for the value every generated time starts with.
 */
public class InitialAutoValueTextField extends JTextField
{
    public InitialAutoValueTextField( int columns )
    {
        super( columns );
    }

    /** The number typed, or undefinedValue when the field is blank or holds no number. */
    public double getValueUndefined( double undefinedValue )
    {
        HecDouble value = new HecDouble();
        if( value.set( getText() ) != 0 )
        {
            return undefinedValue;
        }
        return value.value();
    }
}
