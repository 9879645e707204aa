// Stand-in for the outside action dispatcher: an ActionListener that calls the named public
// method (no arguments) of a target object.
package rma.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class g implements ActionListener
{
    protected Object _target;
    protected String _methodName;

    public g(Object target, String methodName)
    {
        _target = target;
        _methodName = methodName;
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            _target.getClass().getMethod(_methodName).invoke(_target);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("Cannot call " + _methodName + " on "
                + _target.getClass().getName(), ex);
        }
    }
}
