// Stands in for the logging levels of the maker's diagnostic logging library.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

/**
 * NOTIFICATION and above print on the console under the default logging settings.
 */
public class ODLLevel extends Level
{
    public static final ODLLevel ERROR = new ODLLevel("ERROR", 1000);
    public static final ODLLevel WARNING = new ODLLevel("WARNING", 900);
    public static final ODLLevel NOTIFICATION = new ODLLevel("NOTIFICATION", 800);
    public static final ODLLevel TRACE = new ODLLevel("TRACE", 500);

    protected ODLLevel(String name, int value)
    {
        super(name, value);
    }
}
