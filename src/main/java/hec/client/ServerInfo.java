package hec.client;

/** One row of the login server table of LoginSetup */
class ServerInfo
{
	LoginSetup _setup;
	String displayName = "";
	String host = "";
	String port = "";
	String path = "";

	ServerInfo(LoginSetup setup)
	{
		_setup = setup;
	}
}
