/*
 * Merges a source Reports server configuration into an existing destination configuration file.
 * doUpgrade reads the destination XML at destFile into a ServerConfig tree through JAXB and parses
 * the source file into a Config. It then runs one merge method per section, and each replaces that
 * section of the tree with what the source holds. Encrypted property values are decrypted with
 * Utility.decrypt, stored as password credentials in the "reports" map of a shared credential
 * store, and replaced by a "csf:reports:<key>" reference. addDestFile must be called before
 * doUpgrade, and initCSFStore must run before any merge that stores a credential.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import javax.management.ObjectName;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.ias.upgrade.config.reports.rwserver.Cache;
import oracle.ias.upgrade.config.reports.rwserver.Connection;
import oracle.ias.upgrade.config.reports.rwserver.Destination;
import oracle.ias.upgrade.config.reports.rwserver.Engine;
import oracle.ias.upgrade.config.reports.rwserver.Identifier;
import oracle.ias.upgrade.config.reports.rwserver.Job;
import oracle.ias.upgrade.config.reports.rwserver.JobRecovery;
import oracle.ias.upgrade.config.reports.rwserver.JobStatusRepository;
import oracle.ias.upgrade.config.reports.rwserver.Notification;
import oracle.ias.upgrade.config.reports.rwserver.ORBPorts;
import oracle.ias.upgrade.config.reports.rwserver.Oidconnection;
import oracle.ias.upgrade.config.reports.rwserver.PersistFile;
import oracle.ias.upgrade.config.reports.rwserver.PluginParam;
import oracle.ias.upgrade.config.reports.rwserver.Queue;
import oracle.ias.upgrade.config.reports.rwserver.ServerConfig;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance handles one source file. Every merge method reads from config and writes into
 * collection, so both fields must be filled by doUpgrade before any merge runs.
 */
public class ReportsServerConfigItem extends ConfigUpgradeItem {

    public static final String ELEM_SERVER = "server";

    public static final String ELEM_CACHE = "cache";
    
    public static final String ELEM_ENGINE = "engine";

    public static final String ELEM_SECURITY = "security";

    public static final String ELE_OIDCONNECTION = "oidconnection";

    public static final String ELEM_DESTINATION = "destination";

    public static final String ELEM_NOTIFICATION = "notification";

    public static final String ELEM_LOG = "log";

    public static final String ELEM_TRACE = "trace";

    public static final String ELEM_JOBSTATUSREPOSITORY = "jobStatusRepository";

    public static final String ELEM_IDENTIFIER = "identifier";
    
    public static final String ELEM_PLUGINPARAM = "pluginParam";
    
    public static final String ELEM_NETWORKCONFIG = "networkConfig";
    
    public static final String ELEM_ORBPorts = "ORBPorts";

    public static final String ATTR_VERSION = "version";

    public static final String ATTR_INITENGINE = "initEngine";

    public static final String ATTR_MAXIDLE = "maxIdle";

    public static final String ATTR_CALLBACKTIMEOUT = "callbackTimeOut";
    
    public static final String ATTR_CONFIDENTIAL = "confidential";
    
    public static final String ATTR_ENCRYPTED = "encrypted";

    public static final String ATTR_MAX_CACHEFILE_NUMBER = "maxCacheFileNumber";
    
    public static final String ATTR_XMLNS = "xmlns:xsi";
    
    public static final String ATTR_XSINONAMESPACE_SL = "xsi:noNamespaceSchemaLocation";

    private static final String ATTR_XMLNS_TEXT = "http://www.w3.org/2001/XMLSchema-instance";
    
    private static final String ATTR_XSINONAMESPACE_TEXT = "/reports/dtd/rwserverconf.xsd";

    private Logger m_logger = null;

    /**
     * Full path of the source file. getServerName derives the credential key suffix from it, so it
     * affects every key that is stored.
     */
    private String m_srcFileName = null;

    private Config config = null;

    private ObjectName objName = null;

