/*
 * Maps the jobRecovery element's single auxDatFiles attribute, whose whitespace is collapsed on
 * reading. The getter returns "no" when the attribute is absent, but the field itself stays null,
 * so marshalling leaves the attribute out rather than writing the default.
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
@XmlRootElement(name = "jobRecovery")
public class JobRecovery
{
    @XmlAttribute(name = "auxDatFiles")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String m_auxDatFiles;

    public String getAuxDatFiles()
    {
        if (this.m_auxDatFiles == null)
            return "no";
        return this.m_auxDatFiles;
    }

    public void setAuxDatFiles(String value)
    {
        this.m_auxDatFiles = value;
    }
}
