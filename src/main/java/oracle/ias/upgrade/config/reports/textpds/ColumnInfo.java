package oracle.ias.upgrade.config.reports.textpds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "columnInfo")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class ColumnInfo
{

  /**
   * Starts as an empty list so addColumn can loop over it without a null check; getColumn rebuilds
   * it if it is set to null.
   */
  @XmlElement(name = "column")
  public List<Column> m_column =  new ArrayList<Column>();

  /**
   * Get Column list.
   *
   * @return List
   */
  public List<Column> getColumn()
  {
    if (m_column == null)
    {
      m_column = new ArrayList<Column>();
    }
    return m_column;
  }

  /**
   * Method to add a Column to a ColumnInfo
   *
   * @param name String
   * @param type String
   * @return the existing Column with that name, or the created Column
   */
  public Column addColumn(String name, String type)
  {
    // Names must match exactly, case included. The first match is returned with its type
    // unchanged, even if the type given differs.
    for (Column cln : m_column)
    {
      if (cln.getName().equals(name))
      {
        return cln;
      }
    }
    Column col = new Column(name, type);
    m_column.add(col);

    return col;
  }

  /**
   *
   * @param name
   * @param comment
   * @return an instance of Column
   */
  public Column createColumn(String name, String comment)
  {
    Column col = new Column(name, comment);
    return col;
  }
}