    private ConfigUpgrade confUp = null;

    private ObjectName csfMbean = null;
    
    /**
     * Path of the destination file, which is both read and overwritten. It is only set through
     * addDestFile, so doUpgrade depends on that call having come first.
     */
    private String destFile = null;
    
    /**
     * In-memory destination tree. doUpgrade loads it, the merge methods change it, and doUpgrade
     * marshals it back to destFile.
     */
    private ServerConfig collection = null;
    
    /**
     * Static, so all instances in the JVM share it. The first successful initCSFStore fixes it,
     * and later instances reuse it whatever their own root directory is.
     */
    private static CredentialStore store = null;
    
    public void addDestFile(String destFile)
    {
    	this.destFile = destFile;
    }

    /**
     * The item name is the text after the last separator, e.g. "/a/conf/rep.conf" gives
     * "rep.conf". With no separator, lastIndexOf returns -1, so the index becomes 0 and the whole
     * string is used.
     */
    public ReportsServerConfigItem(ConfigUpgrade confUp, String srcFileName) {
        super(srcFileName.substring(srcFileName.lastIndexOf(File.separatorChar)+1), 
                srcFileName);
        this.confUp = confUp;
        m_logger = confUp.getLogger();
        m_srcFileName = srcFileName;
    }

    public void doUpgrade() {
        try {
            // The context is built from the package holding the generated rwserver binding
            // classes, so only those types can be read or written.
            final JAXBContext jc = JAXBContext.newInstance("oracle.ias.upgrade.config.reports.rwserver");
            final Unmarshaller unmarshaller = jc.createUnmarshaller();
            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
                    new Boolean(true));
            
            // The destination is read before anything is merged. Sections that no merge method
            // touches therefore keep their existing values when the tree is written back.
            collection =  (ServerConfig)unmarshaller.unmarshal(new File(destFile));
            
            confUp.logStartUpgradeItem(m_srcFileName);
            config = new Config(m_srcFileName, true);
            // Runs before the merges because getCSFKey and storeValueInCSF write through the
            // static store.
            initCSFStore();
            // Each merge catches and logs its own exceptions, so a failure in one section does not
            // stop the rest, and the file is still written.
            mergeCache();
            mergeEngine();
            mergerOidConnection();
            mergerDestination();
            mergeJob();
            mergeNotification();
            mergeJobStatusRepository();
            mergeConnection();
            mergeORBPorts();
            mergeQueue();
            mergePersistFile();
            mergeJobRecovery();
            mergeIdentifier();
            mergePluginParam();
            
            // Overwrites the same file that was read, with indented output from the
            // formatted-output property.
            marshaller.marshal(
                    collection,
                     new File(destFile));
            confUp.logFinishUpgradeItem(m_srcFileName);
        } catch (Exception e) {
            Object[] msgsArgs = { m_srcFileName };
            String msg = ResourceBundleManager.
                    getPluginsString("REPORTS_UPGRADE_FILE_FAILED", 
                            msgsArgs);
            m_logger.log(ODLLevel.ERROR, msg, e);
        }
    }
    
    
    /**
     * Replaces the destination cache with the source cache, or leaves none if the source has no
     * cache element.
     */
    public void mergeCache()
    {
        Element srcCache;
        Cache destCache;
        try {

            srcCache = config.getElement(ELEM_CACHE);
            destCache = collection.getCache();
            
            // The existing cache is removed first, so the result reflects only the source and
            // never mixes old and new properties.
            if(destCache != null)
            {
                collection.removeCache();
            }
            if(srcCache != null)
            {
                destCache = collection.addCache();   
                String cacheClass = srcCache.getAttribute("class");
                if(cacheClass != null)
                {
                    destCache.setCacheClass(cacheClass);
                }
                // getElementsByTagName matches "property" elements at any depth below the cache,
                // not only direct children.
                NodeList childList = srcCache.getElementsByTagName("property");
                for(int j=0;j<childList.getLength();j++)
                {
                    Element ele = (Element)childList.item(j);
                    String nameValue = ele.getAttribute("name");
                    String value = ele.getAttribute("value");
                    String encrypted = ele.getAttribute(ATTR_ENCRYPTED);
                    
                    // An ignoreParameters property is dropped when the cache class is
                    // oracle.reports.cache.RWCache (case-insensitive). It is kept for any other
                    // class.
                    if(nameValue.equalsIgnoreCase("ignoreParameters") && cacheClass.equalsIgnoreCase("oracle.reports.cache.RWCache"))
                    {
                        //ignoreParameters is not carried over for RWCache
                    }
                    else
                    {
                        String key = value;
                        // DOM getAttribute returns an empty string for a missing attribute, so
                        // only an explicit "yes" in any case takes the credential-store path.
                        if(encrypted.equalsIgnoreCase("yes"))
                        {
                            key = getCSFKey(nameValue,value);
                        }
                        destCache.addProperty(nameValue,key);
                    }				
                }  
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    } 
    
    public void initCSFStore()
    {
        try
        {
            // Initialised once per JVM. If an earlier attempt failed, store is still null and this
            // call tries again.
            if(store == null)
            {
                String rootDir = confUp.getRootDirectory("reports");
                String jpsConfPath = rootDir + File.separator + "config" +  File.separator +"fmwconfig" + 
                        File.separator +  "jps-config-jse.xml";
                // The system property is set before the context factory is obtained, so the lookup
                // uses jps-config-jse.xml under <reports root>/config/fmwconfig.
                System.setProperty("oracle.security.jps.config", jpsConfPath);
                JpsContext ctx = null;
                JpsContextFactory ctxFactory = JpsContextFactory.getContextFactory();
                ctx = ctxFactory.getContext();
                //get the currently configured credential store service instance
                store = 
                ctx.getServiceInstance(CredentialStore.class);
            }
        }
        catch(Exception e)
        {
            // On failure store stays null, and the error is only logged.
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        
    }


    /**
     * Clears the destination engine list and adds one engine per source engine element, in source
     * order. Exceptions are caught here, so the declared throws clause never propagates one in the
     * code shown.
     */
    public void mergeEngine() throws Exception {
        Element ele;
        try {
            List engineList = config
                    .getAllElements(ELEM_ENGINE);
              List destEngList = collection.getEngine();
              destEngList.clear();
            for (int i = 0; i < engineList.size(); i++) {
                ele = (Element) engineList.get(i);

                String idValue = ele.getAttribute("id");
                String engClass = ele.getAttribute("class");
                String maxEngine = ele.getAttribute("maxEngine"); 
                String minEngine = ele.getAttribute("minEngine");
                String engLife = ele.getAttribute("engLife");
                
                // A missing id, class, maxEngine, minEngine or engLife attribute is passed as an
                // empty string.
                Engine eng = collection.addEngine(idValue, engClass, maxEngine, minEngine, engLife);
                
                // maxIdle and engineResponseTimeOut are copied only when greater than 0. A missing
                // one is skipped. A non-numeric value makes parseInt throw, which ends the engine
                // loop. Engines already added stay in the list.
                String attrValue = ele.getAttribute("maxIdle");
                if((attrValue.length() > 0) && (Integer.parseInt(attrValue)>0))
                {
                    eng.setMaxIdle(attrValue);
                }
                String attrEngineResTimeout = ele.getAttribute("engineResponseTimeOut");
                if((attrEngineResTimeout.length() > 0) && (Integer.parseInt(attrEngineResTimeout)>0))
                {
                    eng.setEngineResponseTimeOut(attrEngineResTimeout);
                    
                }
                // getAttribute never returns null for a missing attribute, so defaultEnvId and
                // jvmOptions are always set, as an empty string when absent.
                String attrDefaultEnvID = ele.getAttribute("defaultEnvId");
                if(attrDefaultEnvID != null)
                {
                    eng.setDefaultEnvId(attrDefaultEnvID);
                    
                }
                String attrJVMOptions = ele.getAttribute("jvmOptions");
                if(attrJVMOptions != null)
                {
                    eng.setJvmOptions(attrJVMOptions);
                }

                // Property values marked encrypted="yes" are replaced by a credential-store
                // reference. All others are copied unchanged.
                NodeList list = ele.getElementsByTagName("property");
                if (list != null && list.getLength() > 0) {
                	for(int k=0;k<list.getLength();k++)
                	{
                		Element chNode = (Element)list.item(k);
                        String name = chNode.getAttribute("name");
                        String value = chNode.getAttribute("value");
                        String encrypted = chNode.getAttribute("encrypted");
                        String key = value;
                        
                        if(encrypted.equalsIgnoreCase("yes"))
                        {
                            key = getCSFKey(name,value);
                        }
                           
                        eng.addProperty(name,key);
                	}
                }

            }

        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }

    }

    
    /**
     * Replaces the destination OID connection with the source's increment, init and timeout. If
     * the source has no oidconnection element, the destination ends up with none.
     */
    public void mergerOidConnection()
    {
        Element oidConn;
        Oidconnection connObject;
        
        try {
            connObject = collection.getOidconnection();
            
            if(connObject != null)
            {
                collection.removeOidConnection();
            }
            
            oidConn = config.getElement(ELE_OIDCONNECTION);
            if(oidConn != null)
            {
                connObject = collection.addOidconnection();
                String attrValue = oidConn.getAttribute("increment");
                if(attrValue != null)
                {
                    connObject.setIncrement(attrValue);
                }
                
                attrValue = oidConn.getAttribute("init");
                if(attrValue != null)
                {
                    connObject.setInit(attrValue);
                }
                
                attrValue = oidConn.getAttribute("timeout");
                if(attrValue != null)
                {
                    connObject.setTimeout(attrValue);
                }
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        
    }
    /**
     * Replaces the destination ORB ports with the source's value attribute, copied as text without
     * checking it.
     */
    public void mergeORBPorts()
    {
        Element srcORBPorts;
        ORBPorts destORBPorts;
        try {

            srcORBPorts = config.getElement(ELEM_ORBPorts);
            destORBPorts = collection.getORBPorts();
            
            if(destORBPorts != null)
            {
                collection.removeORBPorts();
            }
            if(srcORBPorts != null)
            {
                    String attrValue = srcORBPorts.getAttribute("value");
                    collection.addORBPorts(attrValue);
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }
    
    /**
     * Replaces the destination queue. The queue is added before maxQueueSize is parsed. If that
     * attribute is absent or not numeric, parseInt throws, and the queue stays without a size
     * while the error is logged.
     */
    public void mergeQueue()
    {
    	Element srcQueue;
        Queue destQueue;
        try {

            srcQueue = config.getElement("queue");
            destQueue = collection.getQueue();
            
            if(destQueue != null)
            {
                collection.removeQueue();
            }
            if(srcQueue != null)
            {
                    String attrValue = srcQueue.getAttribute("maxQueueSize");
                    destQueue = collection.addQueue();
                    destQueue.setMaxQueueSize(Integer.parseInt(attrValue));
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }
    
    /**
     * Replaces the destination persistFile entry with one carrying the source fileName, which is
     * an empty string if the attribute is missing.
     */
    public void mergePersistFile()
    {
        Element srcPersistFile;
        PersistFile destPersistFile;
        try {

            srcPersistFile = config.getElement("persistFile");
            destPersistFile = collection.getPersistFile();
            
            if(destPersistFile != null)
            {
                collection.removePersistFile();
            }
            if(srcPersistFile != null)
            {
                    String attrValue = srcPersistFile.getAttribute("fileName");
                    destPersistFile = collection.addPersistFile();
                    if(attrValue != null)
                    {
                        destPersistFile.setFileName(attrValue);
                    }
                    
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }
 
    /**
     * Replaces the destination jobRecovery entry with one carrying the source auxDatFiles value.
     */
    public void mergeJobRecovery()
    {
        Element srcJobRecovery;
        JobRecovery destJobRecovery;
        try {

            srcJobRecovery = config.getElement("jobRecovery");
            destJobRecovery = collection.getJobRecovery();
            
            if(destJobRecovery != null)
            {
                collection.removeJobRecovery();
            }
            if(srcJobRecovery != null)
            {
                    String attrValue = srcJobRecovery.getAttribute("auxDatFiles");
                    destJobRecovery = collection.addJobRecovery();
                    if(attrValue != null)
                    {
                        destJobRecovery.setAuxDatFiles(attrValue);
                    }
                    
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }
    
    
    /**
     * idleTimeOut and maxConnect are copied when present and must be numeric. If one fails to
     * parse, the remaining attribute is not copied, although the connection entry has already been
     * added.
     */
    public void mergeConnection()
    {
        Element connEle;
        Connection conn;
        try {

            connEle = config.getElement("connection");
            conn = collection.getConnection();
            
            // The old connection is removed first, so when the source has no connection element
            // the destination ends up without one.
            if(conn != null)
            {
                collection.removeConnection();
            }
            if(connEle != null)
            {
                    conn = collection.addConnection();
                    String attrValue = connEle.getAttribute("idleTimeOut");
                    if(attrValue.length() > 0)
                    {
                        conn.setIdleTimeOut(Integer.parseInt(attrValue));
                    }
                    
                    attrValue = connEle.getAttribute("maxConnect");
                    if(attrValue.length() > 0)
                    {
                        conn.setMaxConnect(Integer.parseInt(attrValue));
                    }
                    
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }

   /**
    * Rebuilds the job list from the source but keeps the destination's security ids for the
    * "report" and "rwurl" job types.
    */
   public void mergeJob() {
        Element ele;
        
        try {
            List jobList = config
                    .getAllElements("job");
            List jobListObjs = collection.getJob();
            
            String reportSecId = null;
            String rwurlSecId = null;
                  
            // Scans the destination jobs before they are cleared. If several jobs share a type,
            // the last one's securityId wins. A type that is not found leaves its id null.
            for(int j=0;j<jobListObjs.size();j++)
            {
                Job tempEle = (Job)jobListObjs.get(j);
                String tempSecId = tempEle.getSecurityId();
                String tempJobType = tempEle.getJobType();
                if(tempJobType != null)
                {
                    if(tempJobType.equalsIgnoreCase("report"))
                    {
                        reportSecId = tempSecId;
                    }
                    else if(tempJobType.equalsIgnoreCase("rwurl"))
                    {
                        rwurlSecId = tempSecId;
                    }
                }
                
            }
            
            // Cleared only after the security ids were captured, because clearing first would lose
            // them.
            jobListObjs.clear();
            
            for (int i = 0; i < jobList.size(); i++) {
                ele = (Element) jobList.get(i);

                String idValue = ele.getAttribute("engineId");
                String secId = ele.getAttribute("securityId");
                String jobType = ele.getAttribute("jobType");
                
                // For example, a source job with jobType "REPORT" and its own securityId gets the
                // captured report securityId instead. Jobs of any other type keep the source
                // value.
                if(jobType.equalsIgnoreCase("report"))
                {
                    secId = reportSecId;
                }
                else if(jobType.equalsIgnoreCase("rwurl"))
                {
                    secId = rwurlSecId;
                }
                
                Job job = collection.addJob(idValue, secId);
                if(jobType != null)
                {
                    job.setJobType(jobType);
                }
                    
            }

        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }

    }
    
    
    /**
     * Decrypts the value and stores it, then returns a reference. For example, name "password" in
     * source file rep.conf gives "csf:reports:password_rep", or "csf:reports:password_rep1" if
     * that key already exists.
     */
    private String getCSFKey(String name,String value) throws Exception
    {
        String key = null;
        String decryptedValue = Utility.decrypt(name,value);
        
        key = storeValueInCSF(name,decryptedValue);
        
        key = "csf:reports:" + key;
        
        return key;
    }
    
    /**
     * Clears the destination destinations and rebuilds them from the source, handling encrypted
     * properties per destination class.
     */
    public void mergerDestination() {
        Element ele;
        List destinationList;
        List destObjs;
        
        try {
        	destinationList = config.getAllElements(ELEM_DESTINATION);
        	destObjs = collection.getDestination();
            destObjs.clear();
            for (int i = 0; i < destinationList.size(); i++) {
                ele = (Element) destinationList.get(i);
                String desType = ele.getAttribute("destype");
                String destClass = ele.getAttribute("class");
                
                Destination destObj = collection.addDestination(desType,destClass);
                
                NodeList list = ele.getElementsByTagName("property");
                if (list != null && list.getLength() > 0) {
                	for(int k=0;k<list.getLength();k++)
                	{
                		Element chNode = (Element)list.item(k);
                		
                        String name = chNode.getAttribute("name");
                        String value = chNode.getAttribute("value");
                        String encrypted = chNode.getAttribute("encrypted");
                        String key = value;
                        
                        if(encrypted.equalsIgnoreCase("yes"))
                        {
                            String decryptedValue = Utility.decrypt(name,value);
                            // For the DesOraclePortal class the decrypted value is split as
                            // "user/pw@conn". This gives dbuser=user and dbconn=conn as plain
                            // properties, and a dbpassword that is stored in the credential store.
                            if(destClass.equalsIgnoreCase("oracle.reports.server.DesOraclePortal"))
                            {
                            	int slashIdx = decryptedValue.indexOf('/');
                                // Without a '/' nothing at all is written for this property.
                                if(slashIdx != -1)
                                {
                                	String username = decryptedValue.substring(0,slashIdx);
                                	
                                	int atIdx = decryptedValue.indexOf('@');
                                	String password = null;
                                	String dbconnect = null;
                                	// Without '@' everything after the slash is the password and
                                	// no dbconn is added. For example, "user/pw" gives dbuser=user
                                	// and password "pw".
                                	if(atIdx == -1)
                                	{
                                		password = decryptedValue.substring(slashIdx + 1);
                                	}
                                	else
                                	{
                                		password = decryptedValue.substring(slashIdx + 1, atIdx);
                                		dbconnect = decryptedValue.substring(atIdx + 1);
                                	}
                                	
                                	if((username != null) && (username.length() > 0))
                            		{
                                		destObj.addProperty("dbuser", username);
                            		}
                                	
                                	if((dbconnect != null) && (dbconnect.length() > 0))
                                	{
                                		destObj.addProperty("dbconn", dbconnect);
                                	}
                                	
                                	// An empty password, as in "user/@conn", adds no dbpassword
                                	// property and stores nothing.
                                	if((password != null) && (password.length() > 0))
                                	{
                                		key = storeValueInCSF("dbpassword", password);
                                        key = "csf:reports:" + key;
                                        
                                        destObj.addProperty("dbpassword",key);
                                	}
                                }
                            }
                            else
                            {
                                // For every other destination class, the decrypted value is stored
                                // whole under the original property name.
                                key = storeValueInCSF(name,decryptedValue);
                                key = "csf:reports:" + key;
                                
                                destObj.addProperty(name,key);
                            }
                        }
                        else
                        {
                        	// Unencrypted properties are copied exactly as in the source.
                        	destObj.addProperty(name,value);
                        }    
                	} 
                }
                
                
            }
       
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        
    }

    /**
     * The notifications are rebuilt from the source, copying each property's name and value. An
     * encrypted value is moved into the credential store and its csf:reports: reference written.
     */
    public void mergeNotification() {
        Element ele;
        String classValue; 
        String idValue; 
        
        
        try {
            List notificationList = config
                    .getAllElements(ELEM_NOTIFICATION);
            List notifyList = collection.getNotification();
            // Any notifications already in the destination are discarded before the source ones
            // are added.
            notifyList.clear();
            for (int i = 0; i < notificationList.size(); i++) {
                ele = (Element) notificationList.get(i);
                
                classValue = ele.getAttribute("class");
                idValue =  ele.getAttribute("id");
                
                Notification nfObj = collection.addNotification(idValue, classValue);
                
                NodeList childList = ele.getElementsByTagName("property");
                
                for(int j=0;j<childList.getLength();j++)
                {
                    Element chEle = (Element)childList.item(j);
                    
                    String nameValue = chEle.getAttribute("name");
                    String value = chEle.getAttribute("value");
                    String encrypted = chEle.getAttribute("encrypted");
                    String key = value;
                    
                    if(encrypted.equalsIgnoreCase("yes"))
                    {
                        key = getCSFKey(nameValue,value);
                    }
                       
                    nfObj.addProperty(nameValue,key);
                }

            }
       
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        
    }
    
    /**
     * Rebuilds the destination pluginParam list from the source, leaving out three named entries.
     */
    public void mergePluginParam() {
        
        try {
            List srcPluginParamList = config.getAllElements("pluginParam");
            List destPluginParamList = collection.getPluginParam();
            destPluginParamList.clear();
            for (int i = 0; i < srcPluginParamList.size(); i++) {
                Element ele = (Element) srcPluginParamList.get(i);
                String idValue = ele.getAttribute("name");
                // Entries named xmlpds, jdbcpds or textpds (case-insensitive) are not carried
                // over. Every other name is.
                if(!(idValue.equalsIgnoreCase("xmlpds")) && 
                   !(idValue.equalsIgnoreCase("jdbcpds")) && 
                   !(idValue.equalsIgnoreCase("textpds")))
                {
                    PluginParam pluginParam = collection.addPluginParam(idValue);
                    // The value is taken from the first child node. For a text child that is its
                    // text. For an element child, DOM getNodeValue gives null.
                    Node firstChild = ele.getFirstChild();
                    if(firstChild!= null)
                    {
                    	String firstChildValue = firstChild.getNodeValue();                  
                        pluginParam.setValue(firstChildValue);
                    }
                    String type = ele.getAttribute("type");
                    if(type != null)
                    {
                        pluginParam.setType(type);
                    }
                    
                }
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        
    }
    
    /**
     * Replaces the destination identifier. Its encrypted flag and text content are copied as they
     * are, without any decryption or credential-store step.
     */
    public void mergeIdentifier()
    {
        Element identifier;
        Identifier destIdentifier;
        
        try {
            identifier = config.getElement(ELEM_IDENTIFIER);
            destIdentifier = collection.getIdentifier();
            
            if(destIdentifier != null)
            {
                collection.removeIdentifier();
            }
            if(identifier != null)
            {
                    destIdentifier = collection.addIdentifier();
                    String encrypted = identifier.getAttribute("encrypted");
                    destIdentifier.setEncrypted(encrypted);
                    Node firstChild = identifier.getFirstChild();
                    if(firstChild!=null)
                    {
                    	String firstChildValue = firstChild.getNodeValue();                  
                        destIdentifier.setContent(firstChildValue);
                    }
                    
            }
        } catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }
    
    /**
     * Replaces the destination job status repository with the source one, copying its class and
     * properties.
     */
    public void mergeJobStatusRepository()
    {
        JobStatusRepository jobRepoObj;
        Element jobRepo;
        
        try
        {
            jobRepoObj = collection.getJobStatusRepository();
            if(jobRepoObj != null)
            {
                collection.removeJobStatusRepository();
            }
            
            jobRepo = config.getElement(ELEM_JOBSTATUSREPOSITORY);
            if( jobRepo != null)
            {
                jobRepoObj = collection.addJobStatusRepository();
                
                String jobRepoClass = jobRepo.getAttribute("class");
                if(jobRepoClass != null)
                {
                    jobRepoObj.setJobStatusRepositoryClass(jobRepoClass);
                }
                
                NodeList childList = jobRepo.getElementsByTagName("property");
                
                for(int j=0;j<childList.getLength();j++)
                {
                    Element ele = (Element)childList.item(j);
                    String nameValue = ele.getAttribute("name");
                    String value = ele.getAttribute("value");
                    String encrypted = ele.getAttribute(ATTR_ENCRYPTED);
                    String key = value;
                    
                    if(encrypted.equalsIgnoreCase("yes"))
                    {
                        
                        String decryptedValue = Utility.decrypt(nameValue,value);
                        // The decrypted value is split like a DesOraclePortal value. For example,
                        // "user/pw@conn" becomes dbuser=user and dbconn=conn, and the password is
                        // stored under dbpassword.
                        int slashIdx = decryptedValue.indexOf('/');
                        if(slashIdx != -1)
                        {
                        	String username = decryptedValue.substring(0,slashIdx);
                        	
                        	int atIdx = decryptedValue.indexOf('@');
                        	String password = null;
                        	String dbconnect = null;
                        	if(atIdx == -1)
                        	{
                        		// Without '@' the rest after the slash is the password, and no
                        		// dbconn is added.
                        		password = decryptedValue.substring(slashIdx + 1);
                        	}
                        	else
                        	{
                        		password = decryptedValue.substring(slashIdx + 1, atIdx);
                        		dbconnect = decryptedValue.substring(atIdx + 1);
                        	}
                        	
                        	if((username != null) && (username.length() > 0))
                    		{
                        		jobRepoObj.addProperty("dbuser", username);
                    		}
                        	
                        	if((dbconnect != null) && (dbconnect.length() > 0))
                        	{
                        		jobRepoObj.addProperty("dbconn", dbconnect);
                        	}
                        	
                        	// Unlike the destination handling, the password is stored even when it
                        	// is empty. The property is renamed to dbpassword, so the original
                        	// property name is not written.
                        	key = storeValueInCSF("dbpassword", password);
                        	nameValue = "dbpassword";
                        }
                        else
                        {
                            // Without a '/' the whole decrypted value is stored under the original
                            // property name.
                            key = storeValueInCSF(nameValue,decryptedValue);
                        }
                        key = "csf:reports:" + key;
                    }
                       
                    // Written with either the plain value or the csf:reports: reference built
                    // above.
                    jobRepoObj.addProperty(nameValue,key);
                }
                    
                
            }
            
        } catch (Exception e)
        {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
    }

    /**
     * Builds the key as name + "_" + server name and stores the value under it in the "reports"
     * map, returning the key that was used. On an exception it logs and returns the key as it
     * stood when the failure happened.
     */
    private String storeValueInCSF(String name,String decryptedValue)
    {
        String key = null;
        try
        {
            key = name + "_" + getServerName();
            PasswordCredential credential = CredentialFactory.newPasswordCredential(key,
                decryptedValue.toCharArray());
            
            // If the key is taken, a counter is appended directly to the base: "pw_rep" becomes
            // "pw_rep1", then "pw_rep2", until a free key is found.
            int i = 1;
            String tempKey = key;
            
            //append a counter until the key is unique in the "reports" map
            while (store.containsCredential("reports", key)) {
                key = tempKey + i;
                i++;
            }
            // Stored only after a free key was found, so an existing credential is never replaced.
            store.setCredential("reports", key, credential);
        }
        catch (Exception e) {
            m_logger.log(ODLLevel.ERROR, "REPORTS_ELEMENT_UPGRADE_FAILED", e);
        }
        return key;
    }
    
    /**
     * Takes the source file name without its directory and without the part from the last dot
     * onward. For example, "/a/conf/rep.conf" gives "rep".
     */
    private String getServerName()
    {
        String serverName = m_srcFileName.substring(m_srcFileName.lastIndexOf(File.separatorChar)+1,
                m_srcFileName.lastIndexOf("."));
        return serverName;
        
    }

}
