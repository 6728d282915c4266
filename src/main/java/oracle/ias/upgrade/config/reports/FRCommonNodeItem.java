/*
 * Copies one Reports support file to a destination that must be set through setDestFile before
 * doUpgrade runs. When the destination ends in "prefs.ora", the source is first rewritten by
 * handlePrefsOra into a file under the instance reports folder. That rewritten file is what gets
 * copied, and it is deleted afterwards. Failures are logged and not rethrown, so one bad file does
 * not stop the caller's loop over items.
 */
package oracle.ias.upgrade.config.reports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.util.CopyFile;

/**
 * This class  upgrade the respective fr common node.
 */

public class FRCommonNodeItem extends ConfigUpgradeItem
{
  private Logger logger = null;
  /**
   * Starts as the source path; after prefs filtering it holds the rewritten file's path, which the
   * logs and the copy then use.
   */
  private String fileName = null;
  private ConfigUpgrade confUp = null;
  private String destFile = null;

  /**
   * @param confUp ConfigUpgrade instance
   * @param fileName file name
   */
  public FRCommonNodeItem(ConfigUpgrade confUp, String fileName)
  {
    // The item name is the text after the last separator, so "/a/b/uifont.ali" gives "uifont.ali".
    // With no separator, lastIndexOf returns -1 and the whole string is used.
    super(fileName.substring(fileName.lastIndexOf(File.separatorChar) + 1), fileName);
    this.confUp = confUp;
    logger = confUp.getLogger();
    this.fileName = fileName;
  }

  /**
   * @param destFile dest file
   */
  public void setDestFile(String destFile)
  {
    this.destFile = destFile;
  }

  /**
   * This method performs upgrade for the respective fr common node
   */
  public void doUpgrade()
  {
    try
    {
      boolean deleteFile = false;
      // The suffix test also matches cagprefs.ora and cauprefs.ora.
      if (destFile.endsWith("prefs.ora"))
      {
        fileName =  handlePrefsOra(fileName);
        deleteFile = true;
      }
      confUp.logStartUpgradeItem(fileName);
      CopyFile copyFile = new CopyFile();
      copyFile.copyFile(fileName, destFile, null, false);
      if (deleteFile)
      {
        File file = new File(fileName);
        file.delete();
      }
      confUp.logFinishUpgradeItem(fileName);
    }
    catch (Exception e)
    {
      // Logs a localized message naming the file and swallows the exception.
      Object[] msgsArgs = {fileName};
      String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED", msgsArgs);
      logger.log(ODLLevel.ERROR, msg, e);
    }
  }

  /**
   * handling prefs.ora to remove pluggable data source factory = ..
   * @param sourceFile filename
   * @throws Exception
   */
  private String handlePrefsOra(String sourceFile) throws Exception
  {
    // Writes to one fixed path under the instance reports folder, so each call overwrites the
    // previous output.
    String destPath = ReportsFolderHelper.DestInstancePath + File.separatorChar + "reports"
        + File.separatorChar + "prefs.ora";
    BufferedReader fi = new BufferedReader(new FileReader(sourceFile));
    PrintWriter fw = new PrintWriter(destPath);
    String line = null;
    String str = null;

    while ((line = fi.readLine()) != null)
    {
      // Lines that mention the Express plugin factory are dropped entirely.
      if (line.contains("Reports.Express_plugin_factory")
          || line.contains("oracle.dss.pds.snapi.expresspds.ExpressPDSFactory"))
      {
        continue;
      }
      else if (line.startsWith("Reports.PluggableDataSourceFactories"))
      {
        str = line.trim();
        int index = str.indexOf("=");
        StringBuffer sb = new StringBuffer();
        if(index != -1 && index == str.length()-1)
        {
          str = fi.readLine();
        }
        if (str.contains("(") && str.contains(")"))
        {
          if (str.startsWith("Reports.PluggableDataSourceFactories"))
          {
            int ind = line.indexOf("=");
            line = line.substring(0, ind+1);
            str = str.substring(ind+1, str.length()-1);
          }
          sb.append(str);
        }
        else if (str.contains("("))
        {
          if (str.contains("Reports.PluggableDataSourceFactories"))
          {
            line = line.substring(0, (line.indexOf("=")+1));
            str = str.substring(str.indexOf("("), str.length());
          }
          sb.append(str.trim());
          while (!(str = fi.readLine()).endsWith(")"))
          {
            sb.append(str);
          }
          sb.append(str);
        }
        else
        {
          line = line.substring(0, (line.indexOf("=")+1));
          str = str.substring(str.indexOf("=")+1 , str.length());
          sb.append(str.trim());
        }
        // Splits on commas, drops the XRPDS and ExpressPDS entries, and rejoins the rest with
        // commas. For example, "a","oracle.dss.pds.bibeans.xrpds.XRPDSFactory" keeps only "a".
        StringTokenizer tkns = new StringTokenizer(sb.toString(), ",");
        StringBuffer keptFactories = new StringBuffer();
        boolean firstToken = true;
        while (tkns.hasMoreTokens() )
        {
          String token = tkns.nextToken();
          token = token.trim();
          if (token.contains("\"oracle.dss.pds.bibeans.xrpds.XRPDSFactory\"")  ||
              token.contains("\"oracle.dss.pds.snapi.expresspds.ExpressPDSFactory\""))
          {
            continue;
          }
          if (!firstToken)
          {
            keptFactories.append(",");
          }
          firstToken = false;
          keptFactories.append(token);
        }

        // Dropping the first entry also drops its '(', so it is put back. Dropping the last entry
        // also drops its ')'. Example:
        // ("a","oracle.dss.pds.bibeans.xrpds.XRPDSFactory") leaves ("a", so the ')' is put back.
        if (sb.toString().trim().startsWith("(") && keptFactories.length() > 0 && !keptFactories.toString().startsWith("("))
        {
          keptFactories.insert(0, "(");
        }
        if (keptFactories.toString().contains("(") && !keptFactories.toString().contains(")"))
        {
          keptFactories.append(")");
        }
        // If every factory is dropped, neither the key line nor the value is written; otherwise
        // they are printed on two separate lines.
        if (line != null && keptFactories.toString().length() > 0)
        {
          fw.println(line);
          fw.println(keptFactories);
        }
      }
      else
      {
        // All other lines are copied unchanged.
        fw.println(line);
      }
    }
    fi.close();
    fw.close();
    // doUpgrade copies this returned path to the destination and then deletes it.
    return destPath;
  }


}
