/*
 * Wraps the list of domain child elements under bypassProxy. getDomain hands out the live list, so
 * changes a caller makes appear in marshalled output. addDomain appends without checking for
 * duplicates or null.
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
@XmlRootElement(name = "bypassProxy")
public class BypassProxy {

  @XmlElement(name = "domain")
  protected List<Domain> m_domain = new ArrayList<Domain>();

  public BypassProxy()
  {
    
  }
  
  public List<Domain> getDomain() {
    return this.m_domain;
  }

  public void addDomain(Domain d)
  {
      this.m_domain.add(d);
  }
    
}
