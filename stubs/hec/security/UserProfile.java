// Stand-in for the outside security library: the profile of a signed-in user.
package hec.security;

import java.io.Serializable;

public class UserProfile implements Serializable
{
	private String _userName;
	private int _invalidLoginAttempts;

	public UserProfile(String userName, int invalidLoginAttempts)
	{
		_userName = userName;
		_invalidLoginAttempts = invalidLoginAttempts;
	}

	public String getUserName()
	{
		return _userName;
	}

	/** Failed login attempts for this user since the last good one. */
	public int getInvalidLoginAttempts()
	{
		return _invalidLoginAttempts;
	}
}
