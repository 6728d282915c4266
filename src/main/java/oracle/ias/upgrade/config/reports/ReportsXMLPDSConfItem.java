/*
 * Carries a column length setting from a source configuration file into one or more XML data
 * source files. After destinations are added with addDestFile, doUpgrade reads the text of the
 * source's columnLength element. For each destination in order, it unmarshals the file with JAXB,
 * calls createColumnInfo with that length and marshals the result back over the same file. Any
 * exception is caught and logged as a failed upgrade of the source file.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.management.ObjectName;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.xmlpds.XMLPDSConfig;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReportsXMLPDSConfItem extends ConfigUpgradeItem {
	public static final String ELEM_JDBCPDS = "jdbcpds";
	public static final String ELEM_CACHE = "cache";
	public static final String ELEM_PROPERTY = "property";
	public static final String ATTR_CLASS = "class";
	public static final String ATTR_ID = "id";
	public static final String ATTR_XMLNS = "xmlns:xsi";
	public static final String ATTR_XSINONAMESPACE_SL = "xsi:noNamespaceSchemaLocation";
	public static final String PROP_CACHESIZE = "cacheSize";
	public static final String PROP_MAXCACHEFILENUMBER = "maxCacheFileNumber";
	public static final String PROP_CACHEDIR = "cacheDir";
	public static final String PARAM_TYPE_TEXT = "text";

	private Logger m_logger = null;
	private String m_srcFileName = null;

	private ObjectName objName = null;
	private ConfigUpgrade confUpg = null;
	
	private static final String XMLPDS_FILE = "xmlpds.conf";
	private static final String XMLPDS_FILE_PATH = ReportsFolderHelper.getDestRepBinaryConf() + XMLPDS_FILE;
	private List destFilesList = null;

	public void addDestFile(String destFile) {
		// The list is created on first use; if it stays null, doUpgrade fails inside its try
		// block.
		if (destFilesList == null)
			destFilesList = new ArrayList();
		destFilesList.add(destFile);
	}

	public ReportsXMLPDSConfItem(ConfigUpgrade confUpg, String srcFileName) {
		// The item name is the path after the last separator, or the whole path if there is none.
		super(srcFileName.substring(srcFileName.lastIndexOf(File.separatorChar)+1), srcFileName);
		this.confUpg = confUpg;
		this.m_logger = confUpg.getLogger();
		this.m_srcFileName = srcFileName;

	}

	public void doUpgrade() {
		try {
			confUpg.logStartUpgradeItem(m_srcFileName);
			Config config = new Config(m_srcFileName, true);
			JAXBContext jc = JAXBContext
					.newInstance("oracle.ias.upgrade.config.reports.xmlpds");
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Marshaller marshaller = jc.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					new Boolean(true));

			XMLPDSConfig xmlPDSConfig = null;
			// With no columnLength element, ele is null and the next line throws into the catch
			// block. An empty element touches no destination, yet the item is still logged as
			// finished.
			Element ele = config.getElement("columnLength");
			Node colLen = ele.getFirstChild();
			if (colLen != null) {
				for (int i = 0; i < destFilesList.size(); i++) { //loop for mutiple destination files
					xmlPDSConfig = (XMLPDSConfig) unmarshaller
							.unmarshal(new File((String) destFilesList.get(i)));
					// The first child's text must be a bare integer:
					// <columnLength>30</columnLength> gives createColumnInfo(30). Whitespace or
					// other text makes parseInt throw, leaving earlier destinations already
					// rewritten.
					xmlPDSConfig
							.createColumnInfo(Integer.parseInt(colLen
									.getNodeValue()));
					marshaller.marshal(xmlPDSConfig, new File(
							(String) destFilesList.get(i)));
				}
			}
			confUpg.logFinishUpgradeItem(m_srcFileName);
		} catch (Exception e) {
			Object[] msgsArgs = { m_srcFileName };
			String msg = ResourceBundleManager.getPluginsString(
					"REPORTS_UPGRADE_FILE_FAILED", msgsArgs);
			m_logger.log(ODLLevel.ERROR, msg, e);
		}
	}
}
