// Stands in for the host upgrade framework: loads the Reports plug-in and runs it once.
package oracle.ias.upgrade;

import oracle.ias.upgrade.config.reports.ReportsConfigUpgrade;
import oracle.ias.upgrade.exception.UpgradeException;

/**
 * The start. Settings come from the upgrade.* system properties named in the README.
 */
public class RunUpgrade
{
    public static void main(String[] args)
    {
        try
        {
            ReportsConfigUpgrade upgrade = new ReportsConfigUpgrade("reports", "Reports");
            upgrade.createUpgradeItems();
            upgrade.doUpgrade(new UpgradeProgress());
            String[] text = upgrade.getPostUpgradeText();
            if (text != null)
            {
                for (int i = 0; i < text.length; i++)
                {
                    System.out.println(text[i]);
                }
            }
        }
        catch (UpgradeException e)
        {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
