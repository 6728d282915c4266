/*
 * Holds the settings of an oidconnection element, all bound by JAXB to the fields. There are three
 * required strings (URL, password key and application entity) and three optional BigInteger
 * numbers. The setters store values unchanged. Validate checks only the three strings, and the
 * numbers stay null when their attributes are absent. RWServletConfig.addOidconnection fills the
 * strings directly and leaves the numbers unset, so a caller sets them through the returned
 * object.
 */
package oracle.ias.upgrade.config.reports.rwservlet;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="oidconnection")
public class Oidconnection {
	
	@XmlAttribute (name="oidcon_url", required=true) protected String m_oidUrl;
	@XmlAttribute (name="oidcon_passwdkey", required=true) protected String m_oidPasswdKey;
	@XmlAttribute (name="oidcon_appentity", required=true) protected String m_oidAppEntity;
	// Optional. BigInteger holds the attribute's integer value with no int range limit, and null
	// means the attribute was absent.
	@XmlAttribute (name="oidcon_increment") protected BigInteger m_oidconIncrement;
	@XmlAttribute (name="oidcon_init") protected BigInteger m_oidconInit;
	@XmlAttribute (name="oidcon_timeout") protected BigInteger m_oidconTimeout;

	
	public String getOidUrl() {
		return m_oidUrl;
	}
	public void setOidUrl(String value) {
		m_oidUrl = value;
	}
	public String getOidPasswdKey() {
		return m_oidPasswdKey;
	}
	public void setOidPasswdKey(String value) {
		m_oidPasswdKey = value;
	}
	public String getOidAppEntity() {
		return m_oidAppEntity;
	}
	public void setOidAppEntity(String value) {
		m_oidAppEntity = value;
	}
	public BigInteger getOidconIncrement() {
		return m_oidconIncrement;
	}
	public void setOidconIncrement(BigInteger value) {
		m_oidconIncrement = value;
	}
	public BigInteger getOidconInit() {
		return m_oidconInit;
	}
	public void setOidconInit(BigInteger value) {
		m_oidconInit = value;
	}
	public BigInteger getOidconTimeout() {
		return m_oidconTimeout;
	}
	public void setOidconTimeout(BigInteger value) {
		m_oidconTimeout = value;
	}
	// Checks in the order application entity, password key, URL, and throws on the first null or
	// whitespace-only value. The numeric attributes are not checked here.
	public void validate() throws IllegalStateException {
		if (m_oidAppEntity == null) {
			throw new IllegalStateException("Required attribute (oidcon_appentity) cannot be NULL");
		} else {
			if (m_oidAppEntity.trim().equals("")) {
				throw new IllegalStateException("Required attribute (oidcon_appentity) cannot be NULL");
			}
		}		
		if (m_oidPasswdKey == null) {
			throw new IllegalStateException("Required attribute (oidcon_passwdkey) cannot be NULL");
		} else {
			if (m_oidPasswdKey.trim().equals("")) {
				throw new IllegalStateException("Required attribute (oidcon_passwdkey) cannot be NULL");
			}
		}
		if (m_oidUrl == null) {
			throw new IllegalStateException("Required attribute (oidcon_url) cannot be NULL");
		} else {
			if (m_oidUrl.trim().equals("")) {
				throw new IllegalStateException("Required attribute (oidcon_url) cannot be NULL");
			}
		}
	}
}
