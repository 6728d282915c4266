/*
 * Models a cache element with a class attribute and a list of name/value property children.
 * addProperty keeps names unique by deleting every entry with that name before appending, so the
 * new pair always ends up last. getPropertyValue returns the value of the first entry whose name
 * matches exactly and case-sensitively, or null when none matches.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "cache")
public class Cache {

  @XmlElement(name = "property")
  protected List<Property> m_property = new ArrayList<Property>();
  
  @XmlAttribute(name = "class")
  protected String m_clazz;

  public Cache()
  {
    
  }
  
  /**
   * Returns the live list, so entries added through it bypass the uniqueness rule that addProperty
   * keeps.
   */
  public List<Property> getProperty() {
    return m_property;
  }

  /**
   * An unset class, or one set to blank, reads back as a fixed default class name, but only a
   * stored non-null value is marshalled.
   */
  public String getCacheClass() {
    if (this.m_clazz == null) {
      return "oracle.reports.cache.RWCache";
    } else {
      return m_clazz;
    }
  }

  /**
   * Blank or whitespace-only input is stored as null, so the attribute drops out and the getter
   * falls back to its default.
   */
  public void setCacheClass(String value) {
    if (value != null)
    {
       if(value.trim().equals(""))
       {
           value = null;
       }
    }
    this.m_clazz = value;
  }
    
  /**
   * Both arguments must be non-blank; for example ("x", " ") throws before the list is touched.
   */
  public void addProperty(String name, String value) throws IllegalArgumentException
  {
    if(name == null || name.trim().equals("") || value == null || value.trim().equals(""))
    {
        throw new IllegalArgumentException("Name or Value cannot be NULL");
    }
    else{
        // Remove then Add.
        this.removeProperty(name);
        
        Property p = new Property(name,value);
        m_property.add(p);
    }
     
  }
    
  public boolean existsProperty()
  {
     if(this.m_property.size() >= 1)
     {
         return true;
     }
     else{
         return false;
     }
  }
    
  public String getPropertyValue(String name)
  {
      if(!this.existsProperty())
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

    if (!m_property.isEmpty()) {
      
      // Stepping i back after a removal re-checks the element that shifted into that slot, so
      // matches at index 0 and 1 are both removed.
      for (int i = 0; i < this.m_property.size(); i++) {
        if (this.m_property.get(i).getName().equals(name)) {
          this.m_property.remove(i--);
        }
      }
    }
  }
}
