// Stands in for the host upgrade framework's base class of a configuration-upgrade plug-in.
package oracle.ias.upgrade.config;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.PluginsResourceBundle;
import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.exception.UpgradeException;

/**
 * Keeps the plug-in's upgrade items and gives it a logger and the settings of the run, read from
 * the upgrade.* system properties.
 */
public abstract class ConfigUpgrade
{
    protected List m_upgradeItems = new ArrayList();
    private Logger m_logger;

    public ConfigUpgrade(String pluginName, String displayName)
    {
        // Messages logged by key print as their text from the bundle.
        m_logger = Logger.getLogger("oracle.ias.upgrade." + pluginName,
                                    PluginsResourceBundle.class.getName());
    }

    public List getUpgradeItems()
    {
        return m_upgradeItems;
    }

    public Logger getLogger()
    {
        return m_logger;
    }

    public String getComponentDestApplDir(String component)
    {
        return System.getProperty("upgrade.appl.dir");
    }

    public String getRootDirectory(String component)
    {
        return System.getProperty("upgrade.root.dir");
    }

    public boolean isRetainPorts()
    {
        return Boolean.getBoolean("upgrade.retain.ports");
    }

    public void logStartUpgradeItem(String path)
    {
        m_logger.log(ODLLevel.NOTIFICATION, "Upgrading " + path);
    }

    public void logFinishUpgradeItem(String path)
    {
        m_logger.log(ODLLevel.NOTIFICATION, "Finished upgrading " + path);
    }

    public abstract void createUpgradeItems() throws UpgradeException;

    public abstract void doUpgrade(UpgradeProgress progress) throws UpgradeException;

    public abstract String[] getPostUpgradeText() throws UpgradeException;
}
