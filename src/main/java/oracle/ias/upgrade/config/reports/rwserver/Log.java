/*
 * Maps the log element's option attribute and collapses its whitespace on reading. The field
 * starts as "noJob", and the getter falls back to the same value if setOption stores null, so
 * getOption never returns null.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "log")
public class Log
{
    @XmlAttribute(name = "option")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String m_option = "noJob";

    public String getOption()
    {
        if (this.m_option == null)
            return "noJob";
        return this.m_option;
    }

    public void setOption(String value)
    {
        this.m_option = value;
    }
}
