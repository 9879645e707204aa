// Stand-in for the outside security library: the profile of a signed-in user.
package hec.security;

public class UserProfile
{
}
