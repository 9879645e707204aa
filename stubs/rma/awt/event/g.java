// Stand-in for the outside action dispatcher: an ActionListener that calls the named public
// method of a target object, with the ActionEvent if the method takes one, else with none.
package rma.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
            Method m;
            try
            {
                m = _target.getClass().getMethod(_methodName, ActionEvent.class);
                m.invoke(_target, e);
            }
            catch (NoSuchMethodException ex)
            {
                m = _target.getClass().getMethod(_methodName);
                m.invoke(_target);
            }
        }
        catch (InvocationTargetException ex)
        {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException)
            {
                throw (RuntimeException)cause;
            }
            if (cause instanceof Error)
            {
                throw (Error)cause;
            }
            throw new RuntimeException(cause);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("Cannot call " + _methodName + " on "
                + _target.getClass().getName(), ex);
        }
    }
}
