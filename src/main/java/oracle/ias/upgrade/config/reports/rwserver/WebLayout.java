/*
 * Holds the docroot and port attributes of a webLayout element. JAXB reads and writes the fields
 * directly and does not go through the setters.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="webLayout")
public class WebLayout {
	
	@XmlAttribute (name="docroot") protected String m_docroot;
	@XmlAttribute (name="port") protected String m_port;

	public String getDocroot() {
		return m_docroot;
	}
	// Blank or whitespace-only input, such as "  ", is stored as null, so it reads like an absent
	// attribute. This applies only when the setter is called.
	public void setDocroot(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_docroot = value;
	}
	public String getPort() {
		return m_port;
	}
	public void setPort(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_port = value;
	}
	

}
