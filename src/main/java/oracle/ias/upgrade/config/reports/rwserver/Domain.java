/*
 * Maps a domain element whose text content is bound directly to one string field, with no
 * attributes or children.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "domain")
public class Domain {

  @XmlValue
  protected String content;

  public Domain()
  {
    
  }
  
  public String getContent() {
    return content;
  }

  public void setContent(String value) {
    this.content = value;
  }

}
