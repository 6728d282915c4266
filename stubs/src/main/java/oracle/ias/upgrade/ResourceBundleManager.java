// Stands in for the host upgrade framework's message lookup.
package oracle.ias.upgrade;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceBundleManager
{
    public static String getPluginsString(String key)
    {
        return getPluginsString(key, null);
    }

    /**
     * The text of the key in PluginsResourceBundle, with {0}, {1}... filled from args.
     */
    public static String getPluginsString(String key, Object[] args)
    {
        String text = ResourceBundle.getBundle(PluginsResourceBundle.class.getName()).getString(key);
        return args == null ? text : MessageFormat.format(text, args);
    }
}
