/*
 * Carries settings from a source rwservlet.properties file into an existing servlet XML
 * configuration file. setDestFile must name that XML before doUpgrade runs. doUpgrade unmarshals
 * the XML with JAXB, applies each recognised property, then strips the settings whose properties
 * were missing from the source. The list from getServletPropertyNames links the two passes: the
 * first pass crosses off each key it meets, and the second removes from the XML whatever is left.
 * Any exception is caught and logged as a failed upgrade of the source file rather than thrown.
 */
package oracle.ias.upgrade.config.reports;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.PluginsResourceBundle;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.rwservlet.Oidconnection;
import oracle.ias.upgrade.config.reports.rwservlet.RWServletConfig;

public class ReportsServletConfItem extends ConfigUpgradeItem {

	public static final String ELEM_SERVER = "server";
	public static final String ELEM_KEYMAP = "keymap";
	public static final String ELEM_TRACE = "trace";
	public static final String ELEM_SERVERDETAILS = "serverdetails";
	public static final String ELEM_AUTHORIZATION = "authorization";
	public static final String ELEM_ERRORTEMPLATE = "errortemplate";
	public static final String ELEM_COOKIE = "cookie";
	public static final String ELEM_DIAGNOSTICS = "diagnostics";
	public static final String ELEM_HELP = "help";
	public static final String ELEM_OIDCONNECTION = "oidconnection";
	public static final String ELEM_CONFIG = "config";

	public static final String ATTR_RELOADKEYMAP = "RELOAD_KEYMAP";
	public static final String ATTR_TRACEOPTS = "TRACEOPTS";
	public static final String ATTR_TRACEFILE = "TRACEFILE";
	public static final String ATTR_TRACEMODE = "TRACEMODE";
	public static final String ATTR_SERVER = "SERVER";
	public static final String ATTR_IMAGEURL = "IMAGEURL";
	public static final String ATTR_KEYMAPFILE = "KEYMAPFILE";
	public static final String ATTR_DBAUTH = "DBAUTH";
	public static final String ATTR_SYSAUTH = "SYSAUTH";
	public static final String ATTR_SINGLESIGNON = "SINGLESIGNON";
	public static final String ATTR_ERRORTEMPLATE = "ERRORTEMPLATE";
	public static final String ATTR_COOKIEEXPIRE = "COOKIEEXPIRE";
	public static final String ATTR_ENCRYPTIONKEY = "ENCRYPTIONKEY";
	public static final String ATTR_DIAGNOSTIC = "ATTR_DIAGNOSTIC";
	public static final String ATTR_DIAGBODYTAGS = "DIAGBODYTAGS";
	public static final String ATTR_DIAGHEADTAGS = "DIAGHEADTAGS";
	public static final String ATTR_HELPURL = "HELPURL";
	public static final String ATTR_OID_ENTITY = "OID_ENTITY";
	public static final String ATTR_OIDCON_INIT = "OIDCON_INIT";
	public static final String ATTR_OIDCON_INCREMENT = "OIDCON_INCREMENT";
	public static final String ATTR_OIDCON_TIMEOUT = "OIDCON_TIMEOUT";
	public static final String ATTR_ALLOWHTMLTAGS = "ALLOWHTMLTAGS";
	public static final String ATTR_REPORTS_NETWORK_CONFIG = "REPORTS_NETWORK_CONFIG";

	private Logger m_logger = null;
	private PluginsResourceBundle m_resBundle = null;
	/**
	 * Full path of the source properties file; doUpgrade reads it and also names it in the start,
	 * finish and failure log messages.
	 */
	private String m_srcFileName = null;
	private ConfigUpgrade confUpg = null;
	private static final String SERVLET_PROPS_FILE = "rwservlet.properties";
	/**
	 * XML file that is read and then overwritten in place; it stays null until setDestFile is
	 * called, and doUpgrade then fails into its catch block.
	 */
	private String destFile = null;

