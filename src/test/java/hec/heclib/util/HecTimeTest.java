package hec.heclib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HecTimeTest
{
    @Test
    public void dateAndTimeTextRoundTripsAndCountsMinutesFrom31Dec1899()
    {
        HecTime time = new HecTime();
        assertEquals( 0, time.set( "02Jan1900 0130" ) );
        assertEquals( 2 * 1440 + 90, time.value() );
        HecTime back = new HecTime();
        for( int style : new int[] { 7, 17, 27, 104 } )
        {
            assertEquals( 0, back.setDate( time.date( style ) ) );
            assertEquals( 0, back.setTime( time.time() ) );
            assertEquals( time.value(), back.value() );
        }
        assertEquals( "02Jan1900", time.date( 7 ) );
        assertEquals( "02JAN1900", time.date( 104 ) );
    }

    @Test
    public void midnightIs2400OfThePreviousDayAndBadTextChangesNothing()
    {
        HecTime time = new HecTime( 3 * 1440 );
        assertEquals( "02Jan1900", time.date( 7 ) );
        assertEquals( "2400", time.time() );
        HecTime end = new HecTime();
        end.setDate( "02Jan1900" );
        assertEquals( 0, end.setTime( "2400" ) );
        assertTrue( end.equalTo( time ) );
        assertEquals( -1, end.setTime( "2401" ) );
        assertEquals( -1, end.setDate( "31Feb2001" ) );
        assertEquals( -1, end.set( "junk" ) );
        assertEquals( 3 * 1440, end.value() );
    }

    @Test
    public void undefinedUntilDateAndTimeAreBothSet()
    {
        HecTime time = new HecTime();
        assertFalse( time.isDefined() );
        assertEquals( "", time.date( 7 ) );
        time.setDate( "01Jan2001" );
        assertTrue( time.isDateDefined() );
        assertFalse( time.isDefined() );
        time.setTime( "0000" );
        assertTrue( time.isDefined() );
        time.setUndefined();
        assertEquals( HecTime.UNDEFINED_TIME, time.value() );
    }
}
