/*
 * Builds the file system paths the Reports upgrade uses from three roots read from HomeManager
 * when the class loads: the source home, the destination home and the destination instance. Each
 * getter builds its string anew with the platform separator, so results follow any later
 * assignment to the public static fields. Many directory getters end with a separator so a file
 * name can be appended directly, but getSrcOHBinPath, getDestOHBinPath, getSrcWinFontPath and
 * getDestWinFontPath do not. Callers must match this when concatenating.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;

import oracle.ias.upgrade.HomeManager;

public class ReportsFolderHelper 
{
    /**
     * Read from HomeManager once, during class initialisation, so the values HomeManager reports
     * at that moment are the ones every getter uses unless these public, non-final fields are
     * reassigned.
     */
    public static String SRCOHPath        =           HomeManager.getSourceHomePath();
    public static String DESTOHPath       =           HomeManager.getDestHomePath();
    /**
     * Root for the instance-side paths: the .reg file, the server directory, the component config
     * folders and the install properties file.
     */
    public static String DestInstancePath =           HomeManager.getDestInstancePath(); 
    
    public static String getSrcOHPath()
    {
        return SRCOHPath;
    }

    public static String getDestOHPath()
    {
        return DESTOHPath;
    }   
    
    /**
     * Example: with source home /s this yields /s/bin on Unix, with no trailing separator.
     */
    public static String getSrcOHBinPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).append("bin").toString();
    }
    
    public static String getDestOHBinPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).append("bin").toString();
    }
    
    /**
     * The oracle.KEY file in the source bin directory; ReportsEnvironUpgradeManager reads its
     * first line as the source registry key.
     */
    public static String getSrcOrclkeyFilePath()
    {
        return new StringBuffer(getSrcOHBinPath()).append(File.separatorChar).append("oracle.KEY").toString();
    }
    
    /**
     * Same file in the destination home; its first line names the key that receives the copied
     * registry values.
     */
    public static String getDestOrclkeyFilePath()
    {
        return new StringBuffer(getDestOHBinPath()).append(File.separatorChar).append("oracle.KEY").toString();
    }

    /**
     * Under the destination instance, not the destination home: <instance>/reports/reports.reg.
     */
    public static String getDestOrclRegFilePath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).append("reports").append(File.separatorChar).append("reports.reg").toString();
    }
    
    /**
     * Ends with a separator; ReportsCGICMDConfItem appends cgicmd.dat to it directly.
     */
    public static String getSrcReportsConfPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
        					append("reports").append(File.separatorChar).append("conf").
        					append(File.separatorChar).toString(); 
    }
    
    /**
     * Same layout as the source version: <dest home>/reports/conf/ with a trailing separator.
     */
    public static String getDestReportsConfPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
                            append("reports").append(File.separatorChar).append("conf").
                            append(File.separatorChar).toString();
    }
    
    /**
     * No trailing separator: <source home>/tools/common.
     */
    public static String getSrcWinFontPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
                                           append("tools").append(File.separatorChar).
                                           append("common").toString();
    }
    
    public static String getDestWinFontPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
                                           append("tools").append(File.separatorChar).
                                           append("common").toString();
    }
    
    /**
     * <source home>/guicommon/tk/admin/ with a trailing separator; the source PPD, AFM, HPD and
     * TFM folder getters append to it.
     */
    public static String getSrcUnixAdminPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
                                           append("guicommon").append(File.separatorChar).
                                           append("tk").append(File.separatorChar).
                                           append("admin").append(File.separatorChar).toString();
    }
    
    public static String getDestUnixAdminPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
                                           append("guicommon").append(File.separatorChar).
                                           append("tk").append(File.separatorChar).
                                           append("admin").append(File.separatorChar).toString();
    }
    
    /**
     * Template directory in the destination home, unlike the instance-based admin paths below it.
     */
    public static String getDestFRCommonPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
                                           append("frcommon").append(File.separatorChar).
                                           append("templates").append(File.separatorChar).
                                           append("tk").append(File.separatorChar).
                                           append("config").append(File.separatorChar).toString();
    }
    
    /**
     * <instance>/config/FRComponent/frcommon/tools/admin/; getDestInstUnixToolsPath builds exactly
     * the same string.
     */
    public static String getDestPrefsOraPath()
    {
      return new StringBuffer(DestInstancePath).append(File.separatorChar).
      						   append("config").append(File.separatorChar).
      						   append("FRComponent").append(File.separatorChar).
      						   append("frcommon").append(File.separatorChar).
      						   append("tools").append(File.separatorChar).
      						   append("admin").append(File.separatorChar).toString();

    }
    
    /**
     * Instance-side counterpart of getDestUnixAdminPath, placing guicommon/tk/admin under
     * config/FRComponent/frcommon.
     */
    public static String getDestInstUnixAdminPath()
    {
            return new StringBuffer(DestInstancePath).append(File.separatorChar).
            					   append("config").append(File.separatorChar).
            					   append("FRComponent").append(File.separatorChar).
            					   append("frcommon").append(File.separatorChar).
            					   append("guicommon").append(File.separatorChar).
            					   append("tk").append(File.separatorChar).
            					   append("admin").append(File.separatorChar).toString();
    }
    
    public static String getDestInstUnixToolsPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
        						  append("config").append(File.separatorChar).
        						  append("FRComponent").append(File.separatorChar).
        						  append("frcommon").append(File.separatorChar).
        						  append("tools").append(File.separatorChar).
                                           append("admin").append(File.separatorChar).toString();
    }
    
    /**
     * Example: source home /s gives /s/guicommon/tk/admin/PPD/; the admin path already ends with a
     * separator, so none is added before the folder name.
     */
    public static String getSrcUnixPPDFolderPath()
    {
        return new StringBuffer(getSrcUnixAdminPath()).
                                            append("PPD").
                                            append(File.separatorChar).
                                            toString();
    }

    /**
     * Destination-home PPD folder, built the same way from getDestUnixAdminPath.
     */
    public static String getDestUnixPPDFolderPath()
    {
        return new StringBuffer(getDestUnixAdminPath()).
                                            append("PPD").
                                            append(File.separatorChar).
                                            toString();
    }
    
    /**
     * Same pattern as the PPD getters, and likewise for HPD and TFM below: admin path plus folder
     * name plus a trailing separator.
     */
    public static String getSrcUnixAFMFolderPath()
    {
        return new StringBuffer(getSrcUnixAdminPath()).
                                            append("AFM").
                                            append(File.separatorChar).
                                            toString();
    }
    
    public static String getDestUnixAFMFolderPath()
    {
        return new StringBuffer(getDestUnixAdminPath()).
                                            append("AFM").
                                            append(File.separatorChar).
                                            toString();
    }
    
    public static String getSrcUnixHPDFolderPath()
    {
        return new StringBuffer(getSrcUnixAdminPath()).
                                            append("HPD").
                                            append(File.separatorChar).
                                            toString();
    }

    public static String getDestUnixHPDFolderPath()
    {
        return new StringBuffer(getDestUnixAdminPath()).
                                            append("HPD").
                                            append(File.separatorChar).
                                            toString();
    }
    
    public static String getSrcUnixTFMFolderPath()
    {
        return new StringBuffer(getSrcUnixAdminPath()).
                                            append("TFM").
                                            append(File.separatorChar).
                                            toString();
    }
    
    public static String getDestUnixTFMFolderPath()
    {
        return new StringBuffer(getDestUnixAdminPath()).
                                            append("TFM").
                                            append(File.separatorChar).
                                            toString();
    }							
    
    /**
     * The source side comes from the home while the destination side at the next method comes from
     * the instance, so the server directory moves from <source home>/reports/server/ to
     * <instance>/reports/server/.
     */
    public static String getSrcReportsServerPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
                                           append("reports").append(File.separatorChar).
                                           append("server").append(File.separatorChar).toString();
    }
    
    public static String getDestReportsServerPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
		                                          append("reports").append(File.separatorChar).
		                                          append("server").append(File.separatorChar).toString();
    }
    
    public static String getSrcReportsResPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
                                           append("reports").append(File.separatorChar).
                                           append("res").append(File.separatorChar).toString();
    }

    public static String getDestReportsResPath()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
                                           append("reports").append(File.separatorChar).
                                           append("res").append(File.separatorChar).toString();
    }
    
    /**
     * <source home>/reports/plugins/resource/; the destination counterpart sits under the instance
     * instead of the home.
     */
    public static String getSrcReportsPluginResPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
                                           append("reports").append(File.separatorChar).
                                           append("plugins").append(File.separatorChar).
                                           append("resource").append(File.separatorChar).toString();
    }
    
    public static String getDestReportsPluginResPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
		                                          append("reports").append(File.separatorChar).
		                                          append("plugins").append(File.separatorChar).
		                                          append("resource").append(File.separatorChar).
		                                          toString();
    }
    
    /**
     * Full path of the opmn.xml file itself, whereas getSrcOPMNFilePath returns only its folder
     * with a trailing separator.
     */
    public static String getSrcOpmnPath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
		 								   append("opmn").append(File.separatorChar).
		 								   append("conf").append(File.separatorChar).
		 								   append("opmn.xml").toString();        
    }
    
    /**
     * <source home>/tools/admin/ with a trailing separator.
     */
    public static String getSrcUnixuserPrefs()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).
		                                   append("tools").append(File.separatorChar).
		                                   append("admin").append(File.separatorChar).
		                                   toString();
    }
    
    /**
     * Builds the same string as getDestReportsConfPath.
     */
    public static String getDestRepBinaryConf()
    {
        return new StringBuffer(DESTOHPath).append(File.separatorChar).
		                                    append("reports").append(File.separatorChar).
		                                    append("conf").append(File.separatorChar).
		                                    toString();
    }
    
    // Returns the folder containing opmn.xml 
    public static String getSrcOPMNFilePath()
    {
        return new StringBuffer(SRCOHPath).append(File.separatorChar).append("opmn").
        			append(File.separatorChar).append("conf").append(File.separatorChar).
        			toString();
        		
    }
    
    /**
     * Instance component folder <instance>/config/ReportsServerComponent/; the tools and bridge
     * getters below follow the same config/<component>/ pattern.
     */
    public static String getDestReportsComponentPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
        							append("config").append(File.separatorChar).
        							append("ReportsServerComponent").append(File.separatorChar).
        							toString(); 
    }
    
    public static String getDestReportsToolsPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
        							append("config").append(File.separatorChar).
        							append("ReportsToolsComponent").append(File.separatorChar).
        							append("ReportsTools").append(File.separatorChar).
        							toString(); 
    }
    
    public static String getDestBridgePath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
								append("config").append(File.separatorChar).
								append("ReportsBridgeComponent").append(File.separatorChar).
								toString();
    }
    
    /**
     * <instance>/config/OPMN/opmn/ with a trailing separator.
     */
    public static String getDestOpmnPath()
    {
        return new StringBuffer(DestInstancePath).append(File.separatorChar).
								append("config").append(File.separatorChar).
								append("OPMN").append(File.separatorChar).
								append("opmn").append(File.separatorChar).
								toString();
    }
    
    /**
     * Scratch location in the destination home: <dest home>/upgrade/temp/.
     */
    public static String getDestUpgradeTempLocation()
    {
    	return new StringBuffer(DESTOHPath).append(File.separatorChar).
		                                    append("upgrade").append(File.separatorChar).
		                                    append("temp").append(File.separatorChar).
		                                    toString();
    }
    
    /**
     * Points at the targets.xml file itself under <source home>/sysman/emd, with no trailing
     * separator.
     */
    public static String getSrcTargetsLocation()
    {
    	return new StringBuffer(SRCOHPath).append(File.separatorChar).
		                                   append("sysman").append(File.separatorChar).
		                                   append("emd").append(File.separatorChar).
		                                   append("targets.xml").toString();
    }
    
    public static String getDestRepInstallPropsLocation()
    {
    	//    <destination instance>/reports/reports_install.properties
    	return new StringBuffer(DestInstancePath).append(File.separatorChar).
		                                    append("reports").append(File.separatorChar).
		                                    append("reports_install.properties").
		                                    toString();    	
    }
}
