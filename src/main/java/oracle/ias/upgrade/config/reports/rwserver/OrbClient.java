/*
 * Maps the orbClient element's id and publicKeyFile attributes, with plain accessors that do no
 * checking and supply no defaults.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "orbClient")
public class OrbClient
{
    /**
     * As an XmlID, the collapsed id must be unique in the document so that IDREF references can
     * resolve to this client.
     */
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected String m_id;
    /**
     * Stored as given; a null path leaves the attribute out when marshalled.
     */
    @XmlAttribute(name = "publicKeyFile")
    protected String m_publicKeyFile;

    public String getId()
    {
        return this.m_id;
    }

    public void setId(String value)
    {
        this.m_id = value;
    }

    public String getPublicKeyFile()
    {
        return this.m_publicKeyFile;
    }

    public void setPublicKeyFile(String value)
    {
        this.m_publicKeyFile = value;
    }
}
