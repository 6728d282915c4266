/*
 * Maps the fileFormat XML element to and from Java through JAXB field access: name, comment,
 * delimiter, nullValue and type become attributes, and a nested columnInfo element holds the
 * columns. TextPDSConfig.addFileFormat builds instances with the three-argument constructor and
 * looks them up by m_name. Because JAXB reads the fields directly, the getter defaults apply only
 * to Java callers and never reach the XML.
 */
package oracle.ias.upgrade.config.reports.textpds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name="fileFormat")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class FileFormat
{
  @XmlElement(name="columnInfo")
  protected ColumnInfo m_columnInfo = new ColumnInfo();  // columnInfo
  @XmlAttribute(name="comment")
  protected String m_comment;                            // comment
  @XmlAttribute(name="delimiter")
  protected String m_delimiter;                          // delimiter
  @XmlAttribute(name="name")
  protected String m_name;                               // name
  @XmlAttribute(name="nullValue")
  protected String m_nullValue;                          // nullValue
  /**
   * On unmarshal, CollapsedStringAdapter trims the attribute and collapses inner whitespace runs
   * to single spaces.
   */
  @XmlAttribute(name="type")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String m_type;                               // type

  /**
   * c-tor
   *
   * @param nam
   * @param com
   * @param delim
   */
  public FileFormat(String nam, String com, String delim)
  {
    m_name = nam;
    m_comment = com;
    m_delimiter = delim;
  }

  /**
   * JAXB needs this no-argument constructor to create instances while unmarshalling.
   */
  public FileFormat()
  {
  }

  /**
   * @return ColumnInfo
   */
  public ColumnInfo getColumnInfo()
  {
    return m_columnInfo;
  }

  /**
   *
   * @param value
   */
  public void setColumnInfo(ColumnInfo value)
  {
    this.m_columnInfo = value;
  }

  public String getComment()
  {
    return m_comment;
  }

  public void setComment(String value)
  {
    this.m_comment = value;
  }

  public String getDelimiter()
  {
    return m_delimiter;
  }

  public void setDelimiter(String value)
  {
    this.m_delimiter = value;
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String value)
  {
    this.m_name = value;
  }

  public String getNullValue()
  {
    return m_nullValue;
  }

  public void setNullValue(String value)
  {
    this.m_nullValue = value;
  }

  public String getType()
  {
    // With no type set, callers get "variable", but the marshalled XML has no type attribute
    // because the field stays null.
    if (m_type == null)
    {
      return "variable";
    }
    else
    {
      return m_type;
    }
  }

  public void setType(String value)
  {
    this.m_type = value;
  }

}
