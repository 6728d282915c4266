// Stands in for the domain security service's context factory.
package oracle.security.jps;

public class JpsContextFactory
{
    private static JpsContextFactory s_factory = new JpsContextFactory();
    private JpsContext m_context = new JpsContext();

    public static JpsContextFactory getContextFactory()
    {
        return s_factory;
    }

    public JpsContext getContext()
    {
        return m_context;
    }
}
