/*
 * Binds an engine element with a list of property children and a set of attributes, all kept as
 * strings, including the numeric ones. Several getters answer a fixed default when the attribute
 * is absent without storing it, so marshalling still omits that attribute. The class path, default
 * environment id and JVM options setters turn blank input into null, which drops the attribute.
 * The id has its whitespace collapsed and serves as the element's XML ID. Properties use the same
 * remove-then-append add, first-match lookup and remove-all-matches rules as the other property
 * holders.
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
@XmlRootElement(name = "engine")
public class Engine {

  @XmlElement(name = "property")
  protected List<Property> m_property = new ArrayList<Property>();
    
  /**
   * Kept as text; getCallbackTimeOut answers "60000" when it is absent and never parses it, so a
   * non-numeric value passes through unchanged.
   */
  @XmlAttribute(name = "callbackTimeOut")
  protected String m_callbackTimeOut;
    
   @XmlAttribute(name = "class")
  protected String m_clazz;
    
  @XmlAttribute(name = "classPath")
  protected String m_classPath;
    
  @XmlAttribute(name = "defaultEnvId")
  protected String m_defaultEnvId;
    
   @XmlAttribute(name = "engLife")
  protected String m_engLife;
    
   @XmlAttribute(name = "engineResponseTimeOut")
  protected String m_engineResponseTimeOut;
    
  /**
   * Must be unique among XML IDs in the document; collapsing means "  e1 " reads as "e1".
   */
  @XmlAttribute(name = "id")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  protected String m_id;
    
   @XmlAttribute(name = "initEngine")
  protected String m_initEngine;
    
  @XmlAttribute(name = "jvmOptions")
  protected String m_jvmOptions;
    
  @XmlAttribute(name = "maxEngine")
  protected String m_maxEngine;
    
  @XmlAttribute(name = "maxIdle")
  protected String m_maxIdle;
    
  @XmlAttribute(name = "minEngine")
  protected String m_minEngine;

  public Engine()
  {
    
  }
  
  /**
   * Returns the live list, so direct additions bypass the uniqueness rule that addProperty keeps.
   */
  public List<Property> getProperty() {
    return this.m_property;
  }

  public String getCallbackTimeOut() {

    if (this.m_callbackTimeOut == null) {
      return "60000";
    } else {
      return this.m_callbackTimeOut;
    }
  }

  public void setCallbackTimeOut(String value) {
    this.m_callbackTimeOut = value;
  }

  public String getEngineClass() {
    return this.m_clazz;
  }

  public void setEngineClass(String value) {
    this.m_clazz = value;
  }

  public String getClassPath() {
    return this.m_classPath;
  }

  public void setClassPath(String value) {
    
     // Whitespace-only input such as "  " is stored as null, which drops the attribute; any other
     // text is kept untrimmed.
     if(value!= null)
     {
        if(value.trim().equals(""))
        {
            value = null;
        }
     } 
    this.m_classPath = value;
  }

  public String getDefaultEnvId() {
     return this.m_defaultEnvId;
  }

  public void setDefaultEnvId(String value) {
    
     // Same blank-to-null rule, so a value set through here is never a blank string.
     if(value != null)
     {
       if(value.trim().equals(""))
       {
           value = null;
       }
     }
    this.m_defaultEnvId = value;
  }

  /**
   * The defaults from these getters are literal strings, so callers that need numbers must parse
   * them.
   */
  public String getEngLife() {
    if (this.m_engLife == null) {
      return "50";
    } else {
      return this.m_engLife;
    }
  }

  public void setEngLife(String value) {
    this.m_engLife = value;
  }

  public String getEngineResponseTimeOut() {
    if (this.m_engineResponseTimeOut == null) {
      return "0";
    } else {
      return this.m_engineResponseTimeOut;
    }
  }

  public void setEngineResponseTimeOut(String value) {
    this.m_engineResponseTimeOut = value;
  }

  public String getId() {
    return this.m_id;
  }

  public void setId(String value) {
    this.m_id = value;
  }

  /**
   * Defaults are 1 for initEngine, 1 for maxEngine and 0 for minEngine, so an engine with no
   * attributes reads as min 0, init 1, max 1. No ordering between the three is enforced here.
   */
  public String getInitEngine() {
      
       if (this.m_initEngine == null) {
      return "1";
    } else {
      return this.m_initEngine;
    }
       
  }

  public void setInitEngine(String value) {
    this.m_initEngine = value;
  }

  public String getJvmOptions() {
      return this.m_jvmOptions;
  }

  public void setJvmOptions(String value) {
      
     // Same blank-to-null rule as the class path setter, applied to the JVM options text.
     if(value != null)
     {
       if(value.trim().equals(""))
       {
            value = null;
       }
     }
    this.m_jvmOptions = value;
  }

  public String getMaxEngine() {
      
     if (this.m_maxEngine == null) {
      return "1";
     } else {
      return this.m_maxEngine;
     } 
  }

  public void setMaxEngine(String value) {
    this.m_maxEngine = value;
  }

  public String getMaxIdle() {
       if (this.m_maxIdle == null) {
      return "30";
    } else {
      return this.m_maxIdle;
    } 
  }

  public void setMaxIdle(String value) {
    this.m_maxIdle = value;
  }

  public String getMinEngine() {
      if (this.m_minEngine == null) {
        return "0";
      } else {
      return this.m_minEngine;
      } 
  }

  public void setMinEngine(String value) {
    this.m_minEngine = value;
  }
    
  /**
   * A null or blank argument throws IllegalArgumentException. Otherwise, adding ("p", "2") when
   * ("p", "1") exists leaves a single p with value 2 at the end of the list.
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
        
        Property prop = new Property(name,value);
        this.m_property.add(prop);
    }   
  }
    
  /**
   * Names are compared exactly and case-sensitively, and the first match wins; duplicates can
   * exist only if they were added through getProperty or came in from XML.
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

      // Stepping i back after each removal re-checks the shifted element, so every matching entry
      // is removed.
      for (int i = 0; i < this.m_property.size(); i++) {
        if (this.m_property.get(i).getName().equals(name)) {
          m_property.remove(i--);
        }
      }
    }
  }
}
