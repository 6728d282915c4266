// Stands in for the domain security service's name and password credential.
package oracle.security.jps.service.credstore;

public class PasswordCredential
{
    private String m_name;
    private char[] m_password;

    PasswordCredential(String name, char[] password)
    {
        m_name = name;
        m_password = password;
    }
}
