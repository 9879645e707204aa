package hec.client;

/** One row of the login server table of LoginSetup */
class ServerInfo
{
	String displayName = "";
	String host = "";
	String port = "";
	String path = "";

	ServerInfo(LoginSetup setup)
	{
	}
}
