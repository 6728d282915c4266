// Stands in for the domain provisioning service's factory of components.
package oracle.as.config.impl;

import java.io.File;

import oracle.as.config.DomainConnectionInfo;
import oracle.as.config.OracleASComponent;
import oracle.as.config.OracleASComponentProperties;

public class InstallerProvisionFactory
{
    public static OracleASComponentProperties getOracleASComponentProperties(File oracleHome,
        File instanceHome, String instanceName, String componentName, String componentType,
        String[] args)
    {
        return new OracleASComponentProperties();
    }

    public static OracleASComponent getOracleASComponent(File oracleHome, File instanceHome,
        String instanceName, String componentName, String componentType, DomainConnectionInfo domain)
    {
        return new OracleASComponent(instanceHome, componentName, componentType);
    }
}
