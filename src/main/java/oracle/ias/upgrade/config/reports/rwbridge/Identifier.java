/*
 * Maps the identifier element: its text content goes to m_content, and the optional encrypted
 * attribute goes to m_encrypted.
 */
package oracle.ias.upgrade.config.reports.rwbridge;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Represents Identifier Element  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "identifier")
public class Identifier
{
  /**
   * Binds the element's text, so <identifier encrypted="yes">abc</identifier> yields content
   * "abc".
   */
  @XmlValue
  protected String m_content;

  @XmlAttribute(name = "encrypted")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String m_encrypted;

  public void setContent(String content)
  {
    this.m_content = content;
  }

  public String getContent()
  {
    return this.m_content;
  }

  public String getEncrypted()
  {
    // Reports "no" when the attribute is absent; the field stays null, so marshalling still omits
    // it.
    if (m_encrypted == null)
    {
      return "no";
    }
    return m_encrypted;
  }

  public void setEncrypted(String value)
  {
    this.m_encrypted = value;
  }

}
