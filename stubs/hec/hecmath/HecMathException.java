// Stand-in for the outside math library's HecMathException: a computation that cannot be done.
package hec.hecmath;

public class HecMathException extends Exception
{
    public HecMathException( String message )
    {
        super( message );
    }
}
