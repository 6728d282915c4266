/*
 * Queue maps a queue element that carries a single maxQueueSize integer attribute.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="queue")
public class Queue
{

  @XmlAttribute(name="maxQueueSize")
  protected int m_maxQueueSize;

  public int getMaxQueueSize()
  {
    return this.m_maxQueueSize; }

  public void setMaxQueueSize(int value) {
    this.m_maxQueueSize = value;
  }
}
