package oracle.ias.upgrade.config.reports;

import oracle.ias.upgrade.config.ConfigUpgrade;

/**
 * Factory class that is used to get an instance of the Factory Class
 * Once the instance is acquired, getUpgradeManager should be called
 * on the factory instance to get the required upgrade manager.
 * 
 */
public class ReportsUpgradeManagerFactory
{

    /**
     * Type identifier used to indicate the Data Upgrade Manager
     */
    public static final int REPORTS_MANAGER = 1;

    /**
     * Type identifier used to indicate the Dependent Component Upgrade Manager
     */
    public static final int DEPENDENT_COMP_MANAGER = 2;

    /**
     * Type identifier used to indicate Environment Upgrade Manager
     * (which handles reports environment variables)
     */
    public static final int ENVIRON_VAR_MANAGER = 3;  
    
    /**
     * Static instance of this Factory Class
     */
	private static ReportsUpgradeManagerFactory s_instance = null;
		
	/**
     * Shared static instance of the Data Upgrade Manager
     */
	private static IReportsUpgradeManager s_dataUpgManager = null;

	/**
	 * Creates a singleton instance of reports upgrade manager factory.
	 */
	private ReportsUpgradeManagerFactory(){
	}

	
	/**
	 *  Returns the singleton instance of this factory.
	 *  
	 * @return the factory instance
	 */
    public static ReportsUpgradeManagerFactory getInstance()
	{															
		if(null == s_instance)
		{		
			s_instance = new ReportsUpgradeManagerFactory();
		}
		
		return s_instance;
	}
	
	/**
	 * REPORTS_MANAGER returns one shared instance, built with the ConfigUpgrade from the first
	 * request. Later cu arguments do not affect it. Other types get a new manager per call. An
	 * unknown type returns null.
	 */
	public IReportsUpgradeManager getUpgradeManager(int type,
			ConfigUpgrade cu) {
		IReportsUpgradeManager upgradeManager = null;

		switch (type) {
		case REPORTS_MANAGER:
			if ( null == s_dataUpgManager) {
				s_dataUpgManager = new ReportsDataUpgradeManager(cu);
			}
			upgradeManager = s_dataUpgManager;
			break;

		case DEPENDENT_COMP_MANAGER:
			upgradeManager = new DependentCompUpgradeManager(cu);
			break;

		case ENVIRON_VAR_MANAGER:
			upgradeManager = new ReportsEnvironUpgradeManager(cu);
			break;

		default:
			upgradeManager = null;
		}
		
		return upgradeManager;
	}
}
