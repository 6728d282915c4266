/*
 * Maps the identifier element: its text content plus an encrypted attribute. getEncrypted reports
 * "no" when the attribute was never set, so callers never get null from it.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "identifier")
public class Identifier
{
    @XmlValue
    protected String m_content;
    /**
     * CollapsedStringAdapter trims the attribute and folds each run of inner whitespace into one
     * space when reading XML.
     */
    @XmlAttribute(name = "encrypted")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String m_encrypted;

    public String getContent()
    {
        return this.m_content;
    }

    public void setContent(String content)
    {
        this.m_content = content;
    }

    public String getEncrypted()
    {
        if (this.m_encrypted == null)
            return "no";
        return this.m_encrypted;
    }

    public void setEncrypted(String value)
    {
        this.m_encrypted = value;
    }
}
