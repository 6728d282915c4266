/*
 * Maps the bridge root element through JAXB field access. It holds an optional identifier child,
 * an optional remoteBridges child, and the port, timeout and version attributes. The add methods
 * install a new empty child and the remove methods set it to null, and existsIdentifier tests
 * whether that child is present.
 */
package oracle.ias.upgrade.config.reports.rwbridge;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element that brings all the bridge config info
 * together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "bridge")

public class BridgeConfig
{
  @XmlElement(name = "identifier")
  protected Identifier m_identifier;
  @XmlElement(name = "remoteBridges")
  protected RemoteBridges m_remoteBridges;
  /**
   * A primitive int, so it reads as 0 when the attribute is absent.
   */
  @XmlAttribute(name = "port")
  protected int m_port;
  @XmlAttribute(name = "timeout", required = true)
  protected BigInteger m_timeout;
  /**
   * Preset to "11", so a newly built config marshals version="11" unless setVersion changes it.
   */
  @XmlAttribute(name = "version", required = true)
  protected String m_version = "11";

  public BridgeConfig()
  {
  }

  public Identifier getIdentifier()
  {
    return m_identifier;
  }

  public void setIdentifier(Identifier value)
  {
    m_identifier = value;
  }

  public RemoteBridges getRemoteBridges()
  {
    if (m_remoteBridges != null)
    {
      return m_remoteBridges;
    }
    return null;
  }

  public void setRemoteBridges(RemoteBridges value)
  {
    m_remoteBridges = value;
  }

  /**
   * Gets the value of the port property.
   */
  public int getPort()
  {
    return m_port;
  }

  /**
   * Sets the value of the port property.
   */
  public void setPort(int value)
  {
    m_port = value;
  }

  public BigInteger getTimeout()
  {
    // Gives null when no timeout was read or set.
    if (m_timeout == null)
    {
      return null;
    }
    return m_timeout;
  }

  public void setTimeout(BigInteger value)
  {
    m_timeout = value;
  }

  public String getVersion()
  {
    return m_version;
  }

  public void setVersion(String value)
  {
    m_version = value;
  }

  public void removeIdentifier()
  {
    m_identifier = null;
  }

  public void removeRemoteBridges()
  {
    m_remoteBridges = null;
  }

  public Identifier addIdentifier()
  {
    // Replaces any existing identifier with an empty one and returns it so the caller can fill it
    // in.
    m_identifier = new Identifier();
    return m_identifier;
  }

  public void addRemoteBridges()
  {
    // Discards any earlier remote bridges. Nothing is returned, so callers fetch the new holder
    // through getRemoteBridges.
    m_remoteBridges = new RemoteBridges();
  }

  public boolean existsIdentifier()
  {
    if (m_identifier == null)
    {
      return false;
    }
    return true;
  }
}
