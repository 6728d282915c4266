package oracle.ias.upgrade.config.reports.jdbcpds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is the root element that brings all the JDBC PDS config info
 * together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "jdbcpds")
public class JdbcPDSConfig
{
  @XmlElement(name = "driverInfo")
  protected DriverInfo m_driverInfo = new DriverInfo();

  public JdbcPDSConfig()
  {
  }

  /**
   * Gets the value of the driverInfo property.
   */
  public DriverInfo getDriverInfo()
  {
    // After setDriverInfo(null), the getter creates an empty DriverInfo, so it never returns null
    // and later changes are kept.
    if (m_driverInfo == null)
    {
      m_driverInfo = new DriverInfo();
    }
    return m_driverInfo;
  }

  /**
   * Sets the value of the driverInfo property.
   */
  public void setDriverInfo(DriverInfo value)
  {
    m_driverInfo = value;
  }

}
