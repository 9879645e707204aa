// Stand-in for the outside observable helper: an Observable that marks itself changed before it
// tells its observers, so every notifyObservers call reaches them.
package hec.util;

import java.util.Observable;

public class ObservableClass extends Observable
{
    public void notifyObservers(Object arg)
    {
        setChanged();
        super.notifyObservers(arg);
    }
}
