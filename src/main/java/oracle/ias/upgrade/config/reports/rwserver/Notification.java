/*
 * Models the notification element: an id, an implementation class attribute and property children.
 * getId falls back to "mailNotify" when no id is set, while the class has no default. addProperty
 * keeps properties unique by name by deleting any earlier entry before appending, and
 * getPropertyValue scans the list in order for the first name match.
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
@XmlRootElement(name = "notification")
public class Notification
{
    @XmlElement(name = "property")
    protected List<Property> m_property = new ArrayList<>();
    @XmlAttribute(name = "class")
    protected String m_clazz;
    @XmlAttribute(name = "id")
    protected String m_id;

    public List<Property> getProperty()
    {
        // The live list is returned, so a caller's edits change the marshalled output and skip the
        // checks in addProperty.
        return this.m_property;
    }

    public String getNotificationClass()
    {
        return this.m_clazz;
    }

    public void setNotificationClass(String value)
    {
        this.m_clazz = value;
    }

    public String getId()
    {
        if (this.m_id == null)
            return "mailNotify";
        return this.m_id;
    }

    public void setId(String value)
    {
        this.m_id = value;
    }

    public void addProperty(String name, String value)
    {
        // Throws IllegalArgumentException for null or blank names or values, such as a value of
        // "".
        if ((name == null) || (name.trim().equals("")) || (value == null) || (value.trim().equals("")))
            throw new IllegalArgumentException("Name or Value cannot be NULL");
        removeProperty(name);
        Property prop = new Property(name, value);
        this.m_property.add(prop);
    }

    public String getPropertyValue(String name)
    {
        if (this.m_property.isEmpty())
            return null;
        for (int i = 0; i < this.m_property.size(); i++)
        {
            // equals is called on the stored name, so a null query matches nothing and the method
            // returns null.
            if (this.m_property.get(i).getName().equals(name))
                return this.m_property.get(i).getValue();
        }
        return null;
    }

    public void removeProperty(String name)
    {
        // Decrementing i re-checks the element that moved into the removed slot, so no duplicate
        // is skipped.
        if (!this.m_property.isEmpty())
            for (int i = 0; i < this.m_property.size(); i++)
                if (this.m_property.get(i).getName().equals(name))
                    this.m_property.remove(i--);
    }
}
