/*
 * Holds the attributes of the job element and supplies defaults when they are absent. The job type
 * falls back to "report" and the retry count to zero, while the engine and security ids stay null
 * when unset.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "job")
public class Job
{
    @XmlAttribute(name = "engineId")
    protected String m_engineId;
    /**
     * Initialized so a new Job already has "report"; getJobType also falls back to it if null is
     * set later.
     */
    @XmlAttribute(name = "jobType")
    protected String m_jobType = "report";
    @XmlAttribute(name = "retry")
    protected BigInteger m_retry;
    @XmlAttribute(name = "securityId")
    protected String m_securityId;

    public String getEngineId()
    {
        if (this.m_engineId == null)
            return null;
        return this.m_engineId;
    }

    public void setEngineId(String value)
    {
        this.m_engineId = value;
    }

    public String getJobType()
    {
        if (this.m_jobType == null)
            return "report";
        return this.m_jobType;
    }

    public void setJobType(String value)
    {
        this.m_jobType = value;
    }

    public String getSecurityId()
    {
        return this.m_securityId;
    }

    public void setSecurityId(String value)
    {
        // Blank ids become null, so a whitespace-only value reads back as null.
        if ((value != null) && (value.trim().equals("")))
            value = null;
        this.m_securityId = value;
    }

    public BigInteger getRetry()
    {
        // A fresh zero is returned on each call and the field stays null, so marshalling still
        // leaves the retry attribute out.
        if (this.m_retry == null)
            return new BigInteger("0");
        return this.m_retry;
    }

    public void setRetry(BigInteger value)
    {
        this.m_retry = value;
    }
}
