/*
 * Keeps the jobRepository element's ordered list of property children and gives keyed access to
 * it. addProperty replaces entries by name, getPropertyValue returns the first matching value, and
 * removeProperty deletes every match. existsProperty guards the lookups by reporting whether the
 * list holds any entry.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "jobRepository")
public class JobRepository
{
    @XmlElement(name = "property", required = true)
    protected List<Property> m_property = new ArrayList<>();

    public List<Property> getProperty()
    {
        // Only getProperty restores a null list to an empty one; the other methods read the field
        // directly.
        if (this.m_property == null)
            this.m_property = new ArrayList<>();
        return this.m_property;
    }

    public boolean existsProperty()
    {
        if (this.m_property.size() >= 1)
            return true;
        return false;
    }

    public void addProperty(String name, String value)
            throws IllegalArgumentException
    {
        // Both name and value must be non-blank here, unlike a Property appended through
        // getProperty().add, which skips this check.
        if ((name == null) || (name.trim().equals("")) || (value == null) || (value.trim().equals("")))
            throw new IllegalArgumentException("Name or Value cannot be NULL");
        removeProperty(name);
        Property p = new Property(name, value);
        this.m_property.add(p);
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
        // Decrementing i after a removal stops the loop from skipping the element that shifts into
        // the freed slot, so adjacent duplicates are all deleted.
        if (existsProperty())
            for (int i = 0; i < this.m_property.size(); i++)
                if (this.m_property.get(i).getName().equals(name))
                    this.m_property.remove(i--);
    }
}
