// Stands in for the host upgrade framework's progress report.
package oracle.ias.upgrade;

/**
 * Prints the name of each configuration document as it is upgraded and counts the finished ones.
 */
public class UpgradeProgress
{
    private int m_currentCount = 0;

    public void processingConfigDoc(String name)
    {
        System.out.println("[" + (m_currentCount + 1) + "] Upgrading " + name);
    }

    public void incCurrentCount()
    {
        m_currentCount++;
    }
}
