/*
 * Holds the maximum column length for the xmlpds columnInfo element, read and written by JAXB
 * through the field as a columnLength child.
 */
package oracle.ias.upgrade.config.reports.xmlpds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "columnInfo")
public class ColumnInfo
{

  public int getColumnLength()
  {
    return m_columnLength;
  }

  public void setColumnLength(int value)
  {
    this.m_columnLength = value;
  }

  /**
   * Stays 4000 when the element is missing from parsed XML or the object is newly built.
   */
  @XmlElement(name = "columnLength")
  protected int m_columnLength = 4000;
}
