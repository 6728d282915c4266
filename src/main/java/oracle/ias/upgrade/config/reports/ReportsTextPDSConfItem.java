/*
 * Rebuilds the file format definitions of one or more text data source XML files from a source
 * configuration file. addDestFile must be called at least once before doUpgrade. doUpgrade gathers
 * the source's fileFormat elements, then for each destination in the order added it unmarshals the
 * file, replaces its formats and their columns with copies of the source's, and marshals the
 * result back over the same file. Any exception is caught and logged as a failed upgrade of the
 * source file.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.textpds.Column;
import oracle.ias.upgrade.config.reports.textpds.ColumnInfo;
import oracle.ias.upgrade.config.reports.textpds.FileFormat;
import oracle.ias.upgrade.config.reports.textpds.TextPDSConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReportsTextPDSConfItem extends ConfigUpgradeItem {
	private Logger m_logger = null;
	private String m_srcFileName = null;
	private ConfigUpgrade confUpg = null;
	private List destFilesList = null;

	public ReportsTextPDSConfItem(ConfigUpgrade confupg, String srcFileName) {
		// The item name is the part of the path after the last separator, so /conf/textpds.conf
		// gives textpds.conf. With no separator, lastIndexOf returns -1 and the whole path is
		// used.
		super(srcFileName.substring(srcFileName.lastIndexOf(File.separatorChar)+1), srcFileName);
		confUpg = confupg;
		m_logger = confUpg.getLogger();
		m_srcFileName = srcFileName;
	}

	public void addDestFile(String destFile) {
		// The list is created on first use, so with no destinations doUpgrade throws inside its
		// try block and logs a failure.
		if (destFilesList == null)
			destFilesList = new ArrayList();
		destFilesList.add(destFile);
	}

	public void doUpgrade() {
		try {
			confUpg.logStartUpgradeItem(m_srcFileName);
			JAXBContext jc = JAXBContext
					.newInstance("oracle.ias.upgrade.config.reports.textpds");
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			Marshaller marshaller = jc.createMarshaller();

			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					new Boolean(true));

			TextPDSConfig textPDSConfig = null;
			Config config = new Config(m_srcFileName, true);
			List list = config.getAllElements("fileFormat");
			// Each destination is written before the next one is read, so a failure part way
			// leaves the earlier destinations already rewritten.
			for (int j = 0; j < destFilesList.size(); j++) { // loop for mutiple
																// destination
																// files
				textPDSConfig = (TextPDSConfig) unmarshaller.unmarshal(new File(
						(String) destFilesList.get(j)));
				List fileFormatList = textPDSConfig.getFileFormat();
				// Clearing the live JAXB list leaves each destination with exactly the source's
				// formats, in source order.
				fileFormatList.clear();
				for (int i = 0; i < list.size(); i++) {
					Element ele = (Element) list.get(i);
					String name = ele.getAttribute("name");
					String comment = ele.getAttribute("comment");
					String delimiter = ele.getAttribute("delimiter");
					// DOM getAttribute returns an empty string for a missing attribute, so a
					// missing or empty delimiter becomes one space.
					if (delimiter == null || delimiter.length() == 0) {
						delimiter = " ";
					}
					FileFormat fileformat = textPDSConfig.addFileFormat(name,
							comment, delimiter);

					// Because getAttribute never yields null here, type and nullValue are set even
					// when absent, as empty strings.
					String type = ele.getAttribute("type");
					if (type != null) {
						fileformat.setType(type);
					}
					String nullValue = ele.getAttribute("nullValue");
					if (nullValue != null) {
						fileformat.setNullValue(nullValue);
					}
					// Matches column elements at any depth under this format, in document order.
					NodeList childNodelist = ele
							.getElementsByTagName("column");
					// All columns of this format share one ColumnInfo, attached on each column
					// pass; a format with no columns gets no ColumnInfo.
					ColumnInfo columnInfo = new ColumnInfo();
					for (int k = 0; k < childNodelist.getLength(); k++) {
						Element colEle = (Element) childNodelist.item(k);
						Column column = columnInfo.addColumn(colEle
								.getAttribute("name"), colEle
								.getAttribute("type"));
						String attrValue = colEle.getAttribute("cellWrapper");
						if (attrValue != null && attrValue.length() > 0) {
							column.setCellWrapper(attrValue);
						}
						attrValue = colEle.getAttribute("pattern");
						if (attrValue != null && attrValue.length() > 0) {
							column.setPattern(attrValue);
						}
						attrValue = colEle.getAttribute("startpos");
						if (attrValue != null && attrValue.length() > 0) {
							column.setStartpos(attrValue);
						}
						attrValue = colEle.getAttribute("width");
						if (attrValue != null && attrValue.length() > 0) {
							column.setWidth(attrValue);
						}
						fileformat.setColumnInfo(columnInfo);
					}
				}
				marshaller.marshal(textPDSConfig, new File(
						(String) destFilesList.get(j)));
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
