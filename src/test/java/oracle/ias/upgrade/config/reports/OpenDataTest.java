/*
 * Turns each model class (server property, encrypted property, environment variable, database
 * proxy key and JDBC property) into JMX CompositeData, reads it back through the class's static
 * from, and compares every field.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oracle.ias.upgrade.config.reports.rwserver.DBProxyKey;
import oracle.ias.upgrade.config.reports.rwserver.EncryptedProperty;
import oracle.ias.upgrade.config.reports.rwserver.EnvVariable;
import oracle.ias.upgrade.config.reports.rwserver.Property;

import org.junit.Test;

/**
 * The JMX open data of the model classes gives back the values it was made from.
 */
public class OpenDataTest
{
    @Test
    public void compositeDataRoundTripsEachType()
    {
        // The argument passed to toCompositeData is null throughout; DBProxyKey's form takes none.
        Property p = Property.from(new Property("cacheSize", "50", "no").toCompositeData(null));
        // Joining the fields with | checks all of them in one assertion.
        assertEquals("cacheSize|50|no", p.getName() + "|" + p.getValue() + "|" + p.getEncrypted());

        EncryptedProperty e = EncryptedProperty.from(new EncryptedProperty("pw", "x", "yes").toCompositeData(null));
        assertEquals("pw|x|yes", e.getName() + "|" + e.getValue() + "|" + e.getEncrypted());

        EnvVariable v = EnvVariable.from(new EnvVariable("PATH", "/bin").toCompositeData(null));
        assertEquals("PATH|/bin", v.getName() + "|" + v.getValue());

        DBProxyKey k = DBProxyKey.from(new DBProxyKey("key1", "orcl").toCompositeData());
        assertEquals("key1|orcl", k.getName() + "|" + k.getDatabase());

        // The JDBC Property has the same simple name as the server Property imported above, so it
        // is written fully qualified.
        oracle.ias.upgrade.config.reports.jdbcpds.Property j = oracle.ias.upgrade.config.reports.jdbcpds.Property
            .from(new oracle.ias.upgrade.config.reports.jdbcpds.Property("user", "scott").toCompositeData(null));
        assertEquals("user|scott", j.getName() + "|" + j.getValue());

        // from gives null for null input rather than throwing.
        assertNull(Property.from(null));
    }
}
