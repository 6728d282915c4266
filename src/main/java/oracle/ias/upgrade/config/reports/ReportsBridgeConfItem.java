/*
 * Merges a Reports bridge configuration from an older home into the destination bridge file.
 * doUpgrade reads the destination XML into JAXB objects from the rwbridge package and reads the
 * source file through Config. It then applies three merges in memory: bridge timeout and port, the
 * identifier, and the remote bridge list. Only after all three does it write the objects back over
 * the destination, so destFile must be set through setDestFile first. A failure in mergeBridge
 * stops the write, while the identifier and remote bridge merges log their own failures and let
 * the rest continue.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.math.BigInteger;
import java.util.logging.Logger;

import javax.management.ObjectName;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.rwbridge.BridgeConfig;
import oracle.ias.upgrade.config.reports.rwbridge.Identifier;
import oracle.ias.upgrade.config.reports.rwbridge.RemoteBridges;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReportsBridgeConfItem extends ConfigUpgradeItem 
{
	public static final String ELEM_BRIDGE        = "bridge";
	public static final String ELEM_IDENTIFIER    = "identifier";
	public static final String ELEM_REMOTEBRIDGES = "remoteBridges";
	public static final String ELEM_REMOTEBRIDGE  = "remoteBridge";
	
	/**
	 * ATTR_REMPORT is read both for the bridge element's own port and for each remote bridge's
	 * port.
	 */
	public static final String ATTR_VERSION       = "version";
	public static final String ATTR_REMHOST       = "host";
	public static final String ATTR_REMPORT       = "port";
	public static final String ATTR_TIMEOUT       = "timeout";
    
    private Logger m_logger = null;
    
    // The source bridge configuration file.
    private String srcFile = null;
    
    private ObjectName objName = null;
    private ConfigUpgrade confUp = null; 
    
    // The destination bridge configuration file.
    private String destFile = null;
    
    
    /**
     * Must be called before doUpgrade; with destFile still null, new File(null) throws a
     * NullPointerException, which doUpgrade catches and logs as a failed file.
     */
    public void setDestFile (String destFile) 
    {
        this.destFile = destFile;
    }   
    
    public ReportsBridgeConfItem(ConfigUpgrade confUp,String fileName)
    {
        // The item name is the part after the last platform separator, for example "a.xml" from
        // "/x/conf/a.xml"; with no separator lastIndexOf gives -1, so +1 keeps the whole string.
        super(fileName.substring(fileName.lastIndexOf(File.separatorChar)+1),fileName);
        this.confUp = confUp;
        m_logger = confUp.getLogger();
        srcFile  =  fileName;
    }
    
    /**
     * Upgrades the bridge configuration by merging the source settings into the destination file
     */   
    public void doUpgrade() 
    {
        try 
        {     
            confUp.logStartUpgradeItem(srcFile);
            JAXBContext jc = JAXBContext.newInstance( "oracle.ias.upgrade.config.reports.rwbridge" );            
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true) );            
            BridgeConfig bridgeConfig = null;
            
            // The destination file is read first so that the written result keeps every
            // destination setting the three merges do not touch.
            bridgeConfig = (BridgeConfig) unmarshaller.unmarshal(new File(destFile));                        

            Config config = new Config(srcFile,true);
                        
            mergeBridge(config.getElement(ELEM_BRIDGE), bridgeConfig);
            mergeIndentifier(config.getElement(ELEM_IDENTIFIER), bridgeConfig);
            mergeRemoteBridges(config.getElement(ELEM_REMOTEBRIDGES), bridgeConfig);
            
            // Writes back to the same path it read from, replacing the destination file; this line
            // is reached only when unmarshalling and mergeBridge both succeeded.
            marshaller.marshal( bridgeConfig, new File(destFile) );
            
            confUp.logFinishUpgradeItem(srcFile);
        } 
        catch (Exception e) 
        {
            // Any exception ends the item here: it is logged with the source path and not
            // rethrown, so the caller goes on with other items, and a failure before marshal
            // leaves the destination file as it was.
            Object msgsArgs[] = {srcFile}; 
            String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED",msgsArgs);
            m_logger.log(ODLLevel.ERROR, msg,e);                    
        }
    }

    /**
     * Copies the source bridge element's timeout, raised to at least 100, and, when the upgrade
     * retains ports, its port. A missing timeout attribute gives an empty string and leaves the
     * destination timeout alone. Exceptions propagate to doUpgrade, so a null bridge element or an
     * unparsable number skips the write.
     */
    private void mergeBridge(Element bridge, BridgeConfig bridgeConfig) throws Exception
    {
        String timeout = bridge.getAttribute(ATTR_TIMEOUT);
        String port    = bridge.getAttribute(ATTR_REMPORT);
        
        if ( timeout.length() > 0 )
        {
            int time = Integer.parseInt(timeout);
            // timeout value has to be at least 100
            if ( time < 100 )
            {
                // Example: "40" parses to 40, which is below 100, so "100" is stored; "250" is
                // stored as 250 through the original string.
                timeout = "100";       
            }
            bridgeConfig.setTimeout(new BigInteger(timeout));
        }

        if ( confUp.isRetainPorts() )
        {
            // With retained ports, a missing port attribute yields "" and parseInt throws, which
            // aborts the whole item.
            bridgeConfig.setPort(Integer.parseInt(port));
        }
                
    }

    /**
     * Makes the destination identifier mirror the source: if the source has one, the destination's
     * is created when absent and then overwritten; if the source has none, the destination's is
     * removed.
     */
    private void mergeIndentifier(Element identifier, BridgeConfig bridgeConfig)
    {
        try
        {
            Identifier destIdentifier = null;
            if ( identifier != null )
            {
                destIdentifier = bridgeConfig.getIdentifier();        
                if ( destIdentifier == null )
                {
                    destIdentifier = bridgeConfig.addIdentifier();        
                }   
                
                String encrypted = identifier.getAttribute("encrypted") ;
                // Copied as-is; a missing encrypted attribute in the source yields an empty
                // string, which is stored.
                destIdentifier.setEncrypted(encrypted);
                
                // Only the first child node's value becomes the content, so text split over
                // several nodes keeps only the first piece; with no child, the destination's
                // existing content stays.
                Node  node = identifier.getFirstChild();
                if ( node != null )
                {
                    destIdentifier.setContent(node.getNodeValue());
                }
            }
            else
            {
                //No identifier element found in old config
                if ( bridgeConfig.getIdentifier() != null )
                {
                    bridgeConfig.removeIdentifier();
                }
            }            
        }
        catch (Exception e)
        {
            // Logged and swallowed so the remote bridge merge and the final write still run.
            m_logger.log(ODLLevel.ERROR,"REPORTS_ELEMENT_UPGRADE_FAILED",e);
        }
    }
    
    /**
     * Replaces rather than merges: the destination's remote bridge list is always dropped first,
     * so a source without the element leaves the destination with none.
     */
    private void mergeRemoteBridges(Element remoteBridges, BridgeConfig bridgeConfig)
    {
        try
        {
            RemoteBridges destRemoteBridges = bridgeConfig.getRemoteBridges();
            
            if ( destRemoteBridges != null )
            {
                bridgeConfig.removeRemoteBridges();
            }
            
            if ( remoteBridges != null )
            {
                bridgeConfig.addRemoteBridges();                
                // Fetched again after adding so that entries go into the newly attached
                // RemoteBridges object.
                destRemoteBridges = bridgeConfig.getRemoteBridges();
                NodeList rblist = remoteBridges.getChildNodes();
                
                for ( int i = 0 ; i < rblist.getLength() ; i++ )
                {
                    // Every child node is cast to Element; a non-element child or a non-numeric
                    // port throws, the catch logs it, and the remote bridges added before that
                    // point are kept.
                    Element ele  = (Element)rblist.item(i);
                    String host =  ele.getAttribute(ATTR_REMHOST);
                    String port =  ele.getAttribute(ATTR_REMPORT);
                    destRemoteBridges.addRemoteBridge(host, Integer.parseInt(port));
                }
               
            }            
        }
        catch (Exception e)
        {
            m_logger.log(ODLLevel.ERROR,"REPORTS_ELEMENT_UPGRADE_FAILED",e);
        }
        
    }    
}
