// Stand-in for the outside security library: turns a user name or password into the bytes sent to
// the login server, by a reversible scheme (UTF-8, each byte mixed with a position key) that the
// login server stand-in undoes.
package hec.security;

import java.nio.charset.StandardCharsets;

public class PasswordGenerator
{
	private static byte key(int i)
	{
		return (byte)(0x5A + 31 * i);
	}

	public static byte[] getEncryptedPassword(String text)
	{
		byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] ^= key(i);
		}
		return bytes;
	}

	public static String getDecryptedPassword(byte[] encrypted)
	{
		byte[] bytes = encrypted.clone();
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] ^= key(i);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
