package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.jdbcpds.Driver;
import oracle.ias.upgrade.config.reports.jdbcpds.DriverInfo;
import oracle.ias.upgrade.config.reports.jdbcpds.JdbcPDSConfig;

import org.w3c.dom.Element;

/**
 * This class is responsible for providing functionality for upgrading items or configurations from
 * the source jdbcpds.conf file into the destination jdbcpds.conf files
 * 
 * 
 */
public class ReportsJDBCPDSConfItem extends ConfigUpgradeItem
{
    private Logger m_logger         = null;
    private String m_srcFileName    = null;
    private Config config = null;
    ConfigUpgrade confUp  = null;
    private List destFilesList;

    private static final String JDBCPDS_FILE = "jdbcpds.conf";
    private static final String JDBCPDS_FILE_PATH = oracle.ias.upgrade.config.reports.ReportsFolderHelper.getDestRepBinaryConf() + JDBCPDS_FILE;

    /*
     * This method adds a destination file to the list of destination files
     */
    public void addDestFile(String destFile)
    {
    	// The list is created on the first call. doUpgrade loops over it with no null check, so at
    	// least one destination must be added first.
    	if(destFilesList == null)
    		destFilesList = new ArrayList();
    	destFilesList.add(destFile);
    }
    
    /**
     * Constructor
     * @param confUp upgrade context.
     * @param srcFileName Source File name
     */
    public ReportsJDBCPDSConfItem(ConfigUpgrade confUp, String srcFileName)
    {
        // The item name is the part of srcFileName after the last separator char, so
        // "conf/jdbcpds.conf" gives "jdbcpds.conf". A name with no separator gives -1 + 1 = 0, so
        // the whole string is used.
        super(srcFileName.substring(srcFileName.lastIndexOf(File.separatorChar) + 1), srcFileName);
        this.confUp = confUp;
        m_logger = confUp.getLogger();
        m_srcFileName = srcFileName;
    }
    
    /**
     * Method for performing upgrade functionality for jdbcpds.conf file
     */
    public void doUpgrade()
    {        
        confUp.logStartUpgradeItem(m_srcFileName);
        try
        {
        	
            config = new Config(m_srcFileName, true);
            JAXBContext jc = JAXBContext.newInstance("oracle.ias.upgrade.config.reports.jdbcpds");
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
            JdbcPDSConfig jdbcPDSConfig = null;
            List srcDriverList =  config.getAllElements("driver");
            // Each destination file is read, changed and written back in turn. An exception stops
            // the loop, so earlier files stay rewritten and later ones are left untouched.
            for(int i=0; i < destFilesList.size(); i++)
            {
            	// Unmarshalling the destination jdbcpds.conf file in order to use addDriver() method defined
            	// in DriverInfo class.
            	jdbcPDSConfig = (JdbcPDSConfig)unmarshaller.unmarshal(new File((String)destFilesList.get(i)));
            	DriverInfo driverInfo = jdbcPDSConfig.getDriverInfo();
            	// Clear the list of Drivers
            	List destDriverList = driverInfo.getDriver();
            	// This must run before mergerDriver. The drivers it adds go into the same
            	// driverInfo, so clearing afterwards would drop them as well.
            	destDriverList.clear();
            	mergerDriver(srcDriverList, driverInfo);
            	// The destination file is overwritten in place with formatted XML.
            	marshaller.marshal(jdbcPDSConfig, new File((String)destFilesList.get(i)));
            }  
            // Finish is logged only when every destination file was written. Otherwise only the
            // error below is logged.
            confUp.logFinishUpgradeItem(m_srcFileName);
        } catch (Exception e)
        {
        	Object[] msgsArgs = {m_srcFileName};
        	String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED", msgsArgs); 
            m_logger.log(ODLLevel.ERROR, msg, e);
        }
    }
	
	/**
	 * This method is used to merge the source "driver" elements into the given DriverInfo.
	 * @throws Exception
	 */
	public void mergerDriver(List srcDriverList, DriverInfo driverInfo) throws Exception
	{

		// Adds one Driver per source "driver" element, in source order. Every list entry must be
		// an Element, or the cast throws.
		for(int i=0; i<srcDriverList.size(); i++)
		{
			// Retrieve the attribute values from the src xml file.
			Element ele = (Element)srcDriverList.get(i);
			// DOM getAttribute returns an empty string for an absent attribute, so missing values
			// reach addDriver as "".
			String name = ele.getAttribute("name");
			String srcDatabase = ele.getAttribute("sourceDatabase");
			String subProtocol = ele.getAttribute("subProtocol");
			String connectString = ele.getAttribute("connectString");
			String className = ele.getAttribute("class");
			String connection = ele.getAttribute("connection");
			
			// Use the addDriver() for adding a Driver
			Driver driver = driverInfo.addDriver(className,name, connectString, connection,srcDatabase, subProtocol );
			// Add the attributes to the added Driver
			String loginTimeout = ele.getAttribute("loginTimeout");
			String mainProtocol = ele.getAttribute("mainProtocol");
			if(loginTimeout.length() > 0)
				driver.setLoginTimeout(loginTimeout);
			if(mainProtocol.length() > 0)
				driver.setMainProtocol(mainProtocol);

		}
	
	}
}
