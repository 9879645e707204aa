/*
 * Checks that DbConnection equality and hash code follow only the plugin key and the database URL,
 * with null and empty values treated alike. It also checks that a connection is valid only when
 * both the key and the URL are given.
 */
package hec.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DbConnectionTest
{
    private static DbConnection connection( String key, String url )
    {
        DbConnection c = new DbConnection( key );
        c.setDatabaseUrl( url );
        return c;
    }

    @Test
    public void equalityFollowsPluginKeyAndUrl()
    {
        DbConnection a = connection( "a", "b" );
        DbConnection same = connection( "a", "b" );
        // A differing user name must not affect equality or the hash.
        same.setUserName( "someone" );
        assertEquals( a, same );
        assertEquals( a.hashCode(), same.hashCode() );
        assertNotEquals( a, connection( "b", "a" ) );
        assertNotEquals( a, connection( "a", "c" ) );
        // Null and empty key and URL compare equal and hash alike, so the two forms of an unset
        // value cannot split into distinct map keys.
        assertEquals( connection( null, null ), connection( "", "" ) );
        assertEquals( connection( null, null ).hashCode(), connection( "", "" ).hashCode() );
    }

    @Test
    public void validNeedsKeyAndUrl()
    {
        assertTrue( connection( "k", "jdbc:x" ).isValid() );
        assertFalse( connection( "k", "" ).isValid() );
        assertFalse( connection( null, "jdbc:x" ).isValid() );
    }
}
