/*
 * JAXB root element xmlpds whose optional columnInfo child is created, read or dropped through
 * these methods; while m_columnInfo is null, marshalling omits the element.
 */
package oracle.ias.upgrade.config.reports.xmlpds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "xmlpds")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class XMLPDSConfig
{
  @XmlElement(name = "columnInfo")
  protected ColumnInfo m_columnInfo;

  public XMLPDSConfig()
  {
  }

  /**
   * @return ColumnInfo
   */
  public ColumnInfo getColumnInfo()
  {
    // Returns null until createColumnInfo runs or after removeColumnInfo, so callers must check.
    if (m_columnInfo == null)
    {
      return null;
    }
    else
    {
      return m_columnInfo;
    }
  }

  public void removeColumnInfo()
  {
    m_columnInfo = null;
  }

  /**
   *
   * @param length
   */
  public void createColumnInfo(int length)
  {
    // Replaces any existing ColumnInfo; createColumnInfo(2000) yields columnLength 2000 instead of
    // the default 4000.
    m_columnInfo = new ColumnInfo();
    m_columnInfo.setColumnLength(length);
  }
}
