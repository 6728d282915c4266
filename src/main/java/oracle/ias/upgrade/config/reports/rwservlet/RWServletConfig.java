/*
 * Models the rwservlet configuration element: string settings stored as child elements, plus four
 * optional nested objects (Cookie, Diagtags, Cluster, Oidconnection). JAXB reads and writes the
 * fields directly, so the blank-to-null step in the string setters applies only to values set
 * through code, not to unmarshalled text. The add methods create the nested objects, the exists
 * methods test for them and the remove methods clear them. Validate delegates to whichever of them
 * are non-null. A null field is left out when the object is marshalled, which is how the remove
 * methods drop a setting.
 */
package oracle.ias.upgrade.config.reports.rwservlet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement (name="rwservlet")
public class RWServletConfig {
	
	// Each String element is null when absent. The setters map blank input to null, so such a
	// setting is omitted rather than written as empty.
	@XmlElement (name="server") protected String m_server;
	@XmlElement (name="singlesignon")protected String m_singlesignon;
	@XmlElement (name="inprocess") protected String m_inprocess;	
	@XmlElement (name="cookie") protected Cookie m_cookie;
	@XmlElement (name="defaultcharset") protected String m_defaultcharset;
	@XmlElement (name="reports_servermap") protected String m_reportsServermap;
	@XmlElement (name="reloadkeymap") protected String m_reloadkeymap;
	@XmlElement (name="webcommandaccess") protected String m_webcommandaccess;
	@XmlElement (name="allowhtmltags") protected String m_allowhtmltags;
	@XmlElement (name="helpurl") protected String m_helpurl;
	@XmlElement (name="imageurl") protected String m_imageurl;
	@XmlElement (name="dbauth") protected String m_dbauth;
	@XmlElement (name="sysauth") protected String m_sysauth;
	@XmlElement (name="errortemplate") protected String m_errortemplate;
	@XmlElement (name="diagtags") protected Diagtags m_diagtags;
	// The nested objects stay null unless they are unmarshalled from XML or created by an add or
	// set method. Only diagtags is also created by its getter.
	@XmlElement (name="cluster") protected Cluster m_cluster;
	@XmlElement (name="oidconnection") protected Oidconnection m_oidconnection;
	@XmlElement (name="allowauthid") protected String m_allowauthid;
	@XmlElement (name="enabledbproxy") protected String m_enabledbproxy;
	
	
	public String getServer() {
		return m_server;
	}
	public void setServer(String value) {
		// A whitespace-only value such as "  " becomes null, so setServer("  ") has the same
		// effect as removeServer.
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_server = value;
	}
	public void removeServer() {
		m_server = null;
	}
	public String getSinglesignon() {
		return m_singlesignon;
	}
	public void setSinglesignon(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_singlesignon = value;
	}
	public void removeSinglesignon() {
		m_singlesignon = null;
	}
	public String getInprocess() {
		return m_inprocess;
	}
	public void setInprocess(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_inprocess = value;
	}
	public void removeInprocess() {
		m_inprocess = null;
	}
	public Cookie getCookie() {
		return m_cookie;
	}
	public void setCookie(Cookie value) {
		m_cookie = value;
	}
	// Afterwards existsCookie returns false and no cookie element is written.
	public void removeCookie() {
		m_cookie = null;
	}	
	public String getDefaultcharset() {
		return m_defaultcharset;
	}
	public void setDefaultcharset(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_defaultcharset = value;
	}
	public void removeDefaultcharset() {
		m_defaultcharset = null;
	}
	public String getWebcommandaccess() {
		return m_webcommandaccess;
	}
	public void setWebcommandaccess(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_webcommandaccess = value;
	}
	public void removeWebCommandAccess() {
		m_webcommandaccess = null;
	}
	public String getAllowhtmltags() {
		return m_allowhtmltags;
	}
	public void setAllowhtmltags(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_allowhtmltags = value;
	}
	public void removeAllowhtmltags() {
		m_allowhtmltags = null;
	}
	public String getHelpurl() {
		return m_helpurl;
	}
	public void setHelpurl(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_helpurl = value;
	}
	public void removeHelpurl() {
		m_helpurl = null;
	}
	public String getImageurl() {
		return m_imageurl;
	}
	public void setImageurl(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_imageurl = value;
	}
	public void removeImageurl() {
		m_imageurl = null;
	}
	public String getDbauth() {
		return m_dbauth;
	}
	public void setDbauth(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_dbauth = value;
	}
	public void removeDbauth() {
		m_dbauth = null;
	}
	public String getSysauth() {
		return m_sysauth;
	}
	public void setSysauth(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_sysauth = value;
	}
	public void removeSysauth() {
		m_sysauth = null;
	}
	public String getErrortemplate() {
		return m_errortemplate;
	}
	public void setErrortemplate(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_errortemplate = value;
	}
	public void removeErrortemplate() {
		m_errortemplate = null;
	}
	public Cluster getCluster() {
		return m_cluster;
	}
	public void setCluster(Cluster value) {
		m_cluster = value;
	}
	public void removeCluster() {
		m_cluster = null;
	}
	// Unlike the other getters, this one creates an empty Diagtags on first use. After that
	// existsDiagtags returns true, and the new object, with both tags null, is marshalled and
	// checked by validate.
	public Diagtags getDiagtags() {
		if (m_diagtags == null) {
			m_diagtags = new Diagtags();
		}		
		return m_diagtags;
	}
	public void setDiagtags(Diagtags value) {
		m_diagtags = value;
	}
	public void removeDiagtags() {
		m_diagtags = null;
	}
	public Oidconnection getOidconnection() {
		return m_oidconnection;
	}
	public void setOidconnection(Oidconnection value) {
		m_oidconnection = value;
	}
	public void removeOidconnection() {
		m_oidconnection = null;
	}
	public String getReportsServermap() {
		return m_reportsServermap;
	}
	public String getAllowauthid() {
		return m_allowauthid;
	}
	public void setAllowauthid(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_allowauthid = value;
	}
	public void removeAllowauthid() {
		m_allowauthid = null;
	}
	public void setReportsServermap(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_reportsServermap = value;
	}
	public String getReloadkeymap() {
		return m_reloadkeymap;
	}
	public void removeReloadkeymap() {
		m_reloadkeymap = null;
	}
	
