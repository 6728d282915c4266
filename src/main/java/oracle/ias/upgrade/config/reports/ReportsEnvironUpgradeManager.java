/*
 * Copies Reports environment settings from the source home's Windows registry key to the
 * destination's key and records them in a .reg file under the destination instance. Each home's
 * key path is the first line of its bin/oracle.KEY file. doUpgrade lists the values under the
 * source key and keeps those named with the REPORTS_ prefix that hold a non-empty value. It swaps
 * the source home path for the destination one, merges REPORTS_PATH and REPORTS_CLASSPATH with the
 * destination's existing value through getMergedValue, and writes each result to both the file and
 * the registry.
 */
package oracle.ias.upgrade.config.reports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.exception.UpgradeException;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;

public class ReportsEnvironUpgradeManager implements IReportsUpgradeManager {
	
	private ConfigUpgrade confUpg = null;
	private Logger logger = null;
	
	public ReportsEnvironUpgradeManager(ConfigUpgrade confUpg) {
		this.confUpg = confUpg;
		logger       = confUpg.getLogger();
		// Loaded before any OiipwWin32NativeCalls method runs; if the library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError and construction fails.
		System.loadLibrary("oraInstaller");
	}

	@Override
	public void createUpgradeItems() {
  	  /* Not Used for Registry Items */
    }
	
	@Override
	public void doUpgrade(UpgradeProgress progress) throws UpgradeException {
		PrintWriter pw = null;
		try
		{
		logger.log(ODLLevel.TRACE,"REPORTS_UPGRADE_ENV");
		
		String srcOHPath         = ReportsFolderHelper.getSrcOHPath();
		String destOHPath        = ReportsFolderHelper.getDestOHPath();
		String srcOrclkeypath    = ReportsFolderHelper.getSrcOrclkeyFilePath();   // Src Home OracleKey 
		BufferedReader inFile    = new BufferedReader(new FileReader(srcOrclkeypath));
        // Only the first line is read; it is used as the key path under HKEY_LOCAL_MACHINE.
        String oracleKey         = inFile.readLine();
        inFile.close();
        
		String destOrclRegFile   = ReportsFolderHelper.getDestOrclRegFilePath();  // Destination .reg file
		
		File file = new File(destOrclRegFile);
		if( !file.exists() )
		file.createNewFile();
		// PrintWriter truncates an existing file, so each run rewrites the .reg file from the
		// start.
		pw                       =  new PrintWriter(destOrclRegFile);
		
		// The .reg format requires this header line first, followed by a bracketed key line and
		// then name=value lines.
		pw.println("Windows Registry Editor Version 5.00");
		
		String destOrclkeypath   = ReportsFolderHelper.getDestOrclkeyFilePath();
		BufferedReader destKeyFile = new BufferedReader(new FileReader(destOrclkeypath));
		String newKey              = destKeyFile.readLine();
		destKeyFile.close();
		
        pw.println("[HKEY_LOCAL_MACHINE\\" + newKey + "]");
        
        // Create the destination key if it does not exist yet
		if(!OiipwWin32NativeCalls.RegKeyExists("HKEY_LOCAL_MACHINE", newKey))
		{
			OiipwWin32NativeCalls.RegCreateKey("HKEY_LOCAL_MACHINE",newKey);
		}
		// Lists the value names of the source key; only names starting with REPORTS_ are copied
		// below.
		String keys[]             = OiipwWin32NativeCalls.RegEnumValuesw32("HKEY_LOCAL_MACHINE", oracleKey);
		String oldValue           = null;
		String newValue           = null;

		for (int i=0;i<keys.length;i++)
		{
	        if (keys[i].startsWith("REPORTS_"))
	        {
		       oldValue = OiipwWin32NativeCalls.RegGetWideCharsetValue("HKEY_LOCAL_MACHINE", oracleKey, keys[i], true);
		       newValue = OiipwWin32NativeCalls.RegGetWideCharsetValue("HKEY_LOCAL_MACHINE", newKey, keys[i], true);
                 
          // Null or empty source values are neither written to the file nor set in the registry.
          if ((oldValue != null)&&(oldValue.length() > 0))
	      {
            // replace swaps every occurrence: with source home C:\old and destination home C:\new,
            // "C:\old\bin;C:\old\jlib" becomes "C:\new\bin;C:\new\jlib".
            if(oldValue.contains(srcOHPath))
               oldValue = oldValue.replace(srcOHPath,destOHPath);
            // Only these two path lists are merged, and only when the destination already holds a
            // value; every other value simply overwrites.
            if ( (keys[i].equalsIgnoreCase("REPORTS_PATH") || 
            	  keys[i].equalsIgnoreCase("REPORTS_CLASSPATH"))
            	  && newValue != null    && newValue.length() > 0
            	  ) 
            {
              oldValue = getMergedValue(oldValue,newValue);
            }                			          
            // Backslashes and quotes are escaped for .reg string syntax, so C:\new\bin is written
            // as "C:\\new\\bin", while the registry call receives the unescaped value.
            pw.println("\"" + keys[i] + "\"" + "=" + "\"" + oldValue.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
			OiipwWin32NativeCalls.RegSetValue("HKEY_LOCAL_MACHINE",newKey,keys[i], oldValue);
		  }
        }
	 }
		
	logger.log(ODLLevel.TRACE,"Upgrading registry entries: End");
	
    }
	catch (Exception e)
    {
        // Every failure, including a missing oracle.KEY file, is logged and rethrown as an
        // UpgradeException; the finally block still closes the .reg writer.
        logger.log(ODLLevel.ERROR, "REPORTS_REGISTRY_UPGRADE_FAILED",e);            
        throw new UpgradeException(ResourceBundleManager.getPluginsString("REPORTS_REGISTRY_UPGRADE_FAILED"));
    }
	finally
	{
		if (pw != null)
			pw.close();
	}
	}

	/**
	 * Splits both lists on ';', drops source entries ending in ojsp.jar or oc4j.jar, and takes the
	 * union in a HashSet, so duplicates collapse and entry order is not kept. Example: old
	 * "a;x/oc4j.jar;b" and new "b;c" give a, b and c joined by ';' in hash order, with the
	 * trailing ';' trimmed.
	 */
	private String getMergedValue(String oldValue, String newValue) 
	{
		String mergedValue = null;
		String[] oldValuesArray = oldValue.split(";");
		String[] newValuesArray = newValue.split(";");
		Set set = new HashSet();
		for (int i =0 ; i < oldValuesArray.length ; i++ )
		{
			String value = oldValuesArray[i];
			if (value.endsWith("ojsp.jar") || value.endsWith("oc4j.jar"))
			{
				continue; //Skip the oc4j jars
			}
			
			set.add(value);
		}
		
		for (int i =0 ; i < newValuesArray.length ; i++ )
		{
			String value = newValuesArray[i];
			set.add(value);
		}
		
		Iterator itr = set.iterator();
		StringBuffer sb = new StringBuffer();
		while (itr.hasNext())
		{
			String item = (String)itr.next();
			sb.append(item).append(";"); //Delimiter is ';'
		}
				
		mergedValue = sb.toString();
		
		if ( mergedValue.endsWith(";") ) 
		{
			mergedValue = mergedValue.substring(0,mergedValue.length() - 1);
		}
		
		return mergedValue;
	}
}
