// Stand-in for the outside data library's quality-flag text decoders (32-bit data quality words).
package hec.data.tx;

/**
 * Bits of a quality word: 0 screened; 1 okay, 2 missing, 3 questionable, 4 rejected; 5-6 range;
 * 7 value changed; 8-10 replacement cause; 11-14 replacement method; 15-25 tests failed;
 * 31 protected.
 */
public class QualityTx
{
    private static final String[] VALIDITY_NAMES = { "Okay", "Missing", "Questionable", "Rejected" };
    private static final String[] VALIDITY_SYMBOLS = { "O", "M", "Q", "R" };
    private static final String[] CAUSES = { "None", "Automatic", "Interactive", "Manual", "Restored" };
    private static final String[] METHODS = { "None", "Linear interpolation", "Manual change",
        "Replaced with missing", "Graphical" };
    private static final String[] TEST_NAMES = { "Absolute magnitude", "Constant value",
        "Rate of change", "Relative magnitude", "Duration magnitude", "Negative incremental value",
        "Test 21", "Gage list", "Test 23", "User defined", "Distribution" };
    private static final String[] TEST_SYMBOLS = { "A", "C", "R", "L", "D", "N", "6", "G", "8", "U",
        "T" };

    private static boolean bit( int quality, int bit )
    {
        return ( quality & ( 1 << bit ) ) != 0;
    }

    private static int field( int quality, int firstBit, int numberBits )
    {
        return ( quality >>> firstBit ) & ( ( 1 << numberBits ) - 1 );
    }

    private static String name( String[] names, int index )
    {
        return index < names.length ? names[index] : "Code " + index;
    }

    /** Index into the validity names, or -1 when no validity bit is set. */
    private static int validity( int quality )
    {
        for ( int i = 0; i < 4; i++ )
        {
            if ( bit( quality, i + 1 ) ) return i;
        }
        return -1;
    }

    /**
     * Short form: "U" when not screened, else the validity letter ("-" if none), then "+" when the
     * value was changed and "P" when protected.
     */
    public static String getSymbolicString( int quality )
    {
        StringBuilder sb = new StringBuilder();
        if ( !bit( quality, 0 ) )
        {
            sb.append( "U" );
        }
        else
        {
            int validity = validity( quality );
            sb.append( validity < 0 ? "-" : VALIDITY_SYMBOLS[validity] );
        }
        if ( bit( quality, 7 ) ) sb.append( "+" );
        if ( bit( quality, 31 ) ) sb.append( "P" );
        return sb.toString();
    }

    /** One letter per failed test, in bit order; empty when no test failed. */
    public static String getSymbolicTestsString( int quality )
    {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < TEST_SYMBOLS.length; i++ )
        {
            if ( bit( quality, 15 + i ) ) sb.append( TEST_SYMBOLS[i] );
        }
        return sb.toString();
    }

    /** Several lines, one per part of the quality word. */
    public static String getStringDescription( int quality )
    {
        StringBuilder sb = new StringBuilder();
        sb.append( "Screened: " ).append( bit( quality, 0 ) ? "yes" : "no" ).append( '\n' );
        int validity = validity( quality );
        sb.append( "Validity: " ).append( validity < 0 ? "Unknown" : VALIDITY_NAMES[validity] )
            .append( '\n' );
        sb.append( "Range: " ).append( field( quality, 5, 2 ) ).append( '\n' );
        sb.append( "Changed: " ).append( bit( quality, 7 ) ? "yes" : "no" ).append( '\n' );
        sb.append( "Replacement cause: " ).append( name( CAUSES, field( quality, 8, 3 ) ) ).append( '\n' );
        sb.append( "Replacement method: " ).append( name( METHODS, field( quality, 11, 4 ) ) )
            .append( '\n' );
        sb.append( "Tests failed: " );
        boolean any = false;
        for ( int i = 0; i < TEST_NAMES.length; i++ )
        {
            if ( bit( quality, 15 + i ) )
            {
                sb.append( any ? ", " : "" ).append( TEST_NAMES[i] );
                any = true;
            }
        }
        sb.append( any ? "" : "none" ).append( '\n' );
        sb.append( "Protected: " ).append( bit( quality, 31 ) ? "yes" : "no" );
        return sb.toString();
    }
}
