/*
 * Upgrades the Reports shared support files in two phases. createUpgradeItems adds
 * FRCommonNodeItem entries, each with its destination path, to the ConfigUpgrade's shared item
 * list, and doUpgrade later walks that list and runs each such item. The FRCommonNodeItem entries
 * that doUpgrade runs are added by createUpgradeItems, so that call has to come first. On hosts
 * not classed as Windows, doUpgrade also copies several font and printer folders plus the admin
 * files. Any exception in doUpgrade is logged and rethrown as an UpgradeException that carries
 * only a localized message.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.exception.UpgradeException;
import oracle.ias.upgrade.util.CopyFile;

/**
 * This class  is responsible for handling the upgrade of the dependent FR common files
 */

public class DependentCompUpgradeManager implements IReportsUpgradeManager
{
  /**
   * Supplies the logger and the mutable item list that both phases share; createUpgradeItems
   * appends to that list and doUpgrade reads it back.
   */
  private ConfigUpgrade confUpg = null;
  private Logger logger = null;
  /**
   * Both methods apply the same Windows test; for example, arch "arm64" with os.name "Windows 10"
   * fails the arch check, so it takes the non-Windows paths.
   */
  private static final String WINDOWS = "Windows";
  private static final String WIN_ARCH32 = "x86";
  private static final String WIN_ARCH64 = "IA64";
  private static final String WIN_ARCHAMD64 = "amd64";
  private static final String OS_ARCH = "os.arch";
  private static final String OS_NAME = "os.name";

  public DependentCompUpgradeManager(ConfigUpgrade confUpg)
  {
    this.confUpg = confUpg;
    logger = confUpg.getLogger();
  }

  /**upgrades the each of the nodes in fr common that are to directly copied
   * and  includes changes to those that are require special treatment
   * @throws UpgradeException
   */

