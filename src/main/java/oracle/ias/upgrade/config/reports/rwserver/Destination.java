/*
 * Binds a destination element with a class attribute, a destype attribute and a list of property
 * children. On unmarshal the destype has surplus whitespace collapsed, and it serves as the
 * element's XML ID, so it must be unique among IDs in one document. Properties are added by
 * remove-then-append, looked up by first match and removed by deleting all matches, always by
 * exact name.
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
@XmlRootElement(name = "destination")
public class Destination {

  @XmlElement(name = "property")
  protected List<Property> m_property = new ArrayList<Property>();
    
   @XmlAttribute(name = "class")
  protected String m_clazz;
    
  /**
   * For example, "  file  " is read in as "file", and runs of inner whitespace become a single
   * space.
   */
  @XmlAttribute(name = "destype")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  protected String m_destype;

  public Destination()
  {
    
  }
  
  /**
   * The live list is returned, so additions through it are not deduplicated.
   */
  public List<Property> getProperty() {
    return this.m_property;
  }

  public String getDestinationClass() {
    return this.m_clazz;
  }

  public void setDestinationClass(String value) {
    this.m_clazz = value;
  }

  public String getDestype() {
    return this.m_destype;
  }

  public void setDestype(String value) {
    this.m_destype = value;
  }
    
  /**
   * A null or blank name or value throws IllegalArgumentException; otherwise any existing entries
   * with that name are replaced by one appended at the end.
   */
  public void addProperty(String name, String value)
  {
    if(name == null || name.trim().equals("") || value == null || value.trim().equals(""))
    {
        throw new IllegalArgumentException("Name or Value cannot be NULL");
    }
    else{
        // Remove then Add.
        this.removeProperty(name);
        
        Property prop = new Property(name,value);
        this.m_property.add(prop);
    }
     
  }
    
  /**
   * Returns null both when no property matches and when the matching property's own value is null.
   */
  public String getPropertyValue(String name)
  {
      if(this.m_property.isEmpty())
      {
          return null;
      }
      else{
          for(int i = 0; i < this.m_property.size(); i ++)
          {
              if(this.m_property.get(i).getName().equals(name))
              {
                  return this.m_property.get(i).getValue();
              }
          }
      }
      return null;
  }
  
  public void removeProperty(String name) {

    if (!this.m_property.isEmpty()) {

      // The i-- re-tests the element that shifted down; for example, removing "a" from names [a,
      // a, b] leaves [b].
      for (int i = 0; i < this.m_property.size(); i++) {
        if (this.m_property.get(i).getName().equals(name)) {
          this.m_property.remove(i--);
        }
      }
    }
  }
}
