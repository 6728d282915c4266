/*
 * Holds the read and write settings of the folderAccess element as two required child elements.
 * Both setters turn blank strings into null, so " " is stored as null and getRead or getWrite then
 * return null.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "folderAccess")
public class FolderAccess
{
    @XmlElement(name = "read", required = true)
    protected String m_read;
    @XmlElement(name = "write", required = true)
    protected String m_write;

    public String getRead()
    {
        return this.m_read;
    }

    public void setRead(String value)
    {
        // Only whitespace-only input is changed here; any other text is stored as given, without
        // trimming.
        if ((value != null) && (value.trim().equals("")))
            value = null;
        this.m_read = value;
    }

    public String getWrite()
    {
        return this.m_write;
    }

    public void setWrite(String value)
    {
        if ((value != null) && (value.trim().equals("")))
            value = null;
        this.m_write = value;
    }
}