  public void doUpgrade(UpgradeProgress progress) throws UpgradeException {
    try
    {
      logger.log(ODLLevel.NOTIFICATION, "REPORTS_DEP_FILES_UPGRADE_START");
      String osArch = System.getProperty(OS_ARCH);
      String osName = System.getProperty(OS_NAME);
      // An x86, IA64 or amd64 arch counts as Windows when the OS name starts with "Windows".
      boolean winOs = ((osArch.equalsIgnoreCase(WIN_ARCH32) || osArch.equalsIgnoreCase(WIN_ARCH64) || osArch.equalsIgnoreCase(WIN_ARCHAMD64)) && osName != null && osName.startsWith(WINDOWS));
      // The list can hold items of other types; every item is given 2 progress units, but only
      // FRCommonNodeItem entries are run here.
      List items = confUpg.getUpgradeItems();
      String frCommonNode = ReportsFolderHelper.getDestFRCommonPath();
      // When the FR common destination is null, the per-item copies are skipped, but the
      // non-Windows folder copies below still run.
      if (frCommonNode != null)
      {
        for (int i=0;i<items.size();i++)
        {
          ConfigUpgradeItem item =  (ConfigUpgradeItem) items.get(i);
          item.setProgressUnits(2);
          if (item instanceof FRCommonNodeItem)
          {
            ((FRCommonNodeItem)item).doUpgrade();
          }
        }
      }
      // The four folder pairs below are each passed to copyFileNotOverwrite with the same
      // arguments: a null third argument and false.
      CopyFile copyFile = new CopyFile();
      if (!winOs)
      {
        //copy the AFM files
        String srcFolder = ReportsFolderHelper.getSrcUnixAFMFolderPath();
        String destFolder = ReportsFolderHelper.getDestUnixAFMFolderPath();
        copyFile.copyFileNotOverwrite(srcFolder, destFolder, null, false);

        //copy the HPD files
        srcFolder = ReportsFolderHelper.getSrcUnixHPDFolderPath();
        destFolder = ReportsFolderHelper.getDestUnixHPDFolderPath();
        copyFile.copyFileNotOverwrite(srcFolder, destFolder, null, false);

        //copy the PPD files
        srcFolder = ReportsFolderHelper.getSrcUnixPPDFolderPath();
        destFolder = ReportsFolderHelper.getDestUnixPPDFolderPath();
        copyFile.copyFileNotOverwrite(srcFolder, destFolder, null, false);

        //copy the TFM files
        srcFolder = ReportsFolderHelper.getSrcUnixTFMFolderPath();
        destFolder = ReportsFolderHelper.getDestUnixTFMFolderPath();
        copyFile.copyFileNotOverwrite(srcFolder, destFolder, null, false);

        String srcAdminPath = ReportsFolderHelper.getSrcUnixAdminPath();
        String destAdminPath = ReportsFolderHelper.getDestFRCommonPath();
        // Unlike the folder copies, this call passes "rgb" as the third argument, and its
        // destination is the FR common path rather than an instance folder.
        copyFile.copyFileNotOverwrite(srcAdminPath, destAdminPath, "rgb", false);

        //copy uiprint.txt to the instance admin folder
        String srcUIPrintPath = ReportsFolderHelper.getSrcUnixAdminPath() + "uiprint.txt";
        // This single file goes through copyFile with true as the last argument, unlike every
        // other copy in this method.
        copyFile.copyFile(srcUIPrintPath, ReportsFolderHelper.getDestInstUnixAdminPath(), null, true);
      }
      logger.log(ODLLevel.NOTIFICATION, "REPORTS_DEP_FILES_UPGRADE_COMPLETE");
    }
    catch (Exception e)
    {
      // The original exception reaches only the log; callers get just the localized message.
      logger.log(ODLLevel.ERROR, "REPORTS_DEP_FILES_UPGRADE_FAILED", e);
      String msg = ResourceBundleManager.getPluginsString("REPORTS_DEP_FILES_UPGRADE_FAILED");
      throw new UpgradeException(msg);
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.ias.upgrade.config.reports.IReportsUpgradeManager#createUpgradeItems()
   */
  public void createUpgradeItems() throws UpgradeException
  {
    logger.log(ODLLevel.NOTIFICATION, "REPORTS_DEP_FILES_UPGRADE_ITEMS_START");
    List upgrdItems = confUpg.getUpgradeItems();
    FRCommonNodeItem frItem = null;
    // Each FR common file goes to the instance admin path under its own name. For example,
    // uifont.ali goes to destUnixAdminPath + "uifont.ali", while screenprinter.ppd goes into the
    // "PPD" subfolder there.
    String destUnixAdminPath = ReportsFolderHelper.getDestInstUnixAdminPath();
    // Only files that exist on disk are listed, so a missing source file produces no item at all.
    List frFiles = getFRCommonFiles();
    for (int i=0;i<frFiles.size();i++)
    {
      frItem =  new FRCommonNodeItem(confUpg,(String)frFiles.get(i));
      if (frItem.getName().indexOf("screenprinter.ppd") != -1)
      {
        frItem.setDestFile(destUnixAdminPath + "PPD" + File.separator + "screenprinter.ppd");
      }
      else
      {
        frItem.setDestFile(destUnixAdminPath + frItem.getName());
      }
      upgrdItems.add(frItem);
    }

    String osArch = System.getProperty(OS_ARCH);
    String osName = System.getProperty(OS_NAME);
    boolean winOs = ((osArch.equalsIgnoreCase(WIN_ARCH32) || osArch.equalsIgnoreCase(WIN_ARCH64) || osArch.equalsIgnoreCase(WIN_ARCHAMD64)) && osName != null && osName.startsWith(WINDOWS));
    // Windows takes cagprefs.ora and cauprefs.ora from the source home, and other hosts take a
    // single prefs.ora. All three names end in "prefs.ora", so FRCommonNodeItem filters each of
    // them before copying.
    if (winOs)
    {
      String srcCagPrefs = ReportsFolderHelper.getSrcOHPath() + File.separator + "cagprefs.ora";
      String srcCauPrefs = ReportsFolderHelper.getSrcOHPath()+ File.separator +  "cauprefs.ora";
      String destFolder = ReportsFolderHelper.getDestPrefsOraPath();
      frItem =  new FRCommonNodeItem(confUpg,srcCagPrefs);
      frItem.setDestFile(destFolder + "cagprefs.ora");
      upgrdItems.add(frItem);
      frItem =  new FRCommonNodeItem(confUpg,srcCauPrefs);
      frItem.setDestFile(destFolder + "cauprefs.ora");
      upgrdItems.add(frItem);
    }
    //otherwise upgrade prefs.ora
    else
    {
      String srcPrefs = ReportsFolderHelper.getSrcUnixuserPrefs() + "prefs.ora";
      String destPrefs = ReportsFolderHelper.getDestInstUnixToolsPath() + "prefs.ora";
      frItem =  new FRCommonNodeItem(confUpg, srcPrefs);
      frItem.setDestFile(destPrefs);
      upgrdItems.add(frItem);
    }
    logger.log(ODLLevel.NOTIFICATION, "REPORTS_DEP_FILES_UPGRADE_ITEMS_COMPLETE");
  }

  /**
   * gets the fr common nodes
   * @return
   */
  private List  getFRCommonFiles()
  {
    List filesList = new ArrayList();
    String path = ReportsFolderHelper.getSrcUnixAdminPath();
    String fileName = path+ "Tk2Motif.rgb";
    File file = new File(fileName);
    if (file.exists())
    {
      filesList.add(file.getAbsolutePath());
    }
    fileName = path + "Tk2Motif_UTF8.rgb";
    file = new File(fileName);
    if (file.exists())
    {
      filesList.add(file.getAbsolutePath());
    }
    fileName = path + "uifont.ali";
    file = new File(fileName);
    if (file.exists())
    {
      filesList.add(file.getAbsolutePath());
    }
    fileName = path + "uiscreenprint.txt";
    file = new File(fileName);
    if (file.exists())
    {
      filesList.add(file.getAbsolutePath());
    }
    fileName = ReportsFolderHelper.getSrcUnixPPDFolderPath() + "screenprinter.ppd";
    file = new File(fileName);
    if (file.exists())
    {
      filesList.add(file.getAbsolutePath());
    }

    return filesList;
  }


}
