/*
 * Maps a driver XML element to Java through JAXB field access. The attributes and the child
 * property elements are read and written straight to the fields. Because of that, the getters'
 * fallback values never reach the marshalled output. Properties are kept by name through
 * addProperty, removeProperty and getPropertyValue, and addProperty clears any earlier entries
 * with the same name before it appends.
 */
package oracle.ias.upgrade.config.reports.jdbcpds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * DATA properties
 *
 * Example of the resulting XML
 * <pre>{@code
<driverInfo>
  <driver name="Oracle JDBC Driver:1.0"
          class="oracle.jdbc.xa.client.OracleXADataSource"
          connectString="1.0 2.0 3.0"
          sourceDatabase="Oracle,mySQL"
          mainProtocol="jdbc"
          subProtocol="oracle:thin"
          connection="low 50 high 128 firm 25">
    <property name="abc" value="xyz"/>
    <property name="rst" value="3"/>
  </driver>   ...
 } </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "driver")
public class Driver
{
  /**
   * Starts empty, and unmarshalling appends one entry per property child in document order.
   */
  @XmlElement(name = "property")
  protected List<Property> m_property = new ArrayList<Property>();
  @XmlAttribute(name = "class", required = true)
  protected String m_clazz;
  @XmlAttribute(name = "name")
  protected String m_name;
  @XmlAttribute(name = "connectString", required = true)
  protected String m_connectString;
  @XmlAttribute(name = "connection", required = true)
  protected String m_connection;
  /**
   * Not set by the constructor, so it stays null until setLoginTimeout or unmarshalling fills it.
   */
  @XmlAttribute(name = "loginTimeout")
  protected String m_loginTimeout;
  /**
   * On unmarshal the adapter trims leading and trailing whitespace and collapses inner whitespace
   * runs to single spaces, so "  jdbc  " is read as "jdbc".
   */
  @XmlAttribute(name = "mainProtocol")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String m_mainProtocol;
  @XmlAttribute(name = "sourceDatabase")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String m_sourceDatabase;
  @XmlAttribute(name = "subProtocol", required = true)
  protected String m_subProtocol;

  public Driver()
  {
  }

  /**
   * Leaves loginTimeout and mainProtocol null, so getMainProtocol reports "jdbc" until a value is
   * set.
   */
  public Driver(String clazz, String name, String connectString,
    String connection, String sourceDatabase, String subProtocol)
  {
    this.m_clazz = clazz;
    this.m_name = name;
    this.m_connectString = connectString;
    this.m_connection = connection;
    this.m_sourceDatabase = sourceDatabase;
    this.m_subProtocol = subProtocol;
  }

  public String getClazz()
  {
    return m_clazz;
  }

  public void setClazz(String value)
  {
    m_clazz = value;
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String value)
  {
    m_name = value;
  }

  public String getConnectString()
  {
    return m_connectString;
  }

  public void setConnectString(String value)
  {
    m_connectString = value;
  }

  public String getConnection()
  {
    return m_connection;
  }

  public void setConnection(String value)
  {
    m_connection = value;
  }

  public String getLoginTimeout()
  {
    return m_loginTimeout;
  }

  public void setLoginTimeout(String value)
  {
    m_loginTimeout = value;
  }

  public String getMainProtocol()
  {
    // The "jdbc" fallback exists only in this getter; the field stays null, so the attribute is
    // omitted when marshalled.
    if (m_mainProtocol == null)
    {
      return "jdbc";
    }
    else
    {
      return m_mainProtocol;
    }
  }

  public void setMainProtocol(String value)
  {
    m_mainProtocol = value;
  }

  public String getSourceDatabase()
  {
    // As with mainProtocol, "oracle" is returned only here and is never written to the field.
    if (m_sourceDatabase == null)
    {
      return "oracle";
    }
    else
    {
      return m_sourceDatabase;
    }
  }

  public void setSourceDatabase(String value)
  {
    m_sourceDatabase = value;
  }

  public String getSubProtocol()
  {
    return m_subProtocol;
  }

  public void setSubProtocol(String value)
  {
    m_subProtocol = value;
  }

  /**
   * Returns the live list, so additions made through it skip the blank checks and the name
   * replacement done by addProperty.
   */
  public List<Property> getProperties()
  {
    return m_property;
  }

  public void addProperty(String name, String value)
    throws IllegalArgumentException
  {
    // Both inputs are trimmed before the empty check, so a name of "  " is rejected while a value
    // of "0" is accepted.
    if (name == null || name.trim().equals("") || value == null || value.trim().
      equals(""))
    {
      throw new IllegalArgumentException("Name or Value cannot be NULL");
    }
    else
    {
      // Removing first keeps at most one entry per name. Replacing rst=3 with rst=4 drops the old
      // entry and appends the new one at the end, so list order changes.
      removeProperty(name);
      Property prop = new Property(name, value);
      m_property.add(prop);
    }
  }

  public void removeProperty(String name)
  {
    if (!m_property.isEmpty())
    {
      for (int i = 0; i < m_property.size(); i++)
      {
        if (m_property.get(i).getName().equals(name))
        {
          m_property.remove(i);
          // Stepping back re-examines index i, which now holds the element that shifted down. For
          // names [a, a, b], removing "a" at 0 gives [a, b] and i returns to 0, so the second "a"
          // is also removed.
          i--;
        }
      }
    }
  }

  public String getPropertyValue(String name)
  {
    if (m_property.isEmpty())
    {
      return null;
    }
    // Returns the value of the first entry whose name matches, or null when none does.
    for (int i = 0; i < m_property.size(); i++)
    {
      if (m_property.get(i).getName().equals(name))
      {
        return m_property.get(i).getValue();
      }
    }
    return null;
  }
}
