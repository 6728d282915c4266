/*
 * Security maps one security element: a class attribute, an XML ID attribute and a list of named
 * properties. addProperty, getPropertyValue and removeProperty treat the list as a map keyed by
 * property name. Lookups compare names exactly, and adding replaces any earlier entries with that
 * name.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="security")
public class Security 
{

  @XmlElement(name="property")
  protected List<Property> m_property = new ArrayList();

  @XmlAttribute(name="class")
  protected String m_clazz;

  /**
   * Declared as the XML ID, and surrounding and repeated whitespace is collapsed on unmarshal.
   * ServerConfig.addSecurity matches on this id.
   */
  @XmlAttribute(name="id")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  protected String m_id;

  public List<Property> getProperty()
  {
    return this.m_property; }

  public String getSecurityClass() {
    return this.m_clazz; }

  public void setSecurityClass(String value) {
    this.m_clazz = value; }

  public String getId() {
    return this.m_id; }

  public void setId(String value) {
    this.m_id = value; }

  /**
   * Blank or null names and values are rejected. Any earlier entries with the same name are
   * dropped first and the new one goes to the end; for example [a=1, b=2] after addProperty("a",
   * "3") becomes [b=2, a=3].
   */
  public void addProperty(String name, String value)
  {
    if ((name == null) || (name.trim().equals("")) || (value == null) || (value.trim().equals("")))
    {
      throw new IllegalArgumentException("Name or Value cannot be NULL");
    }

    removeProperty(name);
    Property prop = new Property(name, value);
    m_property.add(prop);
  }

  /**
   * Returns the value of the first property whose name equals the argument, compared
   * case-sensitively, or null when none matches.
   */
  public String getPropertyValue(String name)
  {
    if (m_property.isEmpty())
    {
      return null;
    }
    for (int i = 0; i < m_property.size(); i++)
    {
      if (m_property.get(i).getName().equals(name)) {
        return m_property.get(i).getValue();
      }
    }
    return null;
  }

  public void removeProperty(String name)
  {
    if (m_property.isEmpty()) {
      return;
    }
    for (int i = 0; i < m_property.size(); i++)
    {
      if (m_property.get(i).getName().equals(name)) {
        // Removing shifts the next element into index i, so the index is stepped back and that
        // element is checked too. Without this, adjacent duplicates would survive.
        m_property.remove(i--);
      }
    }
  }
}
