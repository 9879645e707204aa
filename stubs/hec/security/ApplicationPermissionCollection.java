// Stand-in for the outside security library: a plain declaration, only named in the database interfaces.
package hec.security;

public class ApplicationPermissionCollection
{
}
