/*
 * Copies the cgicmd.dat file from a given source path to a destination path set through
 * setDestFile. Start and finish are logged under the fixed source Reports conf path rather than
 * the given source path.
 */
package oracle.ias.upgrade.config.reports;

import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.util.CopyFile;

public class ReportsCGICMDConfItem extends ConfigUpgradeItem 
{
    private Logger      m_logger   = null;
    private ConfigUpgrade confUpg  =    null;
    private static final String CGI_CMD          = "cgicmd.dat";
    /**
     * Computed once when the class loads, from the source home ReportsFolderHelper holds at that
     * moment; getSrcReportsConfPath ends with a separator, so the file name is appended directly.
     */
    private static final String CGI_CMD_PATH     = ReportsFolderHelper.getSrcReportsConfPath() + CGI_CMD;
    private String             srcFile           =  null;
    private String             destFile          =  null;
    
    /* srcFile : source cgicmd.dat file 
     * The destination file is set through setDestFile 
     */
    public ReportsCGICMDConfItem( ConfigUpgrade cfgUp ,String srcFile ) 
    {
        super(CGI_CMD,CGI_CMD_PATH);
        this.confUpg = cfgUp;
        m_logger = confUpg.getLogger();
        this.srcFile = srcFile;
    }    
    
    public void setDestFile (String destFile) 
    {
        this.destFile = destFile;
    }

    public void doUpgrade() 
    {
    	try
    	{
    		confUpg.logStartUpgradeItem(CGI_CMD_PATH);    		
    		CopyFile copyFile = new CopyFile();
			// destFile must be set beforehand; any failure from the copy is logged under
			// CGI_CMD_PATH and not rethrown.
			copyFile.copyFile(srcFile, destFile, null, false);
			confUpg.logFinishUpgradeItem(CGI_CMD_PATH);
    	}
    	catch (Exception e)
    	{
    		Object msgsArgs[] = {CGI_CMD_PATH}; 
        	String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED",msgsArgs);
			m_logger.log(ODLLevel.ERROR, msg,e);    		            
    	}
    }
}
