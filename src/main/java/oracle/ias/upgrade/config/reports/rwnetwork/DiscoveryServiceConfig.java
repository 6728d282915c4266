/*
 * Maps a discoveryService XML element that holds at most one multicast child and one naming
 * service child, each bound through JAXB field access. existsMC and existsNS report whether a
 * child is present. addMulticast and addNamingService replace that child with a new one built from
 * string input and return it, so the caller can set further attributes on it.
 */
package oracle.ias.upgrade.config.reports.rwnetwork;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "discoveryService")
public class DiscoveryServiceConfig {

  /**
   * Null until it is set or read from XML, and a null field leaves the element out when
   * marshalled.
   */
  @XmlElement(name = "multicast")
  protected Multicast m_multicast = null;

  @XmlElement(name = "namingService")
  protected NamingService m_namingService = null;

  public DiscoveryServiceConfig() {
       
  }

  public Multicast getMulticast() {
    return m_multicast;
  }

  public void setMulticast(Multicast value) {
    this.m_multicast = value;
  }

  public NamingService getNamingService() {
    return m_namingService;
  }
    
  public void setNamingService(NamingService value) {
    this.m_namingService = value;
  }
    
  public boolean existsNS()
  {
     if(this.m_namingService == null)
     {
         return false;
     }
     else{
         return true;
     }
  }
    
  public boolean existsMC()
  {
     if(this.m_multicast == null)
     {
         return false;
     }
     else{
         return true;
     }        
  }

  /**
   * The new object is stored before the timeout is parsed. A null timeout throws
   * NullPointerException and text such as "1s" throws NumberFormatException, and in both cases the
   * freshly stored multicast is left with no timeout.
   */
  public Multicast addMulticast(String timeout)
  {
     this.m_multicast = new Multicast();
     this.m_multicast.m_timeout = new BigInteger(timeout);
     return this.m_multicast;
  }
    
  /**
   * Only the port is parsed. "14021" works, but an empty port string throws NumberFormatException
   * after the new object with host and name is already stored.
   */
  public NamingService addNamingService(String name, String host, String port)
  {
     this.m_namingService = new NamingService();
     this.m_namingService.m_host = host;
     this.m_namingService.m_name = name;
     this.m_namingService.m_port = new BigInteger(port);
     return this.m_namingService;
  }
}
