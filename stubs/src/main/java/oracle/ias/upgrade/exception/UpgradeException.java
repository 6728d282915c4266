// Stands in for the host upgrade framework's upgrade failure.
package oracle.ias.upgrade.exception;

public class UpgradeException extends Exception
{
    public UpgradeException(String message)
    {
        super(message);
    }

    public UpgradeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
