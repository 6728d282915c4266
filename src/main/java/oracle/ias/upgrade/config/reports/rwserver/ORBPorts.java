/*
 * Maps the ORBPorts element's single value attribute as a plain string. The setter stores any
 * input, including null or blank, and the getter returns it unchanged.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "ORBPorts")
public class ORBPorts
{

    @XmlAttribute(name = "value")
    protected String m_value;

    public String getValue()
    {
        return this.m_value;
    }

    public void setValue(String value)
    {
        this.m_value = value;
    }
}
