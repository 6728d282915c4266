package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.math.BigInteger;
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
import oracle.ias.upgrade.config.reports.rwnetwork.DiscoveryServiceConfig;
import oracle.ias.upgrade.config.reports.rwnetwork.Multicast;
import oracle.ias.upgrade.config.reports.rwnetwork.NamingService;

import org.w3c.dom.Element;

/**
 * This class is responsible for providing functionality for upgrading items or configurations from
 * the source network.xml file into the destination discovery service configuration files
 * 
 * 
 */
public class ReportsNetworkConfItem extends ConfigUpgradeItem
{

    public static final String ELEM_MULTICAST      = "multicast";
    public static final String ELEM_NAMINGSERVICE  = "namingService";
    public static final String ATTR_NAME           = "name";
    public static final String ATTR_CHANNEL        = "channel";
    public static final String ATTR_TIMEOUT        = "timeout";
    public static final String ATTR_RETRY          = "retry";
    public static final String ATTR_HOST           = "host";
    public static final String ATTR_PORT           = "port";
    private Logger m_logger                        = null;
    private String m_srcFileName                   = null;
    private ConfigUpgrade confUp                   = null;
    private List destFilesList                     = null;
    
    /**
     * This method adds a destination file to the list of destination files
     */
    public void addDestFile(String destFile)
    {
    	if(destFilesList == null)
    		destFilesList = new ArrayList();
    	destFilesList.add(destFile);
    }
    
    /**
     * Constructor
     * @param confUp upgrade context.
     * @param srcFileName Source File name
     */
    public ReportsNetworkConfItem(ConfigUpgrade confUp, String srcFileName)
    {
        // The item name is the file name after the last separator char, or the whole string when
        // there is none.
        super(srcFileName.substring(srcFileName.lastIndexOf(File.separatorChar) + 1), srcFileName);
        this.confUp = confUp;
        m_srcFileName = srcFileName;
        m_logger = confUp.getLogger();
    }
    
    /**
     * Method for performing upgrade functionality for network.xml file
     */
    public void doUpgrade()
    {        
        try
		{
        	confUp.logStartUpgradeItem(m_srcFileName);
        	
        	Config config = new Config(m_srcFileName, true);
            JAXBContext jc = JAXBContext.newInstance("oracle.ias.upgrade.config.reports.rwnetwork");
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
            DiscoveryServiceConfig discoveryService = null;
            Element multicast = config.getElement(ELEM_MULTICAST);
            // If the source has a multicast element, namingService is never merged.
            Element namingService = config.getElement(ELEM_NAMINGSERVICE);
            
            
            // Every destination gets the same source values. An exception in one file stops the
            // loop, and later files are left unwritten.
            for(int i=0; i < destFilesList.size(); i++)
            {
            	discoveryService = (DiscoveryServiceConfig)unmarshaller.unmarshal(new File((String)destFilesList.get(i)));
            	// If multicast is present that would take care of discovery, else namingService would take care.
	            if(multicast !=null )
	            	mergeMulticast(multicast, discoveryService);
	            else
	            	mergeNamingService(namingService, discoveryService);
	            // The destination file is overwritten in place with formatted XML.
	            marshaller.marshal(discoveryService, new File((String)destFilesList.get(i)));
            }
            confUp.logFinishUpgradeItem(m_srcFileName);
		} 
        catch (Exception e)
		{
            Object[] msgsArgs = {m_srcFileName};
        	String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED", msgsArgs); 
            m_logger.log(ODLLevel.ERROR, msg, e);
		}  
	}
	
	/**
	 * This method is used to merge multicast elements with discoveryServiceConfig.
	 * @param srcMulticast Element that would added to discoveryServiceConfig
	 * @param discoveryService discoveryService to be used. 
	 * @throws Exception
	 */
	private void mergeMulticast(Element srcMulticast, DiscoveryServiceConfig discoveryService) throws Exception
	{
		// Only timeout and retry are written to the destination. A failure here is logged and does
		// not stop doUpgrade, so the destination is still written out.
		String timeout = null;
		Multicast destMulticast = null;
		try
		{
			timeout = srcMulticast.getAttribute(ATTR_TIMEOUT);
			String retry = srcMulticast.getAttribute(ATTR_RETRY);
			
			destMulticast = discoveryService.getMulticast();
			// if multicast is null then need to create a new multicast for configuration.
			if(destMulticast == null)
			{
				// A newly created multicast gets the timeout again just below, the same as an
				// existing one.
				destMulticast = discoveryService.addMulticast(timeout);
			}
			
			// Both values must be whole numbers: "1000" becomes 1000. An empty or non-numeric
			// value throws NumberFormatException, which is caught below and leaves retry unset.
			destMulticast.setTimeout(new BigInteger(timeout));
			destMulticast.setRetry(new BigInteger(retry));
		}
		catch(Exception e)
		{
			m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e );
		}
	}

	/**
	 * This method is used to merge namingService elements with discoveryServiceConfig.
	 * @param namingService Element that would added to discoveryServiceConfig
	 * @param discoveryService discoveryService to be used. 
	 */
	private void mergeNamingService(Element namingService, DiscoveryServiceConfig discoveryService)
	{
		NamingService ns = null;
		try
		{
			// If the source has neither multicast nor namingService, namingService is null and
			// this throws. The exception is caught below, and the destination is written back
			// without naming-service changes.
			String name = namingService.getAttribute(ATTR_NAME);
			String host = namingService.getAttribute(ATTR_HOST);
			String port = namingService.getAttribute(ATTR_PORT);
			
			if(name.length() == 0 || host.length() == 0 || port.length() == 0)
			{
				m_logger.log(ODLLevel.ERROR, "Some of the Naming Service attributes are missing. ");
				return;
			}
			
			ns = discoveryService.getNamingService();
			// add a new NamingService config if it does not exist.
			if(ns == null)
			{
				// The port is passed here as the raw string. Only the update path below parses it
				// with BigInteger.
				ns = discoveryService.addNamingService(name, host, port);
			}
			else
			{
				// if ns already configured , edit the current configuration.
				ns.setHost(host);
				ns.setName(name);
				// Host and name are already set when this runs, so a non-numeric port still leaves
				// them changed.
				ns.setPort(new BigInteger(port));
			}
		}
		catch(Exception e)
		{
			m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e );
		}
	}
    
}
