/*
 * Holds the remoteBridge children of a remoteBridges element. addRemoteBridge keys entries by
 * host, and existsRemoteBridge checks only whether the list object is present.
 */
package oracle.ias.upgrade.config.reports.rwbridge;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p> RemoteBridges consists of 1 or more RemoteBridge
 * information.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "remoteBridges")
public class RemoteBridges
{
  @XmlElement(name = "remoteBridge", required = true)
  protected List<RemoteBridge> m_remoteBridge = new ArrayList<RemoteBridge>();

  public RemoteBridges()
  {
  }

  public List<RemoteBridge> getRemoteBridge()
  {
    if (m_remoteBridge != null)
    {
      return m_remoteBridge;
    }
    return null;
  }

  public RemoteBridge addRemoteBridge(String host, int port)
  {
    // Entries are keyed by host alone. A matching host returns the existing entry unchanged and
    // ignores the port argument, so adding ("h", 9000) and then ("h", 9001) keeps 9000.
    for (RemoteBridge rb : m_remoteBridge)
    {
      if (rb.getHost().equals(host))
      {
        return rb;
      }
    }
    RemoteBridge rmb = new RemoteBridge();
    rmb.setHost(host);
    rmb.setPort(port);
    this.m_remoteBridge.add(rmb);
    return rmb;
  }

  public boolean existsRemoteBridge()
  {
    // Tests only that the list is non-null, not that it has entries, so an empty list still gives
    // true.
    if (m_remoteBridge != null)
    {
      return true;
    }
    return false;
  }
}
