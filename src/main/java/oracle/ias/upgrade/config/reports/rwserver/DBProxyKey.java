/*
 * Represents one named key with its database, bound as name and database attributes for XML and
 * convertible to and from JMX open data. toCompositeType lazily builds one shared CompositeType
 * describing two string items. toCompositeData fills that type from the fields, and from rebuilds
 * a key by reading the same item names. The item names in all three places must match; otherwise
 * CompositeDataSupport or cd.get throws.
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
public class DBProxyKey implements Serializable {

  /** DBProxyKey name value is tracked by name attribute. */
  @XmlAttribute(name = "name")
  private String m_name;
    
  /** DBProxyKey database value is tracked by database attribute. */
  @XmlAttribute(name = "database")
  private String m_database;

  /**
   * Excluded from XML binding, this field is built on the first call to toCompositeType and reused
   * after that.
   */
  @XmlTransient
  private static  CompositeType s_Type;
    
  public DBProxyKey() {
    ;
  }
    
  /**
   * CompositeData static factory method.
   */
  public static DBProxyKey from(CompositeData cd) {

    // Null input yields null rather than an exception.
    if (cd == null) {
      return null;
    }

    // Each item is cast to String, so data whose items have another type throws
    // ClassCastException, and a missing item name throws InvalidKeyException.
    return new DBProxyKey((String) cd.get("name"), (String) cd.get("database"));

  }

  /**
   * Constructor.
   *
   * @param n Name of the key.
   * @param d Database of the key.
   */
  @ConstructorProperties( { "name", "database" })
  public DBProxyKey(String n, String d) {
    super();
    m_name = n;
    m_database = d;
  }

  /** @return the name of the key. */
  public String getName() {
    return m_name;
  }

  /** @return the database of the key. */
  public String getDatabase() {
    return m_database;
  }

  /**
   * The item names here match the ConstructorProperties names on the two-argument constructor, in
   * the same order.
   */
  public static CompositeType toCompositeType() {
    if (s_Type == null) {
      try {
        s_Type =
            new CompositeType(DBProxyKey.class.getName(), "DBProxy key", new String[] { "name",
                                                                    "database" },

                              new String[] { "Name of the key",
                                             "Databsse for the key" },

                              new OpenType[] { SimpleType.STRING,
                                               SimpleType.STRING });
      } catch (OpenDataException e) {
        // OpenDataException is checked, so it is wrapped as unchecked; s_Type stays null and the
        // next call tries again.
        throw new RuntimeException(e);
      }
    }

    return s_Type;
  }

  /**
   * CompositeDataSupport for this object.
   */
  public CompositeData toCompositeData() {

    try {

      // Values are matched to names by position, and a null name or database is accepted because
      // open data items may be null.
      return new CompositeDataSupport(toCompositeType(),

                                      new String[] { "name", "database" },

                                      new Object[] { m_name,
                                                     m_database });

    } catch (OpenDataException ode) {

      throw new RuntimeException(ode);

    }
  }
}
