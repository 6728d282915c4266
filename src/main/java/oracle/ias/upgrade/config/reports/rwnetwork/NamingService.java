/*
 * Binds the host, name and port attributes of a NamingService element. getName stores its default
 * into the field on first read, so a later marshal writes it. getPort answers 1 without storing
 * it, and getHost has no default at all.
 */
package oracle.ias.upgrade.config.reports.rwnetwork;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "NamingService")
public class NamingService {

  @XmlAttribute(name = "host", required = true)
  protected String m_host;
    
  @XmlAttribute(name = "name", required = true)
  protected String m_name;
    
  @XmlAttribute(name = "port", required = true)
  protected BigInteger m_port;  

  public String getHost() {
    return m_host;
  }
  
  public void setHost(String value) {
    this.m_host = value;
  }
  
  public String getName() {
    if (m_name == null) {
      m_name = "Cos";
    }
    return m_name;
  }
   
  public void setName(String value) {
    this.m_name = value;
  }
    
  /**
   * An unset port keeps the field null, so marshalling still omits the attribute even after this
   * getter has answered 1.
   */
  public BigInteger getPort() {
    if(m_port == null){
      return new BigInteger("1");
    } else
    {
      return m_port;
    }
  }
    
  public void setPort(BigInteger value) {
    this.m_port = value;
  }
}
