/*
 * ProxyServer maps one proxyServer element whose name, port and protocol attributes are stored as
 * strings. The port is kept as text and not parsed.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="proxyServer")
public class ProxyServer
{

  @XmlAttribute(required=true, name="name")
  protected String m_name;

  @XmlAttribute(required=true, name="port")
  protected String m_port;

  /**
   * Optional attribute. It stays null when absent, and JAXB field access then writes no protocol
   * attribute back.
   */
  @XmlAttribute(name="protocol")
  protected String m_protocol;

  public String getName()
  {
    return this.m_name; }

  public void setName(String value) {
    this.m_name = value; }

  public String getPort() {
    return this.m_port; }

  public void setPort(String value) {
    this.m_port = value; }

  /**
   * A missing protocol is reported as "all". The field itself stays null, so the default never
   * reaches marshalled output.
   */
  public String getProtocol() {

    if (this.m_protocol == null) {
      return "all";
    }
    return this.m_protocol; }

  public void setProtocol(String value) {
    this.m_protocol = value; }
}
