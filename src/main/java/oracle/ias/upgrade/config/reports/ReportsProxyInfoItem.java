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
import oracle.ias.upgrade.config.reports.rwserver.BypassProxy;
import oracle.ias.upgrade.config.reports.rwserver.Domain;
import oracle.ias.upgrade.config.reports.rwserver.ProxyInfo;
import oracle.ias.upgrade.config.reports.rwserver.ProxyServer;
import oracle.ias.upgrade.config.reports.rwserver.ProxyServers;
import oracle.ias.upgrade.config.reports.rwserver.ServerConfig;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is responsible for providing functionality for upgrading items or configurations from
 * the source proxyinfo.xml file into the destination server configuration files
 * 
 * 
 */
public class ReportsProxyInfoItem extends ConfigUpgradeItem
{
	public  static final String ELEM_PROXYINFO                            = "proxyInfo";
	public  static final String ELEM_PROXYSERVERS                         = "proxyServers";
	public  static final String ELEM_PROXYSERVER                          = "proxyServer";
	public  static final String ATTR_TIMEOUT                              = "timeout";
	private static final String PROXY_FILE                                = "proxyinfo.xml";
	/**
	 * Evaluated once, when the class is loaded.
	 */
	private static final String PROXY_FILE_PATH                           = ReportsFolderHelper.getSrcReportsConfPath() + PROXY_FILE;
	private ConfigUpgrade confUpg                                         = null;
	private Logger m_logger                                               = null;
	private List destFilesList                                           = null;
	private String srcFile                                                = null;
	
	/**
	 * constructor.
	 * @param confUpg upgrade context
	 * @param srcFile source proxyinfo.xml file
	 */
	public ReportsProxyInfoItem(ConfigUpgrade confUpg, String srcFile )
	{
	    // The base item gets the fixed proxyinfo.xml path, while doUpgrade reads srcFile.
	    super(PROXY_FILE, PROXY_FILE_PATH);
	    this.confUpg = confUpg;
	    this.srcFile = srcFile;
	    m_logger = confUpg.getLogger();
	}
	
	/*
	 * This method adds the given destFile to the destFilesList
	 */
	public void addDestFile(String destFile)
	{
		if (destFilesList == null) {
			destFilesList = new ArrayList();
		}
		destFilesList.add(destFile);
	}
	public void doUpgrade()
	{
	  
	    confUpg.logStartUpgradeItem(srcFile);
	    
	    try 
	    {
	    	//  Initialization of the config using the source config
	    	Config config = new Config(srcFile, true);
	    	List proxyServersList = config.getAllElements(ELEM_PROXYSERVER);
	    	boolean proxyConfigured = false;
	    	// Check if atleast one proxyServer is configured.
	    	if(proxyServersList != null && proxyServersList.size() > 0)
	    	{
	    		// check if the port value is an integer
	    		// If not, its a variable, and proxy is not enabled.
	    		for(int i=0; i < proxyServersList.size(); i++)
	    		{
	    			Element proxyServer = (Element)proxyServersList.get(i);
	    			String port = proxyServer.getAttribute("port");
	    			try
					{
	    				Integer.parseInt(port);
	    				proxyConfigured = true;
					}
	    			catch(NumberFormatException nfe)
					{
	    				//Do Nothing.
					}

	    			
	    		}
	    		
	    	}
	    	// If Proxy is configured.
	    	if(proxyConfigured)
	    	{ 
		    	JAXBContext jc = JAXBContext.newInstance("oracle.ias.upgrade.config.reports.rwserver");
	            Unmarshaller unmarshaller = jc.createUnmarshaller();
	            Marshaller marshaller = jc.createMarshaller();
	            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
	            ServerConfig serverConfig = null;
	            
	            // Runs only when proxyConfigured is true. destFilesList must then hold at least
	            // one file.
	            for(int i=0; i < destFilesList.size(); i++)
	            {
	            	serverConfig = (ServerConfig)unmarshaller.unmarshal(new File((String)destFilesList.get(i)));
	            	ProxyInfo proxyInfo = serverConfig.getProxyInfo();
	            	
	            	if(proxyInfo == null)
	            	{
	            		proxyInfo = serverConfig.addProxyInfo();
	            	}
	            	
	            	// A new ProxyServers replaces what the destination had. It holds only the
	            	// servers that pass the same int test as above.
	            	ProxyServers proxyServers = new ProxyServers();
	            	
	            	// Set the proxyServers.
	            	for(int j=0; j < proxyServersList.size(); j++)
	        		{
	        			Element proxyServer = (Element)proxyServersList.get(j);
	        			String port = proxyServer.getAttribute("port");
	        			try
						{
	        				// Check if port is an integer
	        				Integer.parseInt(port);
	        				// If alright, the go ahead and add it.
	        				String name = proxyServer.getAttribute("name");
	        				String protocol = proxyServer.getAttribute("protocol");
	        				ProxyServer destProxyServer = new ProxyServer();
	        				destProxyServer.setName(name);
	        				destProxyServer.setPort(port);
	        				destProxyServer.setProtocol(protocol);
	        				proxyServers.addProxyServer(destProxyServer);
						}
	        			// if exception is caught, then its avariable, so just continue to do the next part.
	        			catch(NumberFormatException nfe)
						{
	        				//Do Nothing.
						}
	           		}
	            	proxyInfo.setProxyServers(proxyServers);
	            	
	            
	            	//  Handle bypassProxy
	            	String domainValue = null;
	            	// Collects every domain element in the source, once per destination file. A
	            	// domain with no child, or whose first child is an element, is skipped because
	            	// it has no node value.
	            	List domainList = config.getAllElements("domain");
	            	BypassProxy byPassProxy = new BypassProxy();
        			for(int k=0; k<domainList.size(); k++)
        			{
        				Element domain = (Element)domainList.get(k);
        				if(domain != null)
        				{
        					Node firstChild = domain.getFirstChild();
        					if(firstChild != null)
        					{
        						domainValue = firstChild.getNodeValue();
        						if(domainValue != null)
        						{
        							Domain destDomain = new Domain();
        							destDomain.setContent(domainValue);
        							byPassProxy.addDomain(destDomain);
        						}
        					}
        				}
           			}
        			// Replaces the destination's bypass list even when no domain was found, which
        			// leaves an empty BypassProxy.
        			proxyInfo.setBypassProxy(byPassProxy);
		            marshaller.marshal(serverConfig, new File((String)destFilesList.get(i)));
	            }
	    	}//   End of if(proxyConfigured)
	        // If Proxy is not configured, only trace it.
	    	if(!proxyConfigured)
	    	{
	    		// Destination files are not touched in this case, but finish is still logged.
	    		m_logger.log(ODLLevel.TRACE, "Proxy not configured");
	    	}
			confUpg.logFinishUpgradeItem( srcFile);
		} 
	    // If an exception occurs , log it to the log file
	    catch (Exception e)
		{
	    	Object[] msgsArgs = {srcFile};
	    	String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED", msgsArgs); 
	        m_logger.log(ODLLevel.ERROR, msg, e);
		}
	}
	
}
