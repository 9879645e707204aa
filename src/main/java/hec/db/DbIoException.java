/*
 * A checked exception type that declares no members of its own.
 */
package hec.db;

public class DbIoException extends Exception
{
}
