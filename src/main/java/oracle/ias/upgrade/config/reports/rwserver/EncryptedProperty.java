/*
 * Represents a property with a name, a value and an encrypted flag, all stored as strings and
 * bound as XML attributes. It converts to JMX open data through a lazily built shared
 * CompositeType of three string items. It converts back through from, which reads the same item
 * names and passes them to the three-argument constructor. The flag is kept as plain text, and
 * nothing here interprets it or changes the value.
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
public class EncryptedProperty implements Serializable {

  /** Property name value is tracked by name attribute. */
  @XmlAttribute(name = "name")
  private String m_name;

  /** Property value is tracked by value attribute. */
  @XmlAttribute(name = "value")
  private String m_value;
    
  /** Encrypted or not is tracked by encrypted attribute. */
  @XmlAttribute(name = "encrypted")
  private String m_encrypted;

  /**
   * Cached on the first toCompositeType call and never rebuilt, and excluded from XML.
   */
  @XmlTransient
  private static  CompositeType s_Type;

  /**
   * Property object from CompositeData
   *
   * @param cd See from(cd).
   */
  public static EncryptedProperty from(CompositeData cd) {

    // Null yields null instead of an exception.
    if (cd == null) {
      return null;
    }

    // Each item is cast to String, so an item of another type throws ClassCastException, and a
    // missing item name throws InvalidKeyException.
    return new EncryptedProperty((String) cd.get("name"),
                        (String) cd.get("value"), (String) cd.get("encrypted"));

  }
    
  /** No Argument Contructor */
  public EncryptedProperty() {
    ;
  }

  /**
   * The names listed here match the CompositeType item names in order, tying the parameters n, v
   * and e to the name, value and encrypted items.
   */
  @ConstructorProperties( { "name", "value", "encrypted" })
  public EncryptedProperty(String n, String v, String e) {
    super();
    m_name = n;
    m_value = v;
    m_encrypted = e;
  }

  /** @return the name of the property. */
  public String getName() {
    return m_name;
  }

  /** @return the value of the property. */
  public String getValue() {
    return m_value;
  }
    
  /** @return value of the property is encrypted or not. */
  public String getEncrypted() {
    return m_encrypted;
  }

  /**
   * Item names, descriptions and types are parallel arrays. They must be the same length, and the
   * names must be distinct ignoring case, or construction fails.
   */
  public static CompositeType toCompositeType() {
    if (s_Type == null) {
      try {
        s_Type =
            new CompositeType(EncryptedProperty.class.getName(), "Server property", new String[] { "name",
                                                                    "value", "encrypted" },

                              new String[] { "Name of the property",
                                             "Value of the property", "Encrypted or not" },

                              new OpenType[] { SimpleType.STRING,
                                               SimpleType.STRING, SimpleType.STRING });
      } catch (OpenDataException e) {
        // Wrapping the checked exception leaves s_Type null, so a later call retries the build.
        throw new RuntimeException(e);
      }
    }

    return s_Type;
  }

  /**
   * CompositeDataSupport for this object.
   */
  public CompositeData toCompositeData(CompositeType ct) {

    try {

      // Values are paired with names by position, and null fields are allowed as item values.
      return new CompositeDataSupport(toCompositeType(),

                                      new String[] { "name", "value","encrypted" },

                                      new Object[] { m_name,
                                                     m_value, m_encrypted });

    } catch (OpenDataException ode) {

      throw new RuntimeException(ode);

    }
  }
}
