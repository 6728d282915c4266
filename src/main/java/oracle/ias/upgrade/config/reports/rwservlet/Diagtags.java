/*
 * Holds the body and head tag strings of a diagtags element, which JAXB binds to the fields. The
 * setters accept any value, including null or blank, and validate then requires both to be
 * non-blank.
 */
package oracle.ias.upgrade.config.reports.rwservlet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="diagtags")
public class Diagtags {
	
	@XmlAttribute (name="diagbodytags", required=true) protected String m_diagbodytags;
	@XmlAttribute (name="diagheadtags", required=true) protected String m_diagheadtags;

	public String getDiagbodytags() {
		return m_diagbodytags;
	}
	public void setDiagbodytags(String value) {
		m_diagbodytags = value;
	}
	public String getDiagheadtags() {
		return m_diagheadtags;
	}
	public void setDiagheadtags(String value) {
		m_diagheadtags = value;
	}
	// Checks body tags before head tags and throws on the first failure, so when both are missing
	// the message names only diagbodytags. A value like "\t" trims to empty and fails.
	public void validate() throws IllegalStateException {
		if (m_diagbodytags == null) {
			throw new IllegalStateException("Required attribute (diagbodytags) cannot be NULL");
		} else {
			if (m_diagbodytags.trim().equals("")) {
				throw new IllegalStateException("Required attribute (diagbodytags) cannot be NULL");
			}
		}
		if (m_diagheadtags == null) {
			throw new IllegalStateException("Required attribute (diagheadtags) cannot be NULL");
		} else {
			if (m_diagheadtags.trim().equals("")) {
				throw new IllegalStateException("Required attribute (diagheadtags) cannot be NULL");
			}
		}
	}
}
