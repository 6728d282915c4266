/*
 * Runs single upgrade items directly, each against a small source and destination written into a
 * fresh temporary folder, to pin down merge rules. The tests check which values carry over, which
 * destination elements are dropped, and that a bad value either leaves the destination untouched
 * or is logged. setUp points Homes at the new folder, clears LOG and makes a new plug-in, so
 * logged sees only the lines of the current test. The expected strings rely on the written
 * attributes coming out in alphabetical order.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the merge items, each item run on a source and a destination file of its own.
 */
public class MergeRulesTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ReportsConfigUpgrade plugin;

    /**
     * Set once for the class; each test then names its destination with setDestFile or
     * addDestFile.
     */
    @BeforeClass
    public static void homes()
    {
        // the items name their default paths after the homes
        for (String home : new String[] { "source.home", "dest.home", "dest.instance" })
            System.setProperty("upgrade." + home, home);
    }

    @Before
    public void setUp()
    {
        // Redirecting root makes Homes.path, read and write use this test's folder.
        Homes.root = tmp.getRoot();
        Homes.LOG.clear();
        plugin = Homes.watched();
    }

    /**
     * Three rounds on one item, rewriting both files each time: a source timeout of 250 replaces
     * 1000; with no source timeout 1000 stays; a non-numeric timeout leaves the file as it was. In
     * every round the identifier goes, since the source has none.
     */
    @Test
    public void bridgeWithoutIdentifierOrTimeoutKeepsNewTimeoutAndBadTimeoutChangesNothing() throws Exception
    {
        String dest = "<bridge version=\"11\" timeout=\"1000\" port=\"1\"><identifier encrypted=\"no\">NEW</identifier></bridge>";
        Homes.write("new.conf", dest);
        Homes.write("old.conf", "<bridge version=\"10\" timeout=\"250\" port=\"2\"/>");
        ReportsBridgeConfItem item = new ReportsBridgeConfItem(plugin, Homes.path("old.conf"));
        // The bridge item takes a single destination through setDestFile, while the other items
        // add theirs with addDestFile.
        item.setDestFile(Homes.path("new.conf"));
        item.doUpgrade();
        String merged = Homes.read("new.conf");
        assertTrue(merged.contains("timeout=\"250\""));
        assertFalse(merged.contains("identifier"));

        Homes.write("new.conf", dest);
        Homes.write("old.conf", "<bridge version=\"10\" port=\"2\"/>");
        item.doUpgrade();
        assertTrue(Homes.read("new.conf").contains("timeout=\"1000\""));
        assertFalse(Homes.read("new.conf").contains("identifier"));

        Homes.write("new.conf", dest);
        Homes.write("old.conf", "<bridge version=\"10\" timeout=\"soon\" port=\"2\"/>");
        item.doUpgrade();
        // Exact equality with the original text means the file was not rewritten at all.
        assertEquals(dest, Homes.read("new.conf"));
        assertTrue(Homes.logged("Could not upgrade " + Homes.path("old.conf")));
    }

    @Test
    public void servletDiagnosticNoAndAbsentKeysRemoved() throws Exception
    {
        Homes.write("new.xml", "<rwservlet><server>s</server><cookie cookieexpire=\"1\" encryptionkey=\"k\"/>"
                    + "<imageurl>i</imageurl><errortemplate>e</errortemplate></rwservlet>");
        // DIAGNOSTIC=no is what drives webcommandaccess to L0 here; the full run, without it,
        // expects L2.
        Homes.write("rwservlet.properties", "DIAGNOSTIC=no\nDIAGBODYTAGS=<b>\nDIAGHEADTAGS=<h>\nERRORTEMPLATE=err.html\n");
        ReportsServletConfItem item = new ReportsServletConfItem(plugin, Homes.path("rwservlet.properties"));
        item.setDestFile(Homes.path("new.xml"));
        item.doUpgrade();
        String merged = Homes.read("new.xml");
        assertTrue(merged.contains("<webcommandaccess>L0</webcommandaccess>"));
        // The angle brackets in the property values come out escaped as entities inside the
        // attribute.
        assertTrue(merged, merged.contains("<diagtags diagbodytags=\"&lt;b&gt;\" diagheadtags=\"&lt;h&gt;\"/>"));
        assertTrue(merged.contains("<errortemplate>err.html</errortemplate>"));
        // Keys missing from the properties file remove the matching destination elements.
        assertFalse(merged.contains("<server>") || merged.contains("cookie") || merged.contains("imageurl"));
    }

    @Test
    public void serverSectionsMissingFromTheSourceGoAndABadEngineValueIsLogged() throws Exception
    {
        // The destination holds sections that the source lacks (cache, oidconnection, identifier
        // and connection), and each of these is expected to be removed; engine old is replaced by
        // the source engine.
        Homes.write("new.conf", "<server><cache class=\"c\"/><engine id=\"old\"/><queue maxQueueSize=\"1\"/>"
                    + "<oidconnection init=\"1\"/><identifier>ID</identifier><connection maxConnect=\"1\"/></server>");
        // maxIdle "never" and maxQueueSize "many" are not numbers; the first is dropped from the
        // engine and logged, the second becomes 0.
        Homes.write("rules.conf", "<server>"
                    + "<engine id=\"e1\" class=\"c\" maxEngine=\"1\" minEngine=\"0\" engLife=\"1\" maxIdle=\"never\"/>"
                    + "<destination destype=\"portal\" class=\"oracle.reports.server.DesOraclePortal\">"
                    + "<property name=\"portalUserid\" value=\"bm91c2Vy\" encrypted=\"yes\"/></destination>"
                    + "<jobStatusRepository class=\"r\">"
                    + "<property name=\"repositoryConn\" value=\"anNvbmx5\" encrypted=\"yes\"/></jobStatusRepository>"
                    + "<queue maxQueueSize=\"many\"/></server>");
        ReportsServerConfigItem item = new ReportsServerConfigItem(plugin, Homes.path("rules.conf"));
        item.addDestFile(Homes.path("new.conf"));
        item.doUpgrade();
        String merged = Homes.read("new.conf");
        // The rest of the engine is kept without maxIdle, so one bad value does not drop the whole
        // element.
        assertTrue(merged, merged.contains("<engine class=\"c\" engLife=\"1\" id=\"e1\" maxEngine=\"1\" minEngine=\"0\"/>"));
        assertTrue(Homes.logged("REPORTS_ELEMENT_UPGRADE_FAILED"));
        // a portal value without '/' writes no property
        assertTrue(merged.contains("<destination class=\"oracle.reports.server.DesOraclePortal\" destype=\"portal\"/>"));
        // An encrypted value becomes a csf reference built from the property name and the source
        // file's base name: repositoryConn in rules.conf gives repositoryConn_rules.
        assertTrue(merged.contains("<property name=\"repositoryConn\" value=\"csf:reports:repositoryConn_rules\"/>"));
        assertTrue(merged, merged.contains("<queue maxQueueSize=\"0\"/>"));
        assertFalse(merged, merged.contains("cache") || merged.contains("old") || merged.contains("oidconnection")
                    || merged.contains("identifier") || merged.contains("connection "));
    }

    @Test
    public void namingServiceIsWrittenWhenTheSourceHasNoMulticast() throws Exception
    {
        // The source has a namingService but no multicast.
        Homes.write("old.conf", "<discoveryService><namingService name=\"ns\" host=\"nshost\" port=\"14000\"/></discoveryService>");
        Homes.write("a.conf", "<discoveryService><namingService name=\"x\" host=\"y\" port=\"1\"/></discoveryService>");
        Homes.write("b.conf", "<discoveryService/>");
        ReportsNetworkConfItem item = new ReportsNetworkConfItem(plugin, Homes.path("old.conf"));
        // One destination already has a namingService, which is replaced; the other has none, and
        // one is added.
        item.addDestFile(Homes.path("a.conf"));
        item.addDestFile(Homes.path("b.conf"));
        item.doUpgrade();
        for (String dest : new String[] { "a.conf", "b.conf" })
            assertTrue(dest, Homes.read(dest).contains("<namingService host=\"nshost\" name=\"ns\" port=\"14000\"/>"));
    }

    @Test
    public void proxyWithoutNumericPortWritesNothing() throws Exception
    {
        // %PORT% is not a number, so no proxy server is written and the destination stays byte for
        // byte the same.
        Homes.write("proxyinfo.xml", "<proxyInfo><proxyServers><proxyServer name=\"p\" port=\"%PORT%\"/></proxyServers></proxyInfo>");
        Homes.write("new.conf", "<server/>");
        ReportsProxyInfoItem item = new ReportsProxyInfoItem(plugin, Homes.path("proxyinfo.xml"));
        item.addDestFile(Homes.path("new.conf"));
        item.doUpgrade();
        assertEquals("<server/>", Homes.read("new.conf"));
    }

    @Test
    public void nonNumericColumnLengthLeavesXmlDestinationUnchanged() throws Exception
    {
        String dest = "<xmlpds><columnInfo><columnLength>10</columnLength></columnInfo></xmlpds>";
        Homes.write("new.conf", dest);
        // A non-numeric length makes the item give up on this source and log it, leaving the
        // destination as it was.
        Homes.write("xmlpds.conf", "<xmlpds><columnInfo><columnLength>wide</columnLength></columnInfo></xmlpds>");
        ReportsXMLPDSConfItem item = new ReportsXMLPDSConfItem(plugin, Homes.path("xmlpds.conf"));
        item.addDestFile(Homes.path("new.conf"));
        item.doUpgrade();
        assertEquals(dest, Homes.read("new.conf"));
        assertTrue(Homes.logged("Could not upgrade " + Homes.path("xmlpds.conf")));
    }
}
