// Stands in for a component of the domain provisioning service; creating it makes its folder.
package oracle.as.config;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OracleASComponent
{
    private File m_folder;

    public OracleASComponent(File instanceHome, String componentName, String componentType)
    {
        m_folder = new File(instanceHome, "config" + File.separator + componentType
                            + File.separator + componentName);
    }

    /**
     * Makes <instance home>/config/<component type>/<component name> when it is absent.
     */
    public void create(OracleASComponentProperties properties)
    {
        if (!m_folder.exists() && m_folder.mkdirs())
        {
            Logger.getLogger("oracle.as.config").log(Level.INFO, "Created component " + m_folder);
        }
    }
}
