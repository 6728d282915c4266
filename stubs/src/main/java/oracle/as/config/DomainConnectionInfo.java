// Stands in for the domain provisioning service's connection settings; nothing is contacted.
package oracle.as.config;

public class DomainConnectionInfo
{
    private String m_host;
    private int m_port;
    private String m_user;
    private String m_password;

    public DomainConnectionInfo(String host, int port, String user, String password)
    {
        m_host = host;
        m_port = port;
        m_user = user;
        m_password = password;
    }
}
