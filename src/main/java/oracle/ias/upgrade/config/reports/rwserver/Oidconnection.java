/*
 * Maps three string attributes of the oidconnection element and supplies fallbacks when they are
 * absent: increment and init read as "10" and timeout as "0". The fields themselves stay null, so
 * marshalling omits any attribute that was never set. The setters store values without checking
 * them, so callers that parse these as numbers must handle non-numeric text.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "oidconnection")
public class Oidconnection
{
    @XmlAttribute(name = "increment")
    protected String m_increment;
    @XmlAttribute(name = "init")
    protected String m_init;
    @XmlAttribute(name = "timeout")
    protected String m_timeout;

    public String getIncrement()
    {
        if (this.m_increment == null)
            return "10";
        return this.m_increment;
    }

    public void setIncrement(String value)
    {
        this.m_increment = value;
    }

    public String getInit()
    {
        if (this.m_init == null)
            return "10";
        return this.m_init;
    }

    public void setInit(String value)
    {
        this.m_init = value;
    }

    public String getTimeout()
    {
        if (this.m_timeout == null)
            return "0";
        return this.m_timeout;
    }

    public void setTimeout(String value)
    {
        this.m_timeout = value;
    }
}
