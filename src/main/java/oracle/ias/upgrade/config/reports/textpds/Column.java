package oracle.ias.upgrade.config.reports.textpds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Fields are bound directly, so the defaults in getType are never written out; a column with no
 * type set has no type attribute in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "column")
public class Column
{

  @XmlAttribute(name = "cellWrapper")
  protected String m_cellWrapper;          // cellWrapper
  /**
   * addColumn in ColumnInfo calls getName().equals, so a column with a null name there throws
   * NullPointerException.
   */
  @XmlAttribute(name = "name", required = true)
  protected String m_name;                 // name
  @XmlAttribute(name = "pattern")
  protected String m_pattern;              // pattern
  /**
   * Start position and width stay as text and are not parsed or range-checked here.
   */
  @XmlAttribute(name = "startpos")
  protected String m_startpos;             // startpos
  @XmlAttribute(name = "type")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String m_type;                 // type (optional)
  @XmlAttribute(name = "width")
  protected String m_width;                // width

  /**
   * Column c-tor
   */
  public Column()
  {
  }

  /**
   * Column c-tor
   *
   * @param name
   * @param type
   */
  public Column(String name, String type)
  {
    this.m_name = name;
    this.m_type = type;
  }

  /**
   * Gets the value of the cellWrapper property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getCellWrapper()
  {
    return m_cellWrapper;
  }

  /**
   * @param value
   */
  public void setCellWrapper(String value)
  {
    this.m_cellWrapper = value;
  }

  /**
   * @return name
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * @param value
   */
  public void setName(String value)
  {
    this.m_name = value;
  }

  /**
   * @return pattern
   */
  public String getPattern()
  {
    return m_pattern;
  }

  /**
   * @param value
   */
  public void setPattern(String value)
  {
    this.m_pattern = value;
  }

  /**
   * @return start position
   */
  public String getStartpos()
  {
    return m_startpos;
  }

  /**
   * @param value
   */
  public void setStartpos(String value)
  {
    this.m_startpos = value;
  }

  /**
   * @return type, "string" if not set
   */
  public String getType()
  {
    // Null means the attribute was absent. The "string" fallback is returned but not stored, so
    // the XML stays unchanged.
    if (m_type == null)
    {
      return "string";
    }
    else
    {
      return m_type;
    }
  }

  /**
   * @param value
   */
  public void setType(String value)
  {
    this.m_type = value;
  }

  /**
   * @return width
   */
  public String getWidth()
  {
    return m_width;
  }

  /**
   * @param value
   */
  public void setWidth(String value)
  {
    this.m_width = value;
  }

  /**
   *
   * @param name
   * @param type
   * @return an instance of Column
   */
  public Column createColumn(String name, String type)
  {
    Column col = new Column(name, type);
    return col;
  }
}
