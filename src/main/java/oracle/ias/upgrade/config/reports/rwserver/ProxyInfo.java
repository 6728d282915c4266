/*
 * ProxyInfo maps a proxyInfo element with two child elements: the list of proxy servers and the
 * bypass settings. The exists methods report whether each child is set, and callers check them
 * before reading the child through its getter.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="proxyInfo")
public class ProxyInfo
{

  /**
   * Null until set or unmarshalled. JAXB writes no proxyServers element while this stays null.
   */
  @XmlElement(required=true, name="proxyServers")
  protected ProxyServers m_proxyServers;

  @XmlElement(required=true, name="bypassProxy")
  protected BypassProxy m_bypassProxy;

  public ProxyServers getProxyServers()
  {
    return this.m_proxyServers; }

  public void setProxyServers(ProxyServers value) {
    this.m_proxyServers = value; }

  public BypassProxy getBypassProxy() {
    return this.m_bypassProxy; }

  public void setBypassProxy(BypassProxy value) {
    this.m_bypassProxy = value; }


  /**
   * Reports whether a proxyServers child is present. An empty ProxyServers object still counts as
   * present.
   */
  public boolean existsProxyServers()
  {
    if(m_proxyServers != null)
      return true;

    return false;
  }
  public boolean existsbypassProxy()
  {
    if(m_bypassProxy != null)
      return true;

    return false;
  }


}
