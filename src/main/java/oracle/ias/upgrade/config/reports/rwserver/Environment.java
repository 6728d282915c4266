/*
 * Holds the environment element: an id plus an ordered list of variables, each serialized as an
 * envVariable child. Adding a name first removes every existing entry with that name, so after
 * addEnvVariable that name appears once. Lookups return the first match found in list order.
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
@XmlRootElement(name = "environment")
public class Environment
{
    @XmlElement(name = "envVariable")
    protected List<EnvVariable> m_envVariable = new ArrayList<>();
    /**
     * Marked as the XML ID, so its collapsed value can be referenced by IDREF elsewhere in the
     * same document.
     */
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected String m_id;

    public List<EnvVariable> getEnvVariable()
    {
        // Recreates the list if it has been set to null, so callers always get a live list they
        // can change directly.
        if (this.m_envVariable == null)
            this.m_envVariable = new ArrayList<>();
        return this.m_envVariable;
    }

    public String getId()
    {
        return this.m_id;
    }

    public void setId(String value)
    {
        this.m_id = value;
    }

    public void addEnvVariable(String name, String value)
    {
        // Blank names such as "  " are rejected, but the value may be null.
        if ((name == null) || (name.trim().equals("")))
            throw new IllegalArgumentException("Name cannot be NULL");
        // Removing first turns this into a replace: adding "PATH" twice leaves one entry, moved to
        // the end of the list.
        removeEnvVariable(name);
        EnvVariable prop = new EnvVariable(name, value);
        this.m_envVariable.add(prop);
    }

    public String getEnvVariableValue(String name)
    {
        if (this.m_envVariable.isEmpty())
            return null;
        for (int i = 0; i < this.m_envVariable.size(); i++)
        {
            if (this.m_envVariable.get(i).getName().equals(name))
                return this.m_envVariable.get(i).getValue();
        }
        return null;
    }

    public void removeEnvVariable(String name)
    {
        // Stepping i back after a removal re-examines the element that shifted into slot i. For
        // names [A,A,B], removing A deletes both copies instead of skipping the second.
        if (!this.m_envVariable.isEmpty())
            for (int i = 0; i < this.m_envVariable.size(); i++)
                if (this.m_envVariable.get(i).getName().equals(name))
                    this.m_envVariable.remove(i--);
    }
}
