/*
 * ServerConfig is the JAXB tree for a server element: a version attribute plus children for cache,
 * engines, security, jobs, repositories, ports, proxy and more. Each singular child is a nullable
 * field with matching exists, add and remove methods. add creates the child only when absent and
 * hands back the one in place, and remove nulls it. Each repeated child is a list whose add method
 * first looks for an entry with the same key and appends only on a miss. Getters return the live
 * objects, so edits made through them go straight into what is marshalled.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name="server")

public class ServerConfig 
{

  /**
   * A singular child is null when absent. JAXB writes no element for a null field, which is how
   * the remove methods drop an element from the output.
   */
  @XmlElement(name="cache")
  protected Cache m_cache;

  /**
   * List fields start empty so the find-or-create add methods can loop and append on a fresh
   * instance.
   */
  @XmlElement(name="engine")
  protected List<Engine> m_engine = new ArrayList();

  @XmlElement(name="security")
  protected List<Security> m_security = new ArrayList();

  @XmlElement(name="oidconnection")
  protected Oidconnection m_oidconnection;

  @XmlElement(name="destination")
  protected List<Destination> m_destination = new ArrayList();

  @XmlElement(name="job")
  protected List<Job> m_job = new ArrayList();

  @XmlElement(name="notification")
  protected List<Notification> m_notification = new ArrayList();

  @XmlElement(name="log")
  protected Log m_log;

  @XmlElement(name="jobStatusRepository")
  protected JobStatusRepository m_jobStatusRepository;

  @XmlElement(name="jobRepository")
  protected JobRepository m_jobRepository;

  @XmlElement(name="connection")
  protected Connection m_connection;

  @XmlElement(name="ORBPorts")
  protected ORBPorts m_orbPorts;

  @XmlElement(name="queue")
  protected Queue m_queue;

  @XmlElement(name="folderAccess")
  protected FolderAccess m_folderAccess;

  @XmlElement(name="persistFile")
  protected PersistFile m_persistFile;

  @XmlElement(name="jobRecovery")
  protected JobRecovery m_jobRecovery;

  @XmlElement(name="identifier")
  protected Identifier m_identifier;

  @XmlElement(name="environment")
  protected List<Environment> m_environment = new ArrayList();

  @XmlElement(name="proxyInfo")
  protected ProxyInfo m_proxyInfo;

  @XmlElement(name="pluginParam")
  protected List<PluginParam> m_pluginParam = new ArrayList();

  @XmlElement(name="webLayout")
  protected WebLayout m_webLayout;

  @XmlElement(name="dbProxyConnKeys")
  protected DBProxyConn m_dbProxyConnKeys;

  /**
   * Written as an attribute. setVersion turns blank input into null so that no empty attribute is
   * produced.
   */
  @XmlAttribute(name="version")
  protected String m_version;

  @XmlElement(name="jobThresholds")
  protected JobThresholds m_jobThresholds;

  public Cache getCache()
  {
    return this.m_cache; }

  public void setCache(Cache value) {
    this.m_cache = value; }

  /**
   * A null list is replaced with an empty one, so callers always get a list they can add to. The
   * same guard appears in the other list getters.
   */
  public List<Engine> getEngine() {
    if (m_engine == null) {
      m_engine = new ArrayList();
    }

    return this.m_engine; }

  public List<Security> getSecurity() {
    if (m_security == null) {
      m_security = new ArrayList();
    }

    return this.m_security; }

  public Oidconnection getOidconnection() {
    return this.m_oidconnection; }

  public void setOidconnection(Oidconnection value) {
    this.m_oidconnection = value; }

  public List<Destination> getDestination() {
    if (m_destination == null) {
      m_destination = new ArrayList();
    }

    return this.m_destination; }

  public List<Job> getJob() {
    if (m_job == null) {
      m_job = new ArrayList();
    }

    return this.m_job; }

  public List<Notification> getNotification() {
    if (m_notification == null) {
      m_notification = new ArrayList();
    }

    return this.m_notification; }

  public Log getLog() {
    return this.m_log; }

  public void setLog(Log value) {
    this.m_log = value; }

  public JobStatusRepository getJobStatusRepository() {
    return this.m_jobStatusRepository; }

  public void setJobStatusRepository(JobStatusRepository value) {
    this.m_jobStatusRepository = value; }

  public JobRepository getJobRepository()
  {
    return this.m_jobRepository; }

  public void setJobRepository(JobRepository value) {
    this.m_jobRepository = value; }

  /**
   * Unlike the other singular getters, this one creates an empty Connection when none is set.
   * After calling it, existsConnection returns true and a connection element is marshalled.
   */
  public Connection getConnection()
  {
    if(m_connection == null)
      m_connection = new Connection();
    return this.m_connection; }

  public void setConnection(Connection value) {
    this.m_connection = value; }

  public FolderAccess getFolderAccess() {
    return this.m_folderAccess; }

  public void setFolderAccess(FolderAccess value) {
    this.m_folderAccess = value; }

  public ORBPorts getORBPorts() {
    return this.m_orbPorts; }

  public void setORBPorts(ORBPorts value) {
    this.m_orbPorts = value; }

  public Queue getQueue() {
    return this.m_queue; }

  public void setQueue(Queue value) {
    this.m_queue = value; }

  public PersistFile getPersistFile() {
    return this.m_persistFile; }

  public void setPersistFile(PersistFile value) {
    this.m_persistFile = value; }

  public JobRecovery getJobRecovery() {
    return this.m_jobRecovery; }

  public void setJobRecovery(JobRecovery value) {
    this.m_jobRecovery = value; }

  public Identifier getIdentifier() {
    return this.m_identifier; }

  public void setIdentifier(Identifier value) {
    this.m_identifier = value; }

  public List<Environment> getEnvironment() {
    if (m_environment == null) {
      m_environment = new ArrayList();
    }

    return this.m_environment; }

  public ProxyInfo getProxyInfo() {
    return this.m_proxyInfo; }

  public void setProxyInfo(ProxyInfo value) {
    this.m_proxyInfo = value; }

  public List<PluginParam> getPluginParam() {
    if (m_pluginParam == null) {
      m_pluginParam = new ArrayList();
    }
    return this.m_pluginParam; }

  public WebLayout getWebLayout() {
    return this.m_webLayout; }

  public void setWebLayout(WebLayout value) {
    this.m_webLayout = value; }

  public String getVersion() {
    return this.m_version; }

  public void setVersion(String value) {
    // Whitespace-only input is stored as null, for example "  " becomes null. Any other value is
    // kept as given, untrimmed, so " 1 " stays " 1 ".
    if ((value != null) && (value.trim().equals("")))
    {
      value = null;
    }
    this.m_version = value;
  }

  /**
   * Each remove method only nulls its field. A later add call builds a fresh, empty child rather
   * than restoring the old one.
   */
  public void removeCache()
  {
    m_cache = null;
  }

  public void removeOidConnection() {
    m_oidconnection = null;
  }

  public void removeLog() {
    m_log = null;
  }

  public void removeJobStatusRepository() {
    m_jobStatusRepository = null;
  }

  public void removeQueue() {
    m_queue = null;
  }

  public void removeConnection() {
    m_connection = null;
  }

  public void removeORBPorts() {
    m_orbPorts = null;
  }

  public void removePersistFile() {
    m_persistFile = null;
  }

  public void removeJobRecovery() {
    m_jobRecovery = null;
  }

  public void removeIdentifier() {
    m_identifier = null;
  }

  /**
   * Each exists method is a plain null check on its field. The add methods use them to decide
   * whether to create a child.
   */
  public boolean existsCache()
  {
    if (m_cache == null) {
      return false;
    }
    return true;
  }

  /**
   * True only when a cache is present and its own existsProperty check passes. A missing cache
   * yields false rather than a null dereference.
   */
  public boolean existsCacheProperty() {
    if (m_cache == null) {
      return false;
    }
    if (m_cache.existsProperty()) {
      return true;
    }
    return false;
  }

  public boolean existsOidConnection()
  {
    if (m_oidconnection == null) {
      return false;
    }
    return true;
  }

  public boolean existsLog()
  {
    if (m_log == null) {
      return false;
    }
    return true;
  }

  public boolean existsJobStatusRepository()
  {
    if (m_jobStatusRepository == null) {
      return false;
    }
    return true;
  }

  /**
   * The same two-step check as existsCacheProperty, applied to the job status repository.
   */
  public boolean existsJobStatusRepositoryProperty()
  {
    if (m_jobStatusRepository == null) {
      return false;
    }
    if (m_jobStatusRepository.existsProperty()) {
      return true;
    }

    return false;
  }

  public boolean existsQueue()
  {
    if (m_queue == null) {
      return false;
    }
    return true;
  }

  public boolean existsConnection()
  {
    if (m_connection == null) {
      return false;
    }
    return true;
  }

  public boolean existsORBPorts()
  {
    if (m_orbPorts == null) {
      return false;
    }
    return true;
  }

  public boolean existsPersistFile()
  {
    if (m_persistFile == null) {
      return false;
    }
    return true;
  }

  public boolean existsJobRecovery()
  {
    if (m_jobRecovery == null) {
      return false;
    }
    return true;
  }

  public boolean existsIdentifier()
  {
    if (m_identifier == null) {
      return false;
    }
    return true;
  }

  public boolean existsProxyInfo()
  {
    if (m_proxyInfo == null) {
      return false;
    }
    return true;
  }

  public boolean existsFolderAccess()
  {
    if (m_folderAccess == null) {
      return false;
    }
    return true;
  }

  public boolean existsJobRepository()
  {
    if (m_jobRepository == null) {
      return false;
    }
    return true;
  }
  /**
   * Find-or-create keyed on engine id. A matching engine is returned untouched, and the class,
   * sizing and life arguments are ignored. Otherwise a new engine carrying all five values is
   * appended, so calling addEngine("e1", ...) twice leaves one entry.
   */
  public Engine addEngine(String id, String clazz, String maxEngine, String minEngine, String engLife) {
    for (Engine engine : m_engine) {
      if (engine.m_id.equals(id)) {
        return engine;
      }
    }
    Engine eng = new Engine();
    eng.setId(id);
    eng.setEngineClass(clazz);
    eng.setMaxEngine(maxEngine);
    eng.setMinEngine(minEngine);
    eng.setEngLife(engLife);
    
    m_engine.add(eng);

    return eng;
  }

  /**
   * Keyed on the security id. An existing entry keeps its class even when a different clazz is
   * passed.
   */
  public Security addSecurity(String id, String clazz) {
    for (Security security : m_security) {
      if (security.m_id.equals(id))
      {
        return security;
      }
    }
    Security sec = new Security();
    sec.setSecurityClass(clazz);
    sec.setId(id);
    m_security.add(sec);
    return sec;
  }

  /**
   * Keyed on destype alone, so a second destination of the same type with another class returns
   * the first one unchanged.
   */
  public Destination addDestination(String destype, String clazz) {
    for (Destination dest : m_destination) {
      if (dest.m_destype.equals(destype))
      {
        return dest;
      }
    }
    Destination des = new Destination();
    des.setDestype(destype);
    des.setDestinationClass(clazz);
    m_destination.add(des);
    return des;
  }

  /**
   * Objects.equals lets null ids match null. For example, calling (e1, null) twice yields one job,
   * while (e1, s1) creates a second.
   */
  public Job addJob(String engineId, String securityId) {
    for (Job job : m_job) {
      // A job with the same engine and security ids is returned as it is.
      if (Objects.equals(job.m_engineId, engineId) && Objects.equals(job.m_securityId, securityId))
      {
        return job;
      }
    }
    Job tjob = new Job();

    tjob.setEngineId(engineId);
    tjob.setSecurityId(securityId);
    m_job.add(tjob);
    return tjob;
  }

  /**
   * Keyed on notification id. An existing entry is returned with its class unchanged.
   */
  public Notification addNotification(String id, String clazz) {
    for (Notification not : m_notification) {
      if (not.m_id.equals(id))
      {
        return not;
      }
    }
    Notification notif = new Notification();
    notif.setNotificationClass(clazz);
    notif.setId(id);
    m_notification.add(notif);
    return notif;
  }

  /**
   * Uses the same list and the same id key as addNotification. A workflow notification and a plain
   * notification with the same id are therefore one entry.
   */
  public Notification addWorkflowNotification(String id, String clazz) {
    for (Notification not : m_notification) {
      if (not.m_id.equals(id))
      {
        return not;
      }
    }
    Notification notif = new Notification();
    notif.setId(id);
    notif.setNotificationClass(clazz);
    m_notification.add(notif);
    return notif;
  }

  /**
   * Keyed on environment id. A new environment starts with only its id set.
   */
  public Environment addEnvironment(String id) {
    for (Environment envi : m_environment) {
      if (envi.m_id.equals(id))
      {
        return envi;
      }
    }
    Environment env = new Environment();
    env.setId(id);
    m_environment.add(env);
    return env;
  }

  /**
   * Keyed on parameter name. A new plugin parameter starts with only its name set.
   */
  public PluginParam addPluginParam(String name) {
    for (PluginParam param : m_pluginParam) {
      if (param.m_name.equals(name))
      {
        return param;
      }
    }
    PluginParam plugin = new PluginParam();
    plugin.setName(name);
    m_pluginParam.add(plugin);
    return plugin;
  }

  /**
   * Returns the cache already in place when one exists, so repeated calls share one instance. The
   * same pattern holds for the singular add methods below.
   */
  public Cache addCache() {
    if (!existsCache())
    {
      m_cache = new Cache();
    }
    return m_cache;
  }

  public Oidconnection addOidconnection() {
    if (!existsOidConnection())
    {
      m_oidconnection = new Oidconnection();
    }
    return m_oidconnection;
  }

  public Log addLog() {
    if (!existsLog())
    {
      m_log = new Log();
    }
    return m_log;
  }

  public JobStatusRepository addJobStatusRepository() {
    if (!existsJobStatusRepository())
    {
      m_jobStatusRepository = new JobStatusRepository();
    }
    return m_jobStatusRepository;
  }

  /**
   * Unlike addJobStatusRepository, this always sets the repository class, overwriting any class
   * already set on an existing repository.
   */
  public JobStatusRepository addDefaultJobStatusRepository() {
    if (!existsJobStatusRepository())
    {
      m_jobStatusRepository = new JobStatusRepository();
    }
    m_jobStatusRepository.setJobStatusRepositoryClass("oracle.reports.server.JobRepositoryDB");
 
    return m_jobStatusRepository;
  }

  public Connection addConnection() {
    if (!existsConnection())
    {
      m_connection = new Connection();
    }
    return m_connection;
  }

  /**
   * The value is written even when ports already exist, so the last call wins.
   */
  public ORBPorts addORBPorts(String value) {
    if (!existsORBPorts())
    {
      m_orbPorts = new ORBPorts();
    }
    m_orbPorts.setValue(value);
    return m_orbPorts;
  }

  public Queue addQueue() {
    if (!existsQueue())
    {
      m_queue = new Queue();
    }
    return m_queue;
  }

  public PersistFile addPersistFile() {
    if (!existsPersistFile())
    {
      m_persistFile = new PersistFile();
    }
    return m_persistFile;
  }

  public JobRecovery addJobRecovery() {
    if (!existsJobRecovery())
    {
      m_jobRecovery = new JobRecovery();
    }
    return m_jobRecovery;
  }

  public Identifier addIdentifier() {
    if (!existsIdentifier())
    {
      m_identifier = new Identifier();
    }
    return m_identifier;
  }

  public ProxyInfo addProxyInfo() {
    if (!existsProxyInfo())
    {
      m_proxyInfo = new ProxyInfo();
    }
    return m_proxyInfo;
  }

  /**
   * Read and write are overwritten on every call, whether the child is new or existing.
   */
  public FolderAccess addFolderAccess(String read, String write) {
    if (!existsFolderAccess())
    {
      m_folderAccess = new FolderAccess();
    }
    m_folderAccess.setRead(read);
    m_folderAccess.setWrite(write);

    return m_folderAccess;
  }

  public JobRepository addJobRepository() {
    if (!existsJobRepository())
    {
      m_jobRepository = new JobRepository();
    }
    return m_jobRepository;
  }

  public boolean existsWebLayout() {
    if (m_webLayout == null) {
      return false;
    }
    return true;
  }

  public WebLayout addWebLayout() {
    if (!existsWebLayout())
    {
      m_webLayout = new WebLayout();
    }

    return m_webLayout;
  }

  public DBProxyConn getDBProxyConnKeys() {
    return this.m_dbProxyConnKeys; }

  public void setDBProxyConnKeys(DBProxyConn value) {
    this.m_dbProxyConnKeys = value; }

  /**
   * Follows the create-if-absent pattern, using existsDBPRoxyConnKeys as its check.
   */
  public DBProxyConn addDBProxyConnKeys() {
    if (!existsDBPRoxyConnKeys())
      m_dbProxyConnKeys = new DBProxyConn();
    return m_dbProxyConnKeys;
  }

  public boolean existsDBPRoxyConnKeys() {
    return m_dbProxyConnKeys == null ? false : true;
  }

  public void removeDBProxyConnKeys()
  {
    m_dbProxyConnKeys = null;
  }

  /**
   * The parameter shadows the field, so the this. qualifier is what makes the assignment reach the
   * field.
   */
  public void setJobThresholds(JobThresholds m_jobThresholds)
  {
    this.m_jobThresholds = m_jobThresholds;
  }

  public JobThresholds getJobThresholds()
  {
    return this.m_jobThresholds;
  }

  /**
   * Private, unlike the other exists methods. Only addJobThresholds uses it.
   */
  private boolean existsJobThresholds() {
    if (m_jobThresholds == null) {
      return false;
    }
    return true;
  }

  public JobThresholds addJobThresholds() {
    if (!existsJobThresholds())
    {
      m_jobThresholds = new JobThresholds();
    }
    return m_jobThresholds;
  }

  public void removeJobThresholds()
  {
    m_jobThresholds = null;
  }
}
