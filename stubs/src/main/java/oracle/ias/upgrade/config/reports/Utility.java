// Stands in for the old report server's decryption, which cannot be had here: reads Base64 of UTF-8 text.
package oracle.ias.upgrade.config.reports;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Utility
{
    public static String decrypt(String name, String value) throws Exception
    {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