	// Follows the same blank-to-null rule as the other String setters, so setReloadkeymap("") has
	// the same effect as removeReloadkeymap().
	public void setReloadkeymap(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}
		m_reloadkeymap = value;
	}
	public String getEnabledbproxy() {
		return m_enabledbproxy;
	}
	public void setEnabledbproxy(String value) {
		if (value != null) {
			if (value.trim().equals("")) {
				value = null;
			}
		}		
		m_enabledbproxy = value;
	}

	public boolean existsOidconnection() {
		if (m_oidconnection == null) {
			return false;
		}
		return true;
	}
	public boolean existsCookie() {
		if (m_cookie == null) {
			return false;
		}
		return true;
	}
	// Reports whether the field is non-null. Calling getDiagtags first always makes this true,
	// because that getter creates the object.
	public boolean existsDiagtags() {
		if (m_diagtags == null) {
			return false;
		}
		return true;
	}
	public boolean existsCluster() {
		if (m_cluster == null) {
			return false;
		}
		return true;
	}
	
	// Stores the value as given, without the blank-to-null step of setWebcommandaccess, so " " is
	// kept and written as a whitespace element.
	public void addWebCommandAccess(String webCommand) {
		m_webcommandaccess = webCommand; 
	}
	
	// Replaces any existing Cookie with a new one whose fields are set directly, bypassing
	// Cookie's setters. Nothing is checked until validate runs, so a null key is accepted here.
	public Cookie addCookie(int expire, String encryptionkey) {
		m_cookie = new Cookie();
		m_cookie.m_cookieexpire = expire;
		m_cookie.m_encryptionkey = encryptionkey;		
		return m_cookie;
	}
	
	// Always replaces the current Diagtags, even one created by getDiagtags. Blank arguments are
	// stored unchanged and are rejected only by validate.
	public Diagtags addDiagtags(String diagbodytags, String diagheadtags) {
		m_diagtags = new Diagtags();
		m_diagtags.m_diagbodytags = diagbodytags;
		m_diagtags.m_diagheadtags = diagheadtags;		
		return m_diagtags;
	}
	
	// Sets only the three required strings. The increment, init and timeout numbers stay null
	// until they are set through the returned object.
	public Oidconnection addOidconnection(String oidUrl, String oidPasswdKey, String oidAppEntity) {
		m_oidconnection = new Oidconnection();
		m_oidconnection.m_oidUrl = oidUrl;
		m_oidconnection.m_oidPasswdKey = oidPasswdKey;
		m_oidconnection.m_oidAppEntity = oidAppEntity;		
		return m_oidconnection;
	}
	
	// Like the other add methods, this replaces any existing Cluster and returns it so the caller
	// can adjust it further.
	public Cluster addCluster(String name, String nodes) {
		m_cluster = new Cluster();
		m_cluster.m_clustername = name;
		m_cluster.m_clusternodes = nodes;	
		return m_cluster;
	}

	// Checks the nested objects in the order cookie, cluster, diagtags, oidconnection, and stops
	// at the first IllegalStateException. Absent children and all String settings are not checked.
	public void validate() throws IllegalStateException {		
		if (m_cookie != null) {
			m_cookie.validate();
		}
		if (m_cluster != null) {
			m_cluster.validate();
		}
		if (m_diagtags != null) {
			m_diagtags.validate();
		}
		if (m_oidconnection != null) {
			m_oidconnection.validate();
		}		
	}
	
}
