package oracle.ias.upgrade.config.reports;

import java.util.ArrayList;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.exception.UpgradeException;

/**
 * Reports plugin upgrade. It delegates to managers fetched from
 * ReportsUpgradeManagerFactory.
 */
public class ReportsConfigUpgrade extends ConfigUpgrade {
    
    private Logger m_logger;
    private ReportsUpgradeManagerFactory upgradeFactory = ReportsUpgradeManagerFactory.getInstance();
    private static final String OS_ARCH = "os.arch";
    private static final String OS_NAME = "os.name";
    private static final String WIN_ARCH32 = "x86";
    private static final String WIN_ARCH64 = "IA64";
    private static final String WIN_ARCHAMD64 = "amd64";
    private static final String WINDOWS = "Windows";
    
    public ReportsConfigUpgrade(String pluginName, String displayName) {
        super(pluginName, displayName);        
        m_logger = getLogger();
    }
    
    @Override
    public void createUpgradeItems() throws UpgradeException {
        // Starts a fresh item list on every call.
        m_upgradeItems = new ArrayList();
        upgradeFactory.getUpgradeManager(ReportsUpgradeManagerFactory.REPORTS_MANAGER,this).createUpgradeItems();
        upgradeFactory.getUpgradeManager(ReportsUpgradeManagerFactory.DEPENDENT_COMP_MANAGER,this).createUpgradeItems();        
    }

    @Override
    public void doUpgrade(UpgradeProgress progress) throws UpgradeException {
                
        try {
        	// The data manager runs before the dependent component manager. An exception from
        	// either skips the rest, including the registry step. It is logged and rethrown as an
        	// UpgradeException with a generic message.
        	upgradeFactory.getUpgradeManager(ReportsUpgradeManagerFactory.REPORTS_MANAGER,this).doUpgrade(progress);
            upgradeFactory.getUpgradeManager(ReportsUpgradeManagerFactory.DEPENDENT_COMP_MANAGER,this).doUpgrade(progress);
            
            //Do it only for windows
            String osArch = System.getProperty(OS_ARCH);
            String osName = System.getProperty(OS_NAME);
            
            // Counts as Windows when os.arch is "x86", "IA64" or "amd64" and os.name starts with
            // "Windows".
            boolean winOs =  ((osArch.equalsIgnoreCase(WIN_ARCH32) || osArch.equalsIgnoreCase(WIN_ARCH64) ||
                               osArch.equalsIgnoreCase(WIN_ARCHAMD64)) && osName != null && osName.startsWith(WINDOWS));
            
            if ( winOs )
            {
            	upgradeFactory.getUpgradeManager(ReportsUpgradeManagerFactory.ENVIRON_VAR_MANAGER,this).doUpgrade(progress);
            }       
            
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "UNEXPECTED_EXCEPTION" , e);
            String msg = ResourceBundleManager.getPluginsString("UNEXPECTED_EXCEPTION");
            throw new UpgradeException(msg);
        }
    }
    
    @Override
    public String[] getPostUpgradeText() throws UpgradeException {
        // This plugin has no post-upgrade text.
        return null;
    }
}
