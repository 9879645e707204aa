// Stand-in for the outside named object that editor panels fill from and save to.
package hec.lang;

public class NamedType
{
}
