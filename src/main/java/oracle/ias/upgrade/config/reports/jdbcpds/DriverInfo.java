package oracle.ias.upgrade.config.reports.jdbcpds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Driver definitions are stored in the <driverInfo> section.
 * The DriverInfo class models the contents of <driverInfo>.
 */
@XmlRootElement(name = "driverInfo")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class DriverInfo
{
  @XmlElement(name = "driver")
  protected List<Driver> m_driverList = new ArrayList<Driver>();

  public DriverInfo()
  {
  }

  /**
   * A null list is replaced by a new empty one, so callers always get the live list that is
   * marshalled.
   */
  public List<Driver> getDriver()
  {
    if (m_driverList == null)
    {
      m_driverList = new ArrayList<Driver>();
    }
    return m_driverList;
  }

  public Driver addDriver(String clazz, String name, String connectString,
    String connection, String sourceDatabase, String subProtocol)
  {
    // Check if driver already exists
    for (Driver drv : m_driverList)
    {
      // Drivers are keyed by name. An existing driver is returned unchanged and the other
      // arguments are ignored.
      if (Objects.equals(drv.m_name, name))
      {
        return drv;
      }
    }

    Driver cfg = new Driver(clazz, name, connectString, connection,
      sourceDatabase, subProtocol);
    m_driverList.add(cfg);
    return cfg;

  }
}
