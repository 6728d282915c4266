/*
 * Holds the two required attributes of a cluster element, which JAXB binds to the fields. The
 * setters store values as given. Callers run validate afterwards as the check, and it rejects a
 * missing or blank name before it looks at the node list.
 */
package oracle.ias.upgrade.config.reports.rwservlet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="cluster")
public class Cluster {
	
	@XmlAttribute (name="clustername", required=true) protected String m_clustername;
	@XmlAttribute (name="clusternodes", required=true) protected String m_clusternodes;

	public String getClustername() {
		return m_clustername;
	}
	public void setClustername(String value) {
		m_clustername = value;
	}
	public String getClusternodes() {
		return m_clusternodes;
	}
	public void setClusternodes(String value) {
		m_clusternodes = value;
	}

	// Throws on the first failure, checking the name before the nodes. A whitespace-only value
	// such as " " fails the trim test and gets the same message as null.
	public void validate() throws IllegalStateException {
		if (m_clustername == null) {
			throw new IllegalStateException("Required attribute (clustername) cannot be NULL");
		} else {
			if (m_clustername.trim().equals("")) {
				throw new IllegalStateException("Required attribute (clustername) cannot be NULL");
			}
		}
		if (m_clusternodes == null) {
			throw new IllegalStateException("Required attribute (clusternodes) cannot be NULL");
		} else {
			if (m_clusternodes.trim().equals("")) {
				throw new IllegalStateException("Required attribute (clusternodes) cannot be NULL");
			}
		}		
	}
}
