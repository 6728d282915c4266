/*
 * ProxyServers holds the repeated proxyServer children of a proxyServers element in document
 * order. Entries are appended one at a time and nothing is deduplicated.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="proxyServers")
public class ProxyServers
{

  @XmlElement(name="proxyServer")
  protected List<ProxyServer> m_proxyServer = new ArrayList();

  public List<ProxyServer> getProxyServer()
  {
    return this.m_proxyServer; }

  public void addProxyServer(ProxyServer ps)
  {
    m_proxyServer.add(ps);
  }
}
