package oracle.ias.upgrade.config.reports.jdbcpds;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Property consists of a name/value pair.
 * This class is made XmlAccessorType.FIELD so that only fields are consumed;
 * getters/methods are not used.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Property implements Serializable
{

  /**
   * Constructs a Property with null name and value.
   */
  public Property()
  {
  }

  /**
   * Constructs a Property with the specified name and value.
   *
   * @param n the name of the property.
   * @param v the value of the property.
   */
  @ConstructorProperties({"name", "value"})
  public Property(String n, String v)
  {
    // Nothing is checked here, so name and value may be null. Only Driver.addProperty rejects
    // blank input.
    m_name = n;
    m_value = v;
  }

  /**
   * Returns the name of this <code>Property</code>.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Returns the value of this <code>Property</code>.
   */
  public String getValue()
  {
    return m_value;
  }

  
  /**
   * Returns the <code>CompositeType</code> that represents the <code>Property</code> type.
   */
  public static CompositeType toCompositeType()
  {
    // The type is built on first use and cached in s_Type for later calls. Its item names must
    // match @ConstructorProperties, from() and toCompositeData().
    if (s_Type == null)
    {
      try
      {
        // Construct the prop type
        s_Type = new CompositeType(
          Property.class.getName(),
          "Server property",
          new String[] {"name", "value"}, // MUST match w/ names in the constructor above
          new String[] {"Name of the property", "Value of the property"}, // descriptions
          new OpenType[] {SimpleType.STRING, SimpleType.STRING}); // item types are open types
      }
      catch (OpenDataException e)
      {
        // OpenDataException is checked, so it is wrapped here to keep it out of the method
        // signature.
        throw new RuntimeException(e);
      }
    }
    return s_Type;
  }

  /**
   * Returns the property value represented by the specified <code>CompositeData</code>.
   */
  public static Property from(CompositeData cd)
  {
    // A null CompositeData gives a null Property. A CompositeData without "name" or "value" items
    // makes get throw InvalidKeyException.
    if (cd == null)
      return null;
    else
      return new Property((String) cd.get("name"), (String) cd.get("value"));
  }

  /**
   * Returns the <code>CompositeData</code> that represents this <code>Property</code>.
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    try
    {
      // The cached type from toCompositeType is used. A null name or value is accepted for
      // SimpleType.STRING items.
      return new CompositeDataSupport(
        toCompositeType(), 
        new String [] {"name", "value"}, // MUST match w/ names in toCompositeType()
        new Object [] {m_name, m_value});
    }
    catch (OpenDataException ode)
    {
      throw new RuntimeException (ode);
    }
  }

  // Property name
  @XmlAttribute(name = "name")
  private String m_name;

  // Property value
  @XmlAttribute(name = "value")
  private String m_value;

  // Internal MBean type
  @XmlTransient
  private static CompositeType s_Type;
}
