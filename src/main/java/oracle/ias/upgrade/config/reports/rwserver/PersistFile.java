/*
 * Maps the persistFile element's fileName attribute. The setter stores blank names as null, so " "
 * reads back as null and the attribute is omitted on output.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An XmlType name of "" makes the bound type anonymous in the generated schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "persistFile")
public class PersistFile
{
    @XmlAttribute(name = "fileName")
    protected String m_fileName;

    public String getFileName()
    {
        return this.m_fileName;
    }

    public void setFileName(String value)
    {
        if ((value != null) && (value.trim().equals("")))
            value = null;
        this.m_fileName = value;
    }
}
