/*
 * Models one name/value pair that JAXB reads and writes as two XML attributes and that can also be
 * turned into, or rebuilt from, JMX open data. toCompositeType builds one shared CompositeType on
 * first use and caches it in a static field. toCompositeData fills that type with the two fields,
 * and from reverses the mapping by item name.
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
public class EnvVariable
        implements Serializable
{
    @XmlAttribute(name = "name")
    private String m_name;
    @XmlAttribute(name = "value")
    private String m_value;
    /**
     * Cached open type, built by the first toCompositeType call and reused by every later call and
     * by toCompositeData. XmlTransient keeps it out of the XML form.
     */
    @XmlTransient
    private static CompositeType s_Type;

    public EnvVariable()
    {
    }

    /**
     * ConstructorProperties ties the parameters to the bean properties "name" and "value", so JMX
     * can rebuild an instance from open data by calling this constructor.
     */
    @ConstructorProperties({ "name", "value" })
    public EnvVariable(String name, String value)
    {
        this.m_name = name;
        this.m_value = value;
    }

    public String getName()
    {
        return this.m_name;
    }

    public String getValue()
    {
        return this.m_value;
    }

    public static CompositeType toCompositeType()
    {
        if (s_Type == null)
        {
            try
            {
                // These item names must match the keys used in from and toCompositeData, or the
                // lookups there fail.
                s_Type = new CompositeType(Property.class.getName(), "Envvariable", new String[] { "name", "value" },

                                           new String[] { "Name of the property", "Value of the property" },

                                           new OpenType[] { SimpleType.STRING, SimpleType.STRING });

            }
            catch (OpenDataException e)
            {
                // OpenDataException is checked, and wrapping it lets callers use this method
                // without a throws clause.
                throw new RuntimeException(e);
            }
        }
        return s_Type;
    }

    public static EnvVariable from(CompositeData cd)
    {
        // A null input yields null instead of an exception. Both items are cast to String,
        // matching the SimpleType.STRING entries declared for them.
        if (cd == null)
            return null;
        return new EnvVariable((String) cd.get("name"), (String) cd.get("value"));
    }

    public CompositeData toCompositeData(CompositeType ct)
    {
        try
        {
            return new CompositeDataSupport(toCompositeType(), new String[] { "name", "value" },
                                            new Object[] { this.m_name, this.m_value });
        }
        catch (OpenDataException ode)
        {
            throw new RuntimeException(ode);
        }
    }
}
