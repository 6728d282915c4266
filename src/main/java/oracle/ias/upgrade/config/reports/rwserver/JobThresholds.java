/*
 * Maps the two string attributes of the jobThresholds element, longRunning and potentialRunAway.
 * With no accessors declared, JAXB reads and writes the fields directly through field access.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "jobThresholds")
public class JobThresholds
{
    @XmlAttribute(name = "longRunning")
    protected String m_longRunning;
    @XmlAttribute(name = "potentialRunAway")
    protected String m_potentialRunAway;
}
