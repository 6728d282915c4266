// Stands in for the domain security service's context, holding one in-memory credential store.
package oracle.security.jps;

import oracle.security.jps.service.credstore.CredentialStore;

public class JpsContext
{
    private CredentialStore m_store = new CredentialStore();

    public <T> T getServiceInstance(Class<T> serviceClass)
    {
        return serviceClass.cast(m_store);
    }
}
