// Stands in for the domain's credential store, kept in memory for the JVM.
package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

/**
 * Credentials by map name and key.
 */
public class CredentialStore
{
    private Map<String, PasswordCredential> m_credentials = new HashMap<String, PasswordCredential>();

    public boolean containsCredential(String map, String key)
    {
        return m_credentials.containsKey(map + "/" + key);
    }

    public void setCredential(String map, String key, PasswordCredential credential)
    {
        m_credentials.put(map + "/" + key, credential);
    }
}
