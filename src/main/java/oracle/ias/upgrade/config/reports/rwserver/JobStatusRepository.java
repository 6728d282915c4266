/*
 * Describes the jobStatusRepository element: an implementation class name attribute plus property
 * children. When no class is set, the getter reports a built-in default class name. Blank input to
 * the setter is stored as null, so it also yields that default. addProperty keeps properties
 * unique by name by removing any earlier entry before appending the new one.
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
@XmlRootElement(name = "jobStatusRepository")
public class JobStatusRepository
{
    /**
     * getProperty hands out this list directly, so a caller's changes affect what is marshalled
     * and bypass the checks in addProperty.
     */
    @XmlElement(name = "property")
    protected List<Property> m_property = new ArrayList<>();
    @XmlAttribute(name = "class")
    protected String m_clazz;

    public List<Property> getProperty()
    {
        return this.m_property;
    }

    public String getJobStatusRepositoryClass()
    {
        // An unset class reads as this fixed default, but the field stays null, so marshalling
        // omits the class attribute.
        if (this.m_clazz == null)
            return "oracle.reports.server.JobRepositoryDB";
        return this.m_clazz;
    }

    public void setJobStatusRepositoryClass(String value)
    {
        if ((value != null) && (value.trim().equals("")))
            value = null;
        this.m_clazz = value;
    }

    public void addProperty(String name, String value)
            throws IllegalArgumentException
    {
        // Rejects null or blank names and values; for example, addProperty("user", " ") throws.
        if ((name == null) || (name.trim().equals("")) || (value == null) || (value.trim().equals("")))
            throw new IllegalArgumentException("Name or Value cannot be NULL");
        removeProperty(name);
        Property p = new Property(name, value);
        this.m_property.add(p);
    }

    public boolean existsProperty()
    {
        if (this.m_property.isEmpty())
            return false;
        return true;
    }

    public String getPropertyValue(String name)
    {
        if (this.m_property.isEmpty())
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
        // Stepping back after a removal re-checks the shifted element, so for names [x,x] both
        // entries are removed.
        if (!this.m_property.isEmpty())
            for (int i = 0; i < this.m_property.size(); i++)
                if (this.m_property.get(i).getName().equals(name))
                    this.m_property.remove(i--);
    }
}
