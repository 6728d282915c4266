// Stands in for the installer's Windows registry calls, with the registry kept in memory for the JVM.
package oracle.sysman.oii.oiip.osd.win32;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values by name, in keys named by hive and key path.
 */
public class OiipwWin32NativeCalls
{
    private static Map<String, Map<String, String>> s_keys = new HashMap<String, Map<String, String>>();

    public static boolean RegKeyExists(String hive, String key)
    {
        return s_keys.containsKey(hive + "\\" + key);
    }

    public static void RegCreateKey(String hive, String key)
    {
        values(hive, key);
    }

    /**
     * The value names of the key; none for an unknown key.
     */
    public static String[] RegEnumValuesw32(String hive, String key)
    {
        Map<String, String> values = s_keys.get(hive + "\\" + key);
        return values == null ? new String[0] : values.keySet().toArray(new String[0]);
    }

    /**
     * Null when the key or the value is absent.
     */
    public static String RegGetWideCharsetValue(String hive, String key, String name, boolean wide)
    {
        Map<String, String> values = s_keys.get(hive + "\\" + key);
        return values == null ? null : values.get(name);
    }

    public static void RegSetValue(String hive, String key, String name, String value)
    {
        values(hive, key).put(name, value);
    }

    private static Map<String, String> values(String hive, String key)
    {
        return s_keys.computeIfAbsent(hive + "\\" + key, k -> new LinkedHashMap<String, String>());
    }
}
