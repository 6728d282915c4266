/*
 * Represents a pluginParam element: name, value and type attributes plus optional property
 * children. The name serves as the XML ID, and type reads as "text" when unset. The property list
 * is replaced by name: addProperty removes earlier entries with that name, getPropertyValue
 * returns the first match, and removeProperty deletes all matches.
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
@XmlRootElement(name = "pluginParam")
public class PluginParam
{
    @XmlAttribute(name = "value")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String m_value;
    /**
     * Because it is the XmlID, the collapsed name must be unique across the document for IDREF
     * references to resolve.
     */
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected String m_name;
    @XmlAttribute(name = "type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String m_type;
    @XmlElement(name = "property")
    protected List<Property> m_property = new ArrayList<>();

    public String getValue()
    {
        return this.m_value;
    }

    public String getName()
    {
        return this.m_name;
    }

    public void setName(String value)
    {
        this.m_name = value;
    }

    public String getType()
    {
        // The default is applied only when reading; a null field leaves the type attribute out
        // when marshalled.
        if (this.m_type == null)
            return "text";
        return this.m_type;
    }

    public void setType(String value)
    {
        this.m_type = value;
    }

    public void setValue(String value)
    {
        this.m_value = value;
    }

    public void addProperty(String name, String value)
            throws IllegalArgumentException
    {
        // Blank names or values are refused before anything changes, so a failed add leaves any
        // existing entry with that name in place.
        if ((name == null) || (name.trim().equals("")) || (value == null) || (value.trim().equals("")))
            throw new IllegalArgumentException("Name or Value cannot be NULL");
        removeProperty(name);
        Property p = new Property(name, value);
        this.m_property.add(p);
    }

    public boolean existsProperty()
    {
        if (this.m_property.size() >= 1)
            return true;
        return false;
    }

    /**
     * Returns the live list. Direct additions skip validation and can add duplicate names, in
     * which case getPropertyValue returns the earliest one.
     */
    public List<Property> getProperty()
    {
        return this.m_property;
    }

    public String getPropertyValue(String name)
    {
        if (!existsProperty())
            return null;
        for (int i = 0; i < this.m_property.size(); i++)
        {
            if (this.m_property.get(i).getName().equals(name))
                return this.m_property.get(i).getValue();
        }
        return null;
    }

    public void removeProperty(String name)
    {
        // Stepping back after a removal re-checks the shifted element, so duplicates that sit next
        // to each other are both deleted.
        if (!this.m_property.isEmpty())
            for (int i = 0; i < this.m_property.size(); i++)
                if (this.m_property.get(i).getName().equals(name))
                    this.m_property.remove(i--);
    }
}
