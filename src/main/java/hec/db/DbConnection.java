/*
 * Holds the settings for one database connection: plugin key, URL, user name, security login flags
 * and a single-server flag. Identity for equals and hashCode is the plugin key plus URL only, with
 * null treated as empty. So two objects that differ only in user or login settings compare equal.
 * isValid checks those same two fields.
 */
package hec.db;

public class DbConnection implements Cloneable
{
    // Parameter lists used for constructing Dbi
    public static final String DB_PLUGIN = "db.plugin";
    public static final String DB_DBI = "db-dbi";
    public static final String DB_ORACLE = "db-oracle";
    
    private String _pluginKey = null;
    private String _securityClassName; // Can be null
    private boolean _showSecurityLogin; // Should login prompt be shown
    private boolean _alwaysShowSecurityLogin; // Should prompt always be shown
    private String _databaseUrl = null;
    private String _userName;
    private boolean _singleServerMode;

    public DbConnection(String pluginKey)
    {
        _pluginKey = pluginKey;
    }
    
    public void setSingleServerMode(boolean singleServerMode)
    {
        _singleServerMode = singleServerMode;
    }
    
    public boolean isSingleServerMode()
    {
        return _singleServerMode;
    }
    
    @Override
    public int hashCode()
    {
        String hashme = "";
        if (_pluginKey != null)
        {
            hashme = _pluginKey;
        }
        int keyhash = hashme.hashCode();
        hashme = "";
        if (_databaseUrl != null)
        {
            hashme = _databaseUrl;
        }
        int databaseUrlHash = hashme.hashCode();
        int h = 0;
        h = h + keyhash;
        h = h + databaseUrlHash;
        return h;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // For null or any other type this falls to Object.equals, which compares identity and so
        // returns false.
        if (!(obj instanceof DbConnection))
        {
            return super.equals(obj);
        }
        DbConnection other = (DbConnection)obj;
        return emptyIfNull(_pluginKey).equals(emptyIfNull(other._pluginKey))
            && emptyIfNull(_databaseUrl).equals(emptyIfNull(other._databaseUrl));
    }

    private static String emptyIfNull(String s)
    {
        return s == null ? "" : s;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies every field as it stands, so the copy shares the same String
        // instances.
        DbConnection copy = (DbConnection)super.clone();
        return copy;
    }    

    public void setDatabaseUrl(String databaseUrl)
    {
        _databaseUrl = databaseUrl;
    }

    public String getDatabaseUrl()
    {
        return _databaseUrl;
    }

    public String getPluginKey()
    {
        return _pluginKey;
    }

    public void setSecurityClassName(String securityClassName)
    {
        _securityClassName = securityClassName;
    }

    public String getSecurityClassName()
    {
        return _securityClassName;
    }

    public void setShowSecurityLogin(boolean b)
    {
        _showSecurityLogin = b;
    }

    public boolean getShowSecurityLogin()
    {
        return _showSecurityLogin;
    }

    public void setAlwaysShowSecurityLogin(boolean b)
    {
        _alwaysShowSecurityLogin = b;
    }

    public boolean getAlwaysShowSecurityLogin()
    {
        return _alwaysShowSecurityLogin;
    }

    public void setUserName(String userName)
    {
        _userName = userName;
    }

    public String getUserName()
    {
        return _userName;
    }

    public boolean isValid()
    {
        // Both the key and the URL must be non-null and non-empty. For example, a key with an
        // empty URL gives false. The user name and security fields are not checked.
        boolean tf = (_pluginKey != null) && _pluginKey.length() > 0 && _databaseUrl != null && _databaseUrl.length() > 0;
        return tf;
    }
}
