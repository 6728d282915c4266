/*
 * Holds the attributes of a multicast element. Channel, port and retry getters return a fixed
 * default when the attribute is absent, without storing it. getTimeout instead writes its default
 * of 1000 into the field, so once it has been read a missing timeout is marshalled afterwards. The
 * copy constructor copies the four references, which shares nothing mutable because String and
 * BigInteger are immutable.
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
@XmlRootElement(name = "multicast")
public class Multicast {

  @XmlAttribute(name = "channel")
  protected String m_channel;
    
  @XmlAttribute(name = "port")
  protected BigInteger m_port;
    
  @XmlAttribute(name = "retry")
  protected BigInteger m_retry;
    
  /**
   * Unlike the other attributes, a missing value is filled in permanently by getTimeout rather
   * than only answered.
   */
  @XmlAttribute(name = "timeout", required = true)
  protected BigInteger m_timeout;
  
  public Multicast()
  {
    
  }
  
  public Multicast(Multicast  mc)
  {
    this.m_channel = mc.m_channel;
    this.m_port = mc.m_port;
    this.m_retry = mc.m_retry;
    this.m_timeout = mc.m_timeout;
  }
  
  public String getChannel() {
    if (m_channel == null) {
      return "228.5.6.7";
    } else {
      return m_channel;
    }
  }

  public void setChannel(String value) {
    this.m_channel = value;
  }

  /**
   * When unset, each call returns a new BigInteger, so compare results with equals, not ==.
   */
  public BigInteger getPort() {
    if (m_port == null) {
      return new BigInteger("14021");
    } else {
      return m_port;
    }
  }

  public void setPort(BigInteger value) {
    this.m_port = value;
  }

  public BigInteger getRetry() {
    if (m_retry == null) {
      return new BigInteger("3");
    } else {
      return m_retry;
    }
  }

  public void setRetry(BigInteger value) {
    this.m_retry = value;
  }

  public BigInteger getTimeout() {
    if (m_timeout == null)
    {
        this.m_timeout = new BigInteger("1000");
    }
    return m_timeout;
  }

  public void setTimeout(BigInteger value) {
    this.m_timeout = value;
  }
}
