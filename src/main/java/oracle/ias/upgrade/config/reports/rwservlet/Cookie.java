/*
 * Holds the expiry and encryption key attributes of a cookie element, which JAXB binds to the
 * fields. Validate checks only the key.
 */
package oracle.ias.upgrade.config.reports.rwservlet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="cookie")
public class Cookie {
	
	// A primitive int, so an absent attribute leaves 0, and validate cannot tell that from an
	// explicit 0.
	@XmlAttribute (name="cookieexpire", required=true) protected int m_cookieexpire;
	@XmlAttribute (name="encryptionkey", required=true) protected String m_encryptionkey;

	public int getCookieexpire() {
		return m_cookieexpire;
	}
	public void setCookieexpire(int value) {
		m_cookieexpire = value;
	}
	public String getEncryptionkey() {
		return m_encryptionkey;
	}
	public void setEncryptionkey(String value) {
		m_encryptionkey = value;
	}

	// Rejects a null key and a whitespace-only key alike, with one message for both.
	public void validate() throws IllegalStateException {
		if (m_encryptionkey == null) {
			throw new IllegalStateException("Required attribute (encryptionkey) cannot be NULL");
		} else {
			if (m_encryptionkey.trim().equals("")) {
				throw new IllegalStateException("Required attribute (encryptionkey) cannot be NULL");
			}
		}		
	}
}
