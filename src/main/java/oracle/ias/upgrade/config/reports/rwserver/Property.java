/*
 * Property is one name/value pair with an optional encrypted marker, stored as three XML
 * attributes through JAXB field access. It can also be turned into JMX open data and back.
 * toCompositeType builds the shared CompositeType once, toCompositeData fills it from the three
 * fields, and from reads the same three item names back into a new Property.
 */
package oracle.ias.upgrade.config.reports.rwserver;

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

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Property 
  implements Serializable
{
  @XmlAttribute(name="name")
  private String m_name;

  @XmlAttribute(name="value")
  private String m_value;

  @XmlAttribute(name="encrypted")
  private String m_encrypted;

  /**
   * Static and hidden from JAXB. It is built lazily on the first call to toCompositeType and then
   * shared by every instance, including toCompositeData.
   */
  @XmlTransient
  private static CompositeType s_Type;

  public Property()
  {
  }

  /**
   * Leaves m_encrypted null, so toCompositeData reports the encrypted item as null.
   */
  @ConstructorProperties({"name", "value", "encrypted"})
  public Property(String name, String value) {
    m_name = name;
    m_value = value;
  }

  @ConstructorProperties({"name", "value", "encrypted"})
  public Property(String name, String value, String encrypted) {
    m_name = name;
    m_value = value;
    m_encrypted = encrypted;
  }

  public String getName() {
    return m_name; }

  public String getValue() {
    return m_value; }

  public String getEncrypted() {
    return m_encrypted; }

  public static CompositeType toCompositeType()
  {
    if (s_Type == null)
    {
      try
      {
        // All three items are plain strings. Their names and order must match the arrays used in
        // toCompositeData and the keys read in from.
        s_Type = new CompositeType(Property.class.getName(), "Server property", new String[] { "name", "value", "encrypted" }, new String[] { "Name of the property", "Value of the property", "Encrypted or not" }, new OpenType[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING });
      }
      catch (OpenDataException e)
      {
        // The checked OpenDataException is rethrown unchecked, so callers need no throws clause.
        throw new RuntimeException(e);
      }
    }

    return s_Type;
  }

  /**
   * A null argument gives null back. Otherwise each item is cast to String, matching the STRING
   * types declared in toCompositeType.
   */
  public static Property from(CompositeData cd)
  {
    if (cd == null) {
      return null;
    }
    return new Property((String)cd.get("name"), (String)cd.get("value"), (String)cd.get("encrypted"));
  }

  public CompositeData toCompositeData(CompositeType ct)
  {
    CompositeData data = null;
    try {
      // The row is built against the cached type from toCompositeType, with values in the same
      // order as the item names.
      data = new CompositeDataSupport(toCompositeType(), new String[] { "name", "value", "encrypted" }, new Object[] { m_name, m_value, m_encrypted });
    }
    catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }
    return data;
  }
}
