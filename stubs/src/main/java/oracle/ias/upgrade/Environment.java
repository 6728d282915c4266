// Stands in for the host upgrade framework's connection settings of the new domain.
package oracle.ias.upgrade;

public class Environment
{
    private static Environment s_environment = new Environment();

    public static Environment getEnvironment()
    {
        return s_environment;
    }

    public String getWlsHost()
    {
        return System.getProperty("upgrade.wls.host", "localhost");
    }

    public String getWlsPort()
    {
        return System.getProperty("upgrade.wls.port", "7001");
    }

    public String getWlsUserName()
    {
        return System.getProperty("upgrade.wls.user");
    }

    public String getWlsPassword()
    {
        return System.getProperty("upgrade.wls.password");
    }
}
