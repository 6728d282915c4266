/*
 * Turns a source Reports configuration folder into upgrade items and then runs them.
 * createUpgradeItems first scans the .conf files with populateConfFiles, sorting them into server
 * and bridge maps by XML root element. It then adds items for proxyinfo.xml, rwservlet.properties,
 * the key map file and opmn.xml, and finally per-server and per-bridge items to the item list held
 * by confUpg. A network or data-source file that several servers or bridges share becomes one item
 * with several destinations, found again by a case-insensitive name lookup. doUpgrade reads that
 * same list, so it depends on createUpgradeItems having run. It copies the server and resource
 * folders, may carry the source HTTP port into the install properties, provisions missing server
 * and bridge components, and then upgrades each item, logging failures one item at a time.
 */
package oracle.ias.upgrade.config.reports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import oracle.as.config.DomainConnectionInfo;
import oracle.as.config.OracleASComponent;
import oracle.as.config.OracleASComponentProperties;
import oracle.as.config.impl.InstallerProvisionFactory;
import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.Environment;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.UpgradeProgress;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.exception.CopyFileException;
import oracle.ias.upgrade.exception.UpgradeException;
import oracle.ias.upgrade.util.CopyFile;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReportsDataUpgradeManager implements IReportsUpgradeManager {

  private static final String     PROTOCOL                    = "t3";
  private static final String     JNDI_ROOT                   = "/jndi/";
  private static final String     MBEAN_SERVER                = "weblogic.management.mbeanservers.domainruntime";
  private static final String     REGISTER_MBEAN_NAME         = "oracle.as.management.mbeans.register:Location=AdminServer,type=register";
  private static final String     EM_MBEAN_NAME_PREFIX        = "oracle.as.management.mbeans.register:type=SystemComponent,name=";
  private static final String     EM_COMP_MBEAN_ATTR_NAME     = "EMInstanceProperties";
  /**
   * Property NAME that getSrcOHSPort looks for under an oracle_repserv target to find the source
   * HTTP port.
   */
  private static final String     ATTR_HTTPPORT_NAME          = "HTTPPort";
  private static final String     ATTR_SERVLET_NAME           = "Servlet";
  private static final String     JAVA_LANG_STRING            = "java.lang.String";
  private static final String     JAVAX_TABULAR_DATA          = "javax.management.openmbean.TabularData";
  private static final String     BYTE_ARRAY                  = "[B";
  private static final String     JAVA_LANG_INTEGER           = "java.lang.Integer";
  private static final String     UPDATE_COMPONENT            = "updateComponent";
  List                            m_nonConfigItems            = null;
  /**
   * Filled by populateConfFiles with one map per server file, keyed servername, serverfilepath and
   * networkfilename, plus jdbcpdsfile, xmlpdsfile and textpdsfile only when the file names those
   * plugins.
   */
  List                            m_serverConfFiles           = null;
  /**
   * Filled by populateConfFiles with one map per bridge file, keyed bridgename, bridgefilepath and
   * networkfilename.
   */
  List                            m_bridgeConfFiles           = null;
  Map                             filesMap                    = null;
  Logger                          logger                      = null;
  ConfigUpgrade                   confUpg                     = null;

  /**
   * Takes its logger from confUpg so every message goes to the upgrade log; the server and bridge
   * lists start empty and are filled only by populateConfFiles.
   */
  public ReportsDataUpgradeManager(ConfigUpgrade confUpg) {
    this.confUpg = confUpg;
    logger = confUpg.getLogger();
    m_nonConfigItems = new ArrayList();
    m_serverConfFiles = new ArrayList();
    m_bridgeConfFiles = new ArrayList();
    filesMap = new HashMap();
  }

  /**
   * The order of steps matters: proxyinfo.xml and opmn.xml are added before addServerConfFiles,
   * because that method looks them up by name to attach server destinations and server names to
   * them.
   */
  @Override
  public void createUpgradeItems() throws UpgradeException {
    try {
      logger.log(ODLLevel.NOTIFICATION, "REPORTS_UPGRADE_ITEMS");
      List upgrdItems = confUpg.getUpgradeItems();
      String appPath = confUpg.getComponentDestApplDir("reports");
      // Destination folder of the in-process server, used for rwservlet.properties, the key map
      // file and the in-process rwserver.conf.
      String inprocessServerPath = appPath + File.separator + "configuration";
      File file = null;

      // The source path is joined to file names with no separator added, so it must already end
      // with one.
      String srcConfPath = ReportsFolderHelper.getSrcReportsConfPath();
      // Must come before addServerConfFiles and addBridgeConfFiles, which only walk the lists this
      // call fills.
      populateConfFiles();

      file = new File(srcConfPath + "proxyinfo.xml");
      if (file.exists()) {
        upgrdItems.add(new ReportsProxyInfoItem(confUpg, file.getAbsolutePath()));
      }
      file = new File(srcConfPath + "rwservlet.properties");
      if (file.exists()) {
        ReportsServletConfItem servletConf =
          new ReportsServletConfItem(confUpg, file.getAbsolutePath());
        servletConf.setDestFile(inprocessServerPath + File.separator +
                                "rwservlet.properties");
        upgrdItems.add(servletConf);
      }
      // A KEYMAPFILE entry in rwservlet.properties overrides the default cgicmd.dat in the source
      // folder; a null or empty value falls back to the default. Either way the destination name
      // is cgicmd.dat.
      String cgicmdFile = getCGICMDFilePath();
      if (cgicmdFile != null && cgicmdFile.length() > 0) {
        file = new File(cgicmdFile);
      } else {
        file = new File(srcConfPath + "cgicmd.dat");
      }
      if (file.exists()) {
        ReportsCGICMDConfItem cgiConf =
          new ReportsCGICMDConfItem(confUpg, file.getAbsolutePath());
        cgiConf.setDestFile(inprocessServerPath + File.separator +
                            "cgicmd.dat");
        upgrdItems.add(cgiConf);
      }

      // The opmn.xml source comes from the OPMN folder, not the reports configuration folder, and
      // its destination is the destination OPMN folder.
      file = new File(ReportsFolderHelper.getSrcOPMNFilePath() + "opmn.xml");
      if (file.exists()) {
        ReportsOPMNItem opmnItem =
          new ReportsOPMNItem(confUpg, file.getAbsolutePath());
        opmnItem.setDestFile(ReportsFolderHelper.getDestOpmnPath() +
                             "opmn.xml");
        upgrdItems.add(opmnItem);
      }
      addServerConfFiles(upgrdItems);
      addBridgeConfFiles(upgrdItems);
      logger.log(ODLLevel.NOTIFICATION, "REPORTS_UPGRADE_ITEMS_COMPLETE");
    } catch (Exception e) {
      logger.log(ODLLevel.ERROR, "REPORTS_UPGRADE_ITEMS_FAILED", e);
      String msg =
        ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_ITEMS_FAILED");
      throw new UpgradeException(msg);
    }
  }

  /**
   * Reads KEYMAPFILE from the source rwservlet.properties on each call. It returns null when the
   * file is missing, cannot be read or lacks the key, because every exception is swallowed.
   */
  public String getCGICMDFilePath() {
    String keymapfile = null;
    try {
      java.util.Properties props = new java.util.Properties();
      try (FileInputStream in = new FileInputStream(ReportsFolderHelper.getSrcReportsConfPath() +
                                                    "rwservlet.properties")) {
        props.load(in);
      }
      keymapfile = props.getProperty("KEYMAPFILE");
    } catch (Exception e) {
    }
    return keymapfile;
  }

  /**
   * Each bridge gets its own rwbridge.conf destination under destBridgePath/<bridgename>. Its
   * network file is shared with any server or bridge that names the same file, so one network item
   * gathers a destination from each of them.
   */
  private void addBridgeConfFiles(List upgrdItems) {
    File file = null;
    String destBridgePath = ReportsFolderHelper.getDestBridgePath();
    String srcConfPath = ReportsFolderHelper.getSrcReportsConfPath();
    for (int i = 0; i < m_bridgeConfFiles.size(); i++) {
      Map bridgemap = (Map)m_bridgeConfFiles.get(i);
      String bridgeFilePath = (String) bridgemap.get("bridgefilepath");
      String bridgeName = (String) bridgemap.get("bridgename");
      ReportsBridgeConfItem bridgeConfigItem =
        new ReportsBridgeConfItem(confUpg, bridgeFilePath);
      bridgeConfigItem.setDestFile(destBridgePath + File.separator +
                                   bridgeName + File.separator +
                                   "rwbridge.conf");
      upgrdItems.add(bridgeConfigItem);

      String networkFile = (String) bridgemap.get("networkfilename");
      networkFile = srcConfPath + networkFile;
      file = new File(networkFile);
      if (file.exists()) {
        ReportsNetworkConfItem networkItem =
          (ReportsNetworkConfItem)getItemFromUpgItems(file.getName());
        if (networkItem == null) {
          networkItem =
              new ReportsNetworkConfItem(confUpg, file.getAbsolutePath());
          upgrdItems.add(networkItem);
        }
        // An example: bridge b1 adds destBridgePath/b1/rwnetwork.conf to the shared network item.
        networkItem.addDestFile(destBridgePath + File.separator + bridgeName +
                                File.separator + "rwnetwork.conf");
      }
    }
  }

  /**
   * Picks the destination folder from the server's name. An in-process server, the one named by
   * SERVER in rwservlet.properties, goes to the application configuration folder. rwbuilder goes
   * to the tools folder as rwbuilder.conf. Any other server goes to destServerPath/<name>, for
   * example rep_a gives destServerPath/rep_a/rwserver.conf.
   */
  private void addServerConfFiles(List upgrdItems) {
    File file = null;
    String srcConfPath = ReportsFolderHelper.getSrcReportsConfPath();
    List serversList = new ArrayList();
    try {
      String appPath = confUpg.getComponentDestApplDir("reports");
      String destInProcServerPath = appPath + File.separator + "configuration";
      String destServerPath =
        ReportsFolderHelper.getDestReportsComponentPath();
      String destToolsPath = ReportsFolderHelper.getDestReportsToolsPath();
      // Set once per server and reused for that server's network, proxy and data-source
      // destinations, so all of its files land in the same folder.
      String destPath = null;

      for (int i = 0; i < m_serverConfFiles.size(); i++) {
        Map servermap = (Map)m_serverConfFiles.get(i);
        String serverName = (String) servermap.get("servername");
        String serverFilePath = (String) servermap.get("serverfilepath");
        ReportsServerConfigItem serverItem =
          new ReportsServerConfigItem(confUpg, serverFilePath);
        String destFile = null;
        if (isInProcessServer(serverName)) {
          destPath = destInProcServerPath;
          destFile = destPath + File.separator + "rwserver.conf";
        } else if (serverName.equalsIgnoreCase("rwbuilder")) {
          destPath = destToolsPath;
          destFile = destPath + File.separator + "rwbuilder.conf";
        } else {
          destPath = destServerPath + File.separator + serverName;
          destFile = destPath + File.separator + "rwserver.conf";
          // Only standalone servers are recorded; the OPMN item receives this list at the end of
          // the method.
          serversList.add(serverName);
        }
        serverItem.addDestFile(destFile);
        upgrdItems.add(serverItem);
        // Every server except rwbuilder, in-process ones included, adds its rwserver.conf path as
        // a destination of the proxyinfo.xml item, if that item exists.
        if (!serverName.equalsIgnoreCase("rwbuilder")) {
          ReportsProxyInfoItem proxyItem =
            (ReportsProxyInfoItem)getItemFromUpgItems("proxyinfo.xml");
          if (proxyItem != null) {
            proxyItem.addDestFile(destPath + File.separator + "rwserver.conf");
          }
        }
        String networkFile = (String) servermap.get("networkfilename");
        networkFile = srcConfPath + networkFile;
        file = new File(networkFile);
        if (file.exists()) {
          ReportsNetworkConfItem networkItem =
            (ReportsNetworkConfItem)getItemFromUpgItems(file.getName());
          if (networkItem == null) {
            networkItem =
                new ReportsNetworkConfItem(confUpg, file.getAbsolutePath());
            upgrdItems.add(networkItem);
          }

          networkItem.addDestFile(destPath + File.separator +
                                  "rwnetwork.conf");
        }
        // Data-source keys exist in the map only when the server file names that plugin, so a null
        // here means the server does not use it. A named file that is missing from the source
        // folder is also skipped.
        String jdbcpdsFile = (String) servermap.get("jdbcpdsfile");
        if (jdbcpdsFile != null) {
          file = new File(srcConfPath + jdbcpdsFile);
          if (file.exists()) {
            ReportsJDBCPDSConfItem jdbcItem =
              (ReportsJDBCPDSConfItem)getItemFromUpgItems(file.getName());
            if (jdbcItem == null) {
              jdbcItem =
                  new ReportsJDBCPDSConfItem(confUpg, file.getAbsolutePath());
              upgrdItems.add(jdbcItem);
            }

            jdbcItem.addDestFile(destPath + File.separator + "jdbcpds.conf");
          }
        }
        String xmlpdsFile = (String) servermap.get("xmlpdsfile");
        if (xmlpdsFile != null) {
          file = new File(srcConfPath + xmlpdsFile);
          if (file.exists()) {
            ReportsXMLPDSConfItem xmlItem =
              (ReportsXMLPDSConfItem)getItemFromUpgItems(file.getName());
            if (xmlItem == null) {
              xmlItem =
                  new ReportsXMLPDSConfItem(confUpg, file.getAbsolutePath());
              upgrdItems.add(xmlItem);
            }
            xmlItem.addDestFile(destPath + File.separator + "xmlpds.conf");
          }
        }
        String textpdsFile = (String) servermap.get("textpdsfile");
        if (textpdsFile != null) {
          file = new File(srcConfPath + textpdsFile);
          if (file.exists()) {
            ReportsTextPDSConfItem textItem =
              (ReportsTextPDSConfItem)getItemFromUpgItems(file.getName());
            if (textItem == null) {
              textItem =
                  new ReportsTextPDSConfItem(confUpg, file.getAbsolutePath());
              upgrdItems.add(textItem);
            }
            textItem.addDestFile(destPath + File.separator + "textpds.conf");
          }
        }
      }
    } catch (Exception e) {
      logger.log(ODLLevel.WARNING, "UNEXPECTED_EXCEPTION", e);
    }
    ReportsOPMNItem opmnItem =
      (ReportsOPMNItem)getItemFromUpgItems("opmn.xml");
    if (opmnItem != null) {
      opmnItem.setServerNames(serversList);
    }
  }

  /**
   * The server folder is copied with overwriting. The resource and plugin resource folders use
   * copyFileNotOverwrite, which keeps files already at the destination. A CopyFileException from
   * any step skips the copies after it and is only logged.
   */
  public void copyConfFilesFromOldAS() {
    try {
      CopyFile copyFile = new CopyFile();
      copyFile.copyFile(ReportsFolderHelper.getSrcReportsServerPath(),
                        ReportsFolderHelper.getDestReportsServerPath(), null,
                        false);
      copyFile.copyFileNotOverwrite(ReportsFolderHelper.getSrcReportsResPath(),
                                    ReportsFolderHelper.getDestReportsResPath(),
                                    null, false);
      copyFile.copyFileNotOverwrite(ReportsFolderHelper.getSrcReportsPluginResPath(),
                                    ReportsFolderHelper.getDestReportsPluginResPath(),
                                    null, false);

    } catch (CopyFileException e) {
      logger.log(ODLLevel.WARNING, "UNEXPECTED_EXCEPTION", e);
    }
  }
  /**
   * Lists the source configuration folder and parses each .conf file to read its root element.
   * Files with a bridge or server root are recorded in the bridge or server list, and any other
   * root is ignored. Each file runs in its own try, so one unreadable file is logged and the scan
   * goes on.
   */
  private void populateConfFiles() {
    File confDir = new File(ReportsFolderHelper.getSrcReportsConfPath());
    String[] confFiles = confDir.list();
    // Built once before the loop. Only lines that hold the exact "file:" prefix followed by the
    // source reports/dtd path are rewritten during a retry.
    String reportsDtdPath = ReportsFolderHelper.getSrcOHPath() + "/reports/dtd/";
    String toBeReplaced = "file:" + reportsDtdPath;
    String replacementString = "file:\\\\" + reportsDtdPath;
    // File.list returns null when the path is not a readable directory, so a missing folder leaves
    // both lists empty.
    if (confFiles != null && confFiles.length > 0) {
      File currFile = null;
      String fileName = null;
      String filePath = null;
      for (int i = 0; i < confFiles.length; i++) {
        try {
          currFile = new File(ReportsFolderHelper.getSrcReportsConfPath() + confFiles[i]);
          ReportsSAXHandler handler = null;
          String rootElement = null;
          if (currFile != null) {
            fileName = currFile.getName();
            filePath = currFile.getAbsolutePath();
            if (fileName == null || !(fileName.endsWith(".conf"))) {
              continue;
            }
            handler = new ReportsSAXHandler(currFile);
            rootElement = handler.getRoot();
            // A null root means the first parse failed. Retry on a copy in the upgrade temp
            // folder, where each "file:" reference into the source reports/dtd folder gets two
            // backslashes after the colon. If the retry throws, the failure is logged and the file
            // is skipped.
            if (rootElement == null) {
              // Retry parsing on a temp copy with the DTD file URLs rewritten
              try {
                String tempFilePath =
                  ReportsFolderHelper.getDestUpgradeTempLocation() +
                  fileName;
                File tempFile = new File(tempFilePath);
                  // A copy left by an earlier run is removed first, and deleteOnExit removes the
                  // new one when the JVM ends.
                  if (tempFile.exists()) {
                      tempFile.delete();
                  }
                tempFile.createNewFile();
                tempFile.deleteOnExit();
                PrintWriter pw = new PrintWriter(tempFile);
                BufferedReader currFileReader =
                  new BufferedReader(new FileReader(filePath));
                String line = null;
                while (true) {
                  line = currFileReader.readLine();
                  if (line == null)
                    break;
                  if (line.contains(toBeReplaced)) {
                    line = line.replace(toBeReplaced, replacementString);
                  }
                  pw.println(line);
                }
                currFileReader.close();
                pw.close();
                // From here on filePath points at the rewritten copy, so the Config parse below
                // and the item later built from the map both read the copy and not the original
                // file.
                filePath = tempFilePath;
                handler = new ReportsSAXHandler(tempFile);
                rootElement = handler.getRoot();
              } catch (Exception ex) {
                Object[] msgsArgs = { filePath };
                logger.log(ODLLevel.WARNING, ResourceBundleManager.getPluginsString(
                             "REPORTS_PARSE_FILE_FAILED", msgsArgs), ex);
              }
            }
            // Root names are compared ignoring case. A root that is neither bridge nor server, or
            // a null root after the retry, leaves the file unrecorded.
            if (rootElement != null) {
              if (rootElement.equalsIgnoreCase("bridge")) {
                Map bridgeMap = new HashMap();
                String bridgeName = fileName.substring(0, fileName.indexOf(".conf"));
                // Keeps the text after "repbrg_". For example, "repbrg_b1.conf" becomes
                // "repbrg_b1" and then "b1". If "repbrg_" is absent, the whole name is kept.
                if (bridgeName.contains("repbrg_"))
                  bridgeName = bridgeName.substring(bridgeName.indexOf("repbrg_") + 7);
                bridgeMap.put("bridgename", bridgeName);
                bridgeMap.put("bridgefilepath", filePath);
                // The networkConfig element's file attribute names the network file. When that
                // gives null, the default rwnetwork.conf is used, so every bridge and server map
                // has a network entry.
                Config conf = new Config(filePath, false);
                Element network = conf.getElement("networkConfig");
                String networkConfig =
                  conf.getAttributeValue(network, "file");
                if (networkConfig == null) {
                  networkConfig = "rwnetwork.conf";
                }
                bridgeMap.put("networkfilename", networkConfig);
                m_bridgeConfFiles.add(bridgeMap);
              } else if (rootElement.equalsIgnoreCase("server")) {
                      Map serverMap = new HashMap();
                      // The server name is the file name up to ".conf", for example rep_a.conf
                      // gives rep_a.
                      serverMap.put("servername",
                                    fileName.substring(0, fileName.indexOf(".conf")));
                      serverMap.put("serverfilepath", filePath);
                      Config conf = new Config(filePath, false);
                      Element network = conf.getElement("networkConfig");
                      String networkConfig =
                        conf.getAttributeValue(network, "file");
                      if (networkConfig == null) {
                          networkConfig = "rwnetwork.conf";
                      }
                      serverMap.put("networkfilename", networkConfig);
                      // Each plugin's parameter is stored only when non-null, which is what the
                      // null checks in addServerConfFiles rely on.
                      String jdbcpdsFile = conf.getPluginParam("jdbcpds");
                      if (jdbcpdsFile != null) {
                          serverMap.put("jdbcpdsfile", jdbcpdsFile);
                      }
                      String xmlpdsFile = conf.getPluginParam("xmlpds");
                      if (xmlpdsFile != null) {
                          serverMap.put("xmlpdsfile", xmlpdsFile);
                      }
                      String textpdsFile = conf.getPluginParam("textpds");
                      if (textpdsFile != null) {
                          serverMap.put("textpdsfile", textpdsFile);
                      }
                      m_serverConfFiles.add(serverMap);
                  }
              }
          }
        } catch (Exception ex) {
          Object[] msgsArgs = { filePath };
          String msg =
            ResourceBundleManager.getPluginsString("REPORTS_PARSE_FILE_FAILED",
                                                   msgsArgs);
          logger.log(ODLLevel.WARNING, msg, ex);

        }
      }
    }
  }

  /**
   * Runs the copies, the optional port carry-over and component creation before any item. A
   * failure in those steps ends in UpgradeException and no item runs.
   */
  @Override
  public void doUpgrade(UpgradeProgress progress) throws UpgradeException {
    try {
      logger.log(ODLLevel.NOTIFICATION, "REPORTS_UPGRADE_COPY_FILES");
      copyConfFilesFromOldAS();
      // The source HTTP port is carried over only when ports are to be retained.
      if (confUpg.isRetainPorts()) {
          updateOHSPort();
      }

      createReportsComponents();
      List m_upgradeItems = confUpg.getUpgradeItems();
      if (m_upgradeItems != null) {
        int size = m_upgradeItems.size();
        ConfigUpgradeItem item = null;
        for (int i = 0; i < size; i++) {
          try {
            item = (ConfigUpgradeItem)m_upgradeItems.get(i);
            // Overwrites the two units set in createReportsComponents, so each item counts as one
            // unit here.
            item.setProgressUnits(1);
            progress.processingConfigDoc(item.getName());
            // Dispatches on the concrete item type. An item of any other type does nothing but
            // still advances the progress count.
            if (item instanceof ReportsServerConfigItem) {
              ((ReportsServerConfigItem)item).doUpgrade();

            } else if (item instanceof ReportsBridgeConfItem) {
              ((ReportsBridgeConfItem)item).doUpgrade();

            } else if (item instanceof ReportsNetworkConfItem) {
              ((ReportsNetworkConfItem)item).doUpgrade();

            } else if (item instanceof ReportsServletConfItem) {
              ((ReportsServletConfItem)item).doUpgrade();

            } else if (item instanceof ReportsJDBCPDSConfItem) {
              ((ReportsJDBCPDSConfItem)item).doUpgrade();

            } else if (item instanceof ReportsTextPDSConfItem) {
              ((ReportsTextPDSConfItem)item).doUpgrade();

            } else if (item instanceof ReportsXMLPDSConfItem) {
              ((ReportsXMLPDSConfItem)item).doUpgrade();

            } else if (item instanceof ReportsCGICMDConfItem) {
              ((ReportsCGICMDConfItem)item).doUpgrade();

            } else if (item instanceof ReportsOPMNItem) {
              ((ReportsOPMNItem)item).doUpgrade();

            } else if (item instanceof ReportsProxyInfoItem) {
              ((ReportsProxyInfoItem)item).doUpgrade();

            }
            // Reached only when the item succeeds, so a failed item is not counted.
            progress.incCurrentCount();

          } catch (Exception e) {
            Object[] msgsArgs = { item.getName() };
            String msg =
              ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED",
                                                     msgsArgs);
            logger.log(ODLLevel.WARNING, msg, e);
          }

        }
      }

    } catch (Exception e) {
      logger.log(ODLLevel.ERROR, "UNEXPECTED_EXCEPTION", e);
      String msg =
        ResourceBundleManager.getPluginsString("UNEXPECTED_EXCEPTION");
      throw new UpgradeException(msg);
    }
  }

  /**
   * Linear scan of confUpg's item list that returns the first item whose name equals itemName
   * ignoring case, for example proxyinfo.xml, or null when none matches.
   */
  public ConfigUpgradeItem getItemFromUpgItems(String itemName) {
    List upgrdItems = confUpg.getUpgradeItems();
    for (int i = 0; i < upgrdItems.size(); i++) {
      ConfigUpgradeItem item = (ConfigUpgradeItem)upgrdItems.get(i);
      String name = item.getName();
      if (name.equalsIgnoreCase(itemName)) {
        return item;
      }
    }

    return null;
  }

  /**
   * Provisions a component for each standalone server and each bridge that the destination
   * opmn.xml does not already declare. It builds a domain connection from the environment's
   * WebLogic host, port and credentials. A non-numeric port, or any other failure, stops the loop
   * and is rethrown with the item name reached.
   */
  public void createReportsComponents() throws UpgradeException {
    String itemName = null;
    try {
      Environment env = Environment.getEnvironment();
      String oHome = ReportsFolderHelper.getDestOHPath();
      String iHome = ReportsFolderHelper.DestInstancePath;
      String wlsHost = env.getWlsHost();
      String wlsPort = env.getWlsPort();
      String wlsUserName = env.getWlsUserName();
      String wlsPassword = env.getWlsPassword();
      String opmnFile =
        ReportsFolderHelper.getDestOpmnPath() + File.separator + "opmn.xml";
      Config srcOpmn = new Config(opmnFile, false);
      // The instance name is read from the destination opmn.xml, so that file must exist and
      // contain an ias-instance element before this runs.
      String iName = getInstanceName(srcOpmn);
      DomainConnectionInfo domain =
        new DomainConnectionInfo(wlsHost, Integer.parseInt(wlsPort),
                                 wlsUserName, wlsPassword);
      OracleASComponentProperties oracleASComponentProperties = null;

      List m_upgradeItems = confUpg.getUpgradeItems();
      for (int i = 0; i < m_upgradeItems.size(); i++) {
        String compType = null;
        ConfigUpgradeItem item = (ConfigUpgradeItem)m_upgradeItems.get(i);
        // Every item gets two units, including items that are skipped below.
        item.setProgressUnits(2);
        String name = item.getName();
        // Keeps the text between the last path separator and the last dot, for example rep_a.conf
        // gives rep_a and repbrg_b1.conf gives repbrg_b1.
        itemName =
            name.substring(name.lastIndexOf(File.separatorChar) + 1, name.lastIndexOf("."));
        if (item instanceof ReportsServerConfigItem) {
          boolean inProcessServer = isInProcessServer(itemName);
          // In-process servers and rwbuilder are not provisioned as components; only the other
          // servers are.
          if (inProcessServer || name.equalsIgnoreCase("rwbuilder.conf")) {
            continue;
          } else {
            compType = "ReportsServerComponent";
          }
        } else if (item instanceof ReportsBridgeConfItem) {
          // Bridges are provisioned under the part after "repbrg_", for example repbrg_b1 gives
          // b1, matching the folder name used by addBridgeConfFiles.
          itemName = itemName.substring(itemName.indexOf("repbrg_") + 7);
          compType = "ReportsBridgeComponent";
        }
        // Only server and bridge items get a component type. Ids already present as ias-component
        // entries are skipped, so a rerun does not create them again.
        if (compType != null && !isIasComponentDefined(srcOpmn, itemName)) {
          // The properties are built with an empty argument array and then passed to create on the
          // component built for the same instance, name and type.
          oracleASComponentProperties =
              InstallerProvisionFactory.getOracleASComponentProperties(new File(oHome), new File(iHome),
                                                                       iName,
                                                                       itemName,
                                                                       compType,
                                                                       new String[0]);

          OracleASComponent oracleASComponent =
            InstallerProvisionFactory.getOracleASComponent(new File(oHome), new File(iHome),
                                                           iName,
                                                           itemName,
                                                           compType, domain);
          oracleASComponent.create(oracleASComponentProperties);
        }
      }
    } catch (Exception e) {
      String msg = "Exception creating Reports Component : " + itemName;
      throw new UpgradeException(msg, e);
    }
  }

  /**
   * Takes the name attribute of the first ias-instance element in document order.
   */
  private String getInstanceName(Config srcOpmn) {
    Element opmnEle =
      (Element)srcOpmn.getRoot().getElementsByTagName("ias-instance").item(0);
    String instanceName = opmnEle.getAttribute("name");
    return instanceName;
  }

  /**
   * True as soon as any ias-component element has an id attribute equal to componentId; the
   * comparison is case-sensitive.
   */
  public boolean isIasComponentDefined(Config srcOpmn, String componentId) {

    NodeList nodes =
      srcOpmn.getRoot().getElementsByTagName("ias-component");
    Node component = null;

    for (int i = 0; i < nodes.getLength() && component == null; i++) {
      Element currentElement = (Element)nodes.item(i);
      String id = currentElement.getAttribute("id");

      if (componentId.equals(id)) {
        return true;
      }
    }

    return false;
  }


  /**
   * Rereads the source rwservlet.properties on each call. Both the SERVER key and its value are
   * matched ignoring case, so SERVER=rep_inproc marks REP_INPROC as in-process. A missing file, or
   * an error while reading it, gives false, and the error is logged.
   */
  private boolean isInProcessServer(String server) {
    boolean inProcessServer = false;
    String servletFile = ReportsFolderHelper.getSrcReportsConfPath() + "rwservlet.properties";
    File file = new File(servletFile);
    if (!file.exists()) {
      return inProcessServer;
    }
    try {
      java.util.Properties props = new java.util.Properties();
      try (FileInputStream in = new FileInputStream(file)) {
        props.load(in);
      }
      Set keySet = props.keySet();
      Iterator itr = keySet.iterator();
      while (itr.hasNext()) {
        String key = (String)itr.next();
        if (key.equalsIgnoreCase("SERVER")) {
          String value = props.getProperty(key);
          if (value.equalsIgnoreCase(server)) {
            inProcessServer = true;
            return inProcessServer;
          }
        }
      }

    } catch (Exception e) {
      Object[] msgsArgs = { servletFile };
      String msg =
        ResourceBundleManager.getPluginsString("REPORTS_PARSE_FILE_FAILED",
                                               msgsArgs);
      logger.log(ODLLevel.ERROR, msg, e);
    }
    return inProcessServer;

  }

  /**
   * A source port that is not found only logs a warning and leaves the destination untouched.
   * Exceptions are logged as warnings and never stop the upgrade.
   */
  private void updateOHSPort() {
      String itemName = null;
                 try {
                     String srcOhsPort = getSrcOHSPort();
                     if(srcOhsPort == null){
                         String msg = "Could not find OHS port in source instance. OHS port will not be updated in 11g instance ";
                         logger.log(ODLLevel.WARNING, msg);
                         return;
                     }
                      upgradeJ2EEOHSPort(srcOhsPort);
                 } catch (Exception e) {
                     String msg = "Exception creating Reports Component : " + itemName;
                     logger.log(ODLLevel.WARNING, msg, e);
                 }
        }

  /**
   * Scans the source targets file for Target elements whose TYPE is oracle_repserv and returns the
   * VALUE of the first Property named HTTPPort. The result is null when none matches or when
   * parsing fails.
   */
  private String getSrcOHSPort() {
         String targetsPath = ReportsFolderHelper.getSrcTargetsLocation();
          try {
                Config srcTargets = new Config(targetsPath, true);
                List targetsList = srcTargets.getAllElements("Target");
                if(targetsList != null){
                   for (int i = 0; i < targetsList.size(); i++) {
                            Element elem = (Element)targetsList.get(i);
                            String attr = elem.getAttribute("TYPE");
                            if(attr.equals("oracle_repserv")){
                                NodeList nodeList = elem.getElementsByTagName("Property");
                                for(int j = 0 ; j < nodeList.getLength(); j ++){
                                    Element childElem =  (Element) nodeList.item(j);
                                    String attrName = childElem.getAttribute("NAME");
                                    if(attrName != null && attrName.equals(ATTR_HTTPPORT_NAME)){
                                    return childElem.getAttribute("VALUE");
                                    }
                                }
                            }

                   }
                }


          }catch(Exception e){
              String msg = "Exception getting source ohs port ";
              logger.log(ODLLevel.ERROR, msg, e);

          }
          return null;

      }


  /**
   * Loads the destination install properties, sets OHS_PORT and writes the whole set back to the
   * same file. The load has to finish before the PrintWriter opens the path, because opening it
   * truncates the file. Properties.store writes its own header and does not keep the original
   * comments or key order.
   */
  private void upgradeJ2EEOHSPort(String port) throws Exception{
      FileInputStream ins = null;
      PrintWriter pw =null;
       try{
       String destProps = ReportsFolderHelper.getDestRepInstallPropsLocation();
       Properties props = new Properties();
       ins =  new FileInputStream(destProps);
       props.load(ins);
       props.setProperty("OHS_PORT", port);
       pw =  new PrintWriter(destProps);
       props.store(pw, "Reports Install Properties");
       ins.close();
       pw.close();
       logger.log(ODLLevel.NOTIFICATION, "Updated source OHS port to destination in-process server");
       } finally{
           if(ins != null){
               ins.close();
           }
           if(pw != null){
               pw.close();
           }
       }
  }
  /**
   * Builds a slash-led path. For example inst1 and ohs1 give /inst1/ohs1, inst1 with a null
   * component gives /inst1, and a null instance gives / whatever the component is.
   */
  private String getCanonicalPath(String instanceName,
                                  String componentName) {
      StringBuffer sb = new StringBuffer();
      sb.append('/');
      if (instanceName != null) {
          sb.append(instanceName);
          if (componentName != null) {
              sb.append('/');
              sb.append(componentName);
          }
      }
      return sb.toString();
  }


}
