// Stand-in for the outside DSS library's DSSPathname: the six parts of a record name.
package hec.heclib.dss;

/**
 * A record name of six parts, "/A/B/C/D/E/F/", or, as a time series descriptor, the same parts
 * joined with dots: "Loc.Param.Type.Interval.Duration.Version".
 */
public class DSSPathname
{
    protected String[] _parts = { "", "", "", "", "", "" };
    protected boolean _cwmsTsId;

    public DSSPathname()
    {
    }

    public DSSPathname( String pathname )
    {
        setPathname( pathname );
    }

    /** 0 when the name has six parts (slashes or dots), else -1 and no change. */
    public int setPathname( String pathname )
    {
        if( pathname == null )
        {
            return -1;
        }
        String name = pathname.trim();
        if( name.startsWith( "/" ) )
        {
            String[] parts = name.split( "/", -1 );
            if( parts.length != 8 || !parts[7].isEmpty() )
            {
                return -1;
            }
            System.arraycopy( parts, 1, _parts, 0, 6 );
            _cwmsTsId = false;
            return 0;
        }
        String[] parts = name.split( "\\.", -1 );
        if( parts.length != 6 )
        {
            return -1;
        }
        System.arraycopy( parts, 0, _parts, 0, 6 );
        _cwmsTsId = true;
        return 0;
    }

    public String pathname()
    {
        if( _cwmsTsId )
        {
            return String.join( ".", _parts );
        }
        return "/" + String.join( "/", _parts ) + "/";
    }

    public void setCwmsTsId( boolean cwmsTsId )
    {
        _cwmsTsId = cwmsTsId;
    }

    public boolean isCwmsTsId()
    {
        return _cwmsTsId;
    }

    public String aPart() { return _parts[0]; }
    public String bPart() { return _parts[1]; }
    public String cPart() { return _parts[2]; }
    public String dPart() { return _parts[3]; }
    public String ePart() { return _parts[4]; }
    public String fPart() { return _parts[5]; }

    public void setAPart( String part ) { _parts[0] = part == null ? "" : part; }
    public void setBPart( String part ) { _parts[1] = part == null ? "" : part; }
    public void setCPart( String part ) { _parts[2] = part == null ? "" : part; }
    public void setDPart( String part ) { _parts[3] = part == null ? "" : part; }
    public void setEPart( String part ) { _parts[4] = part == null ? "" : part; }
    public void setFPart( String part ) { _parts[5] = part == null ? "" : part; }
}
