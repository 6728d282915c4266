// Stands in for the host upgrade framework's upgrade item.
package oracle.ias.upgrade.config;

/**
 * One thing a plug-in upgrades, known to the host by its name.
 */
public class ConfigUpgradeItem
{
    private String m_name;
    private int m_progressUnits;

    public ConfigUpgradeItem(String name, String path)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setProgressUnits(int units)
    {
        m_progressUnits = units;
    }
}
