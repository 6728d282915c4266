package oracle.ias.upgrade.config.reports.rwbridge;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents RemoteBridge Element
 * Holds the host and port of a remote bridge
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "remoteBridge")
public class RemoteBridge
{

  /**
   * Host name of the remote bridge
   */
  @XmlAttribute(name = "host", required = true)
  protected String m_host;

  /**
   * This is a primitive, so a missing port unmarshals as 0 and is always written on marshal.
   */
  @XmlAttribute(name = "port", required = true)
  protected int m_port;

  /**
   * The host stays null until setHost is called. RemoteBridges.addRemoteBridge calls equals on
   * each stored host, so the host must be set first.
   */
  public RemoteBridge()
  {
  }

  public String getHost()
  {
    return m_host;
  }

  public void setHost(String value)
  {
    m_host = value;
  }

  public int getPort()
  {
    return m_port;
  }

  public void setPort(int value)
  {
    m_port = value;
  }

}
