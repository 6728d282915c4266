// Stands in for the host upgrade framework's knowledge of the old and new homes.
package oracle.ias.upgrade;

public class HomeManager
{
    public static String getSourceHomePath()
    {
        return System.getProperty("upgrade.source.home");
    }

    public static String getDestHomePath()
    {
        return System.getProperty("upgrade.dest.home");
    }

    public static String getDestInstancePath()
    {
        return System.getProperty("upgrade.dest.instance");
    }
}
