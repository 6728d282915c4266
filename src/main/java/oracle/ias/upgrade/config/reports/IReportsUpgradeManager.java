/*
 * Implemented by DependentCompUpgradeManager, where createUpgradeItems registers the items before
 * doUpgrade runs them.
 */
package oracle.ias.upgrade.config.reports;

import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.exception.UpgradeException;

public interface IReportsUpgradeManager
{
    /**
     * Common interface for the reports upgrade managers.
     * 
     */ 
    public void doUpgrade(UpgradeProgress progress) throws UpgradeException;
    public void createUpgradeItems() throws UpgradeException;
}