	// Constructor API
	public ReportsServletConfItem(ConfigUpgrade confUpg, String srcPath) {
		// The base class always receives the fixed name rwservlet.properties, whatever file name
		// srcPath ends with.
		super(SERVLET_PROPS_FILE, srcPath);
		this.confUpg = confUpg;
		this.m_logger = confUpg.getLogger();

		this.m_srcFileName = srcPath;

	}

	public void setDestFile(String destFile) {
		this.destFile = destFile;
	}

	public String getFileName() {
		return m_srcFileName;
	}

	public void doUpgrade() {
		try {

			confUpg.logStartUpgradeItem(m_srcFileName);
			// The context is built from the rwservlet binding package, so the root of destFile
			// must map to RWServletConfig or the cast below throws.
			JAXBContext jc = JAXBContext
					.newInstance("oracle.ias.upgrade.config.reports.rwservlet");
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Marshaller marshaller = jc.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					new Boolean(true));
			RWServletConfig servletConfig = null;
			servletConfig = (RWServletConfig) unmarshaller.unmarshal(new File(
					destFile));
			// A fresh mutable list is built on each call, so removing entries during this upgrade
			// does not affect any later one.
			List attrList = getServletPropertyNames();

			Properties props = new Properties();
			try (FileInputStream in = new FileInputStream(m_srcFileName)) {
				props.load(in);
			}
			// Keys come in Properties hash order, not file order. Values that depend on another
			// key, such as ENCRYPTIONKEY, are therefore read straight from props.
			Set keySet = props.keySet();

			Iterator itr = keySet.iterator();
			while (itr.hasNext()) {
				String key = (String) itr.next();
				String value = props.getProperty(key);
				// Check if the source rwservlet.properties contains
				// any parameter from attrList, if so update the equivalent
				// values in Servlet Config (cfg) xml file.
				if (key.equalsIgnoreCase("SERVER_IN_PROCESS")) {
					servletConfig.setInprocess(value);
				} else if (key.equalsIgnoreCase("DIAGNOSTIC")) {
					// The comparison ignores case, so DIAGNOSTIC=Yes becomes L2 and NO becomes L0.
					// Any other value is copied unchanged as the web command access level.
					if (value.equalsIgnoreCase("yes")) {
						value = "L2";
					} else if (value.equalsIgnoreCase("no")) {
						value = "L0";
					}
					servletConfig.setWebcommandaccess(value);
				} else if (key.equalsIgnoreCase("IMAGEURL")) {
					servletConfig.setImageurl(value);
				} else if (key.equalsIgnoreCase("DBAUTH")) {
					servletConfig.setDbauth(value);
				} else if (key.equalsIgnoreCase("SYSAUTH")) {
					servletConfig.setSysauth(value);
				} else if (key.equalsIgnoreCase("ERRORTEMPLATE")) {
					servletConfig.setErrortemplate(value);
				} else if (key.equalsIgnoreCase("COOKIEEXPIRE")) {
					// COOKIEEXPIRE must parse as an int, or NumberFormatException aborts the
					// upgrade before anything is written. The encryption key is looked up by its
					// exact upper-case name and is null if absent.
					String encryptionKey = props
							.getProperty("ENCRYPTIONKEY");
					servletConfig.addCookie(Integer.parseInt(value),
							encryptionKey);
				} else if (key.equalsIgnoreCase("DIAGBODYTAGS")
						|| key.equalsIgnoreCase("DIAGHEADTAGS")) {
					// Body and head tags are written as one pair, so whichever key comes first
					// does the work. DIAGHEADTAGS is the only diag name in the worklist, so
					// removing it keeps the second pass from deleting the pair when only
					// DIAGBODYTAGS is present.
					String diagBody = props.getProperty("DIAGBODYTAGS");
					String diagHead = props.getProperty("DIAGHEADTAGS");
					servletConfig.addDiagtags(diagBody, diagHead);
					attrList.remove("DIAGHEADTAGS");
				} else if (key.equalsIgnoreCase("HELPURL")) {
					servletConfig.setHelpurl(value);
				} else if (key.equalsIgnoreCase("OID_ENTITY")) {
					// OID counts are applied only to an oidconnection element already in the XML.
					// Each count is optional, but a non-numeric value makes BigInteger throw and
					// aborts the upgrade.
					Oidconnection oidConn = servletConfig.getOidconnection();
					if (oidConn != null) {
						String oidconinc = props
								.getProperty("OIDCON_INCREMENT");
						if (oidconinc != null) {
							oidConn.setOidconIncrement(new BigInteger(oidconinc));
						}
						String oidcontimeout = props
								.getProperty("OIDCON_TIMEOUT");
						if (oidcontimeout != null) {
							oidConn.setOidconTimeout(new BigInteger(oidcontimeout));
						}
						String oidconinit = props
								.getProperty("OIDCON_INIT");
						if (oidconinit != null) {
							oidConn.setOidconInit(new BigInteger(oidconinit));
						}

					}
				} else if (key.equalsIgnoreCase("ALLOWHTMLTAGS")) {
					servletConfig.setAllowhtmltags(value);
				} else if (key.equalsIgnoreCase("SERVER")) {
					servletConfig.setServer(value);
				}
				// This runs for every key, matched or not. Upper-casing lets a source key such as
				// server cross off SERVER, and removing a name that is not in the list does
				// nothing.
				attrList.remove(key.toUpperCase());
			}// End of while loop

			// Now remove all those parameter which are not present in the
			// source rwservlet.properties file.
			for (int i = 0; i < attrList.size(); i++) {
				String key = (String) attrList.get(i);
				if (key.equalsIgnoreCase("SERVER_IN_PROCESS")) {
					servletConfig.removeInprocess();
				} else if (key.equalsIgnoreCase("SERVER")) {
					servletConfig.removeServer();
				} else if (key.equalsIgnoreCase("DIAGNOSTIC")) {
					servletConfig.removeWebCommandAccess();
				} else if (key.equalsIgnoreCase("IMAGEURL")) {
					servletConfig.removeImageurl();
				} else if (key.equalsIgnoreCase("DBAUTH")) {
					servletConfig.removeDbauth();
				} else if (key.equalsIgnoreCase("SYSAUTH")) {
					servletConfig.removeSysauth();
				} else if (key.equalsIgnoreCase("ERRORTEMPLATE")) {
					servletConfig.removeErrortemplate();
				} else if (key.equalsIgnoreCase("COOKIEEXPIRE")) {
					servletConfig.removeCookie();
				} else if (key.equalsIgnoreCase("DIAGBODYTAGS")
						|| key.equalsIgnoreCase("DIAGHEADTAGS")) {
					servletConfig.removeDiagtags();
				} else if (key.equalsIgnoreCase("HELPURL")) {
					servletConfig.removeHelpurl();
				} else if (key.equalsIgnoreCase("ALLOWHTMLTAGS")) {
					servletConfig.removeAllowhtmltags();
				}
			}// End of for loop
			// Marshalling into memory first means destFile is overwritten only after the whole
			// document has been produced, so a marshalling error leaves the file unchanged.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			marshaller.marshal(servletConfig, out);
			Files.write(new File(destFile).toPath(), out.toByteArray());
			confUpg.logFinishUpgradeItem(m_srcFileName);
		} catch (Exception e) {
			Object[] msgsArgs = { m_srcFileName };
			String msg = ResourceBundleManager.getPluginsString(
					"REPORTS_UPGRADE_FILE_FAILED", msgsArgs);
			m_logger.log(ODLLevel.ERROR, msg, e);
		}
	}

	/**
	 * Names must be upper case, because doUpgrade crosses them off using the upper-cased source
	 * key.
	 */
	private List getServletPropertyNames() {
		List list = new ArrayList();
		list.add("SERVER");
		list.add("SINGLESIGNON");
		list.add("SERVER_IN_PROCESS");
		list.add("COOKIEEXPIRE");
		list.add("DIAGNOSTIC");
		list.add("ALLOWHTMLTAGS");
		list.add("HELPURL");
		list.add("IMAGEURL");
		list.add("DBAUTH");
		list.add("SYSAUTH");
		list.add("ERRORTEMPLATE");
		list.add("DIAGHEADTAGS");
		list.add("OID_ENTITY");
		return list;

	}
}
