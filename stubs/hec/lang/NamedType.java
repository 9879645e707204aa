// Stand-in for the outside named object that editor panels fill from and save to.
package hec.lang;

public class NamedType
{
    protected String _name;

    public NamedType(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
