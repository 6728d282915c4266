// Stands in for the host upgrade framework's file copy failure.
package oracle.ias.upgrade.exception;

public class CopyFileException extends Exception
{
    public CopyFileException(String message)
    {
        super(message);
    }
}
