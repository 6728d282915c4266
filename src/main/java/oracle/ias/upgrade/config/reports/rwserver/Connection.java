/*
 * Binds a connection element with an idle timeout and a maximum connection count as int
 * attributes, plus a list of orbClient children. addOrbClient builds a client from an id and a key
 * file path, appends it to the list and returns it for further setup.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "connection")
public class Connection {

  @XmlElement(name = "orbClient")
  protected List<OrbClient> m_orbClient = new ArrayList<OrbClient>();
    
  /**
   * This is a primitive int, so an absent attribute reads as 0 rather than null, and both ints are
   * always written when marshalled.
   */
  @XmlAttribute(name = "idleTimeout")
  protected int m_idleTimeOut;
    
  @XmlAttribute(name = "maxConnect")
  protected int m_maxConnect;

  public Connection()
  {
    
  }
  
  public List<OrbClient> getOrbClient() {
        
    // Recreates the list if the field is null, so callers of this getter never receive null.
    if (this.m_orbClient == null) {
      this.m_orbClient = new ArrayList<OrbClient>();
    }
    return this.m_orbClient;
  }

  public int getIdleTimeOut() {
      return m_idleTimeOut;
  }

  public void setIdleTimeOut(int value) {
      this.m_idleTimeOut = value;
  }

  public int getMaxConnect() {
      return m_maxConnect;
  }

  public void setMaxConnect(int value) {
      this.m_maxConnect = value;
  }
  
  public OrbClient addOrbClient(String id, String keyFile)
  {
      OrbClient orbc = new OrbClient();
      orbc.setId(id);
      orbc.setPublicKeyFile(keyFile);
      
      this.m_orbClient.add(orbc);
      return orbc;
  }
}
