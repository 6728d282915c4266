/*
 * Lays out the fixture homes once for the class, sets os.arch to x86 and asks for ports to be
 * retained, then runs the whole plug-in. Each test reads the files and log lines of that single
 * run and checks the work of one job: server, bridge, network, servlet, data source, OPMN,
 * registry and shared-file handling. The run happens once in BeforeClass, so the tests share its
 * result and none may change the homes. os.name is left as the JVM reports it.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ias.upgrade.config.ConfigUpgradeItem;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.credstore.CredentialStore;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One run of the plug-in, on a 32-bit Linux host (os.arch x86) with ports retained, over the fixture
 * homes; each test checks what one job wrote.
 */
public class ReportsUpgradeRunTest
{
    /**
     * One folder for the class, since the homes hold the output of a single run.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Instance folder of the standalone server rep_alone, whose files most checks read.
     */
    private static final String ALONE = "inst/config/ReportsServerComponent/rep_alone/";

    @BeforeClass
    public static void runUpgrade() throws Exception
    {
        Homes.layOut(tmp.getRoot());
        // Set after layOut and before run, which is when the plug-in reads it.
        System.setProperty("os.arch", "x86");
        System.setProperty("upgrade.retain.ports", "true");
        Homes.run();
    }

    @Test
    public void runsDataThenSharedFileManagersOnly() throws Exception
    {
        // A successful run leaves no post-upgrade text.
        assertNull(Homes.upgrade.getPostUpgradeText());
        // rwserver.conf is written by the data manager and uifont.ali by the shared-file manager,
        // so both kinds of manager ran.
        assertTrue(new File(Homes.path(ALONE + "rwserver.conf")).length() > 0);
        assertTrue(new File(Homes.path("inst/config/FRComponent/frcommon/guicommon/tk/admin/uifont.ali")).exists());
        // the registry manager runs on Windows alone
        assertFalse(new File(Homes.path("inst/reports/reports.reg")).exists());
    }

    @Test
    public void findsOneItemPerSourceFileAndLeavesOutOthers() throws Exception
    {
        // Raw list: each item is cast to ConfigUpgradeItem only to read its name.
        List names = new ArrayList();
        for (Object item : Homes.upgrade.getUpgradeItems())
            names.add(((ConfigUpgradeItem) item).getName());
        // Items are named after their source files, so servers and bridges show up under their own
        // conf names.
        assertTrue(names.containsAll(Arrays.asList("proxyinfo.xml", "rwservlet.properties", "cgicmd.dat",
            "opmn.xml", "rep_alone.conf", "rep_inproc.conf", "rwbuilder.conf", "repbrg_b1.conf",
            "repbrg_b2.conf", "rwnetwork.conf", "jdbcpds.conf", "xmlpds.conf", "textpds.conf", "prefs.ora")));
        // indexOf equal to lastIndexOf means rwnetwork.conf gives at most one item.
        assertEquals(names.indexOf("rwnetwork.conf"), names.lastIndexOf("rwnetwork.conf"));
        // other.conf gives no item, and broken.conf fails to parse, is logged and is left out.
        assertFalse(names.contains("other.conf"));
        assertFalse(names.contains("broken.conf"));
        assertTrue(Homes.logged("Could not parse " + Homes.path("src/reports/conf/broken.conf")));
    }

    @Test
    public void sendsEachServerToItsPlace() throws Exception
    {
        // SERVER in rwservlet.properties names the in-process server
        assertTrue(Homes.read("appl/configuration/rwserver.conf").contains("\"cacheSize\" value=\"70\""));
        // rwbuilder.conf fails its first parse (a Latin-1 byte) and is read from the temp copy
        assertTrue(Homes.read("inst/config/ReportsToolsComponent/ReportsTools/rwbuilder.conf")
                   .contains("\"cacheSize\" value=\"90\""));
        // The temp copy is left in place after the run.
        assertTrue(new File(Homes.path("dst/upgrade/temp/rwbuilder.conf")).exists());
        assertTrue(Homes.read(ALONE + "rwserver.conf").contains("\"cacheSize\" value=\"50\""));
    }

    @Test
    public void copiesServerResAndPluginFolders() throws Exception
    {
        // r.res keeps the new home's content while r2.res carries the old one's, so an existing
        // destination file is not overwritten.
        assertEquals("server file\n", Homes.read("inst/reports/server/rep_alone.dat"));
        assertEquals("new res\n", Homes.read("dst/reports/res/r.res"));
        assertEquals("old res 2\n", Homes.read("dst/reports/res/r2.res"));
        assertEquals("plugin resource\n", Homes.read("inst/reports/plugins/resource/p.txt"));
    }

    @Test
    public void keepsHttpPortOfReportsTarget() throws Exception
    {
        String props = Homes.read("inst/reports/reports_install.properties");
        // With ports retained, the port found through targets.xml replaces the installed one; the
        // Windows run, without retained ports, keeps 7777.
        assertTrue(props.contains("OHS_PORT=7778"));
        assertTrue(props.contains("ORACLE_HOME=/new"));
    }

    @Test
    public void createsComponentsMissingFromNewOpmn() throws Exception
    {
        // Component folders are created for b2, but not for rep_inproc or rwbuilder.
        assertTrue(new File(Homes.path("inst/config/ReportsBridgeComponent/b2")).isDirectory());
        assertFalse(new File(Homes.path("inst/config/ReportsServerComponent/rep_inproc")).exists());
        assertFalse(new File(Homes.path("inst/config/ReportsServerComponent/rwbuilder")).exists());
    }

    @Test
    public void rebuildsServerConfigurationSectionBySection() throws Exception
    {
        // Sections found only in the new file, such as newEng and oidconnection, are gone; source
        // sections replace their counterparts.
        String conf = Homes.read(ALONE + "rwserver.conf");
        assertFalse(conf.contains("ignoreParameters"));
        // Each encrypted value becomes csf:reports: plus its property name and the server name. A
        // name repeated within one server gets a counter: the second dbpassword becomes
        // dbpassword_rep_alone1.
        assertTrue(conf.contains("<property name=\"cachePassword\" value=\"csf:reports:cachePassword_rep_alone\"/>"));
        assertTrue(conf.contains("id=\"rwEng\" maxEngine=\"2\" maxIdle=\"30\""));
        // an engine without maxIdle is kept
        assertTrue(conf.contains("engLife=\"50\" id=\"rwURLEng\""));
        assertFalse(conf.contains("newEng"));
        assertFalse(conf.contains("oidconnection"));
        assertTrue(conf.contains("<property name=\"dbuser\" value=\"portal\"/>"));
        assertTrue(conf.contains("<property name=\"dbconn\" value=\"portaldb\"/>"));
        assertTrue(conf.contains("<property name=\"dbpassword\" value=\"csf:reports:dbpassword_rep_alone\"/>"));
        assertTrue(conf.contains("<property name=\"host\" value=\"ftp.example\"/>"));
        // report and rwurl jobs keep the new security ids, other jobs the old one
        assertTrue(conf.contains("jobType=\"report\" securityId=\"newSec\""));
        assertTrue(conf.contains("jobType=\"rwurl\" securityId=\"newUrlSec\""));
        assertTrue(conf.contains("jobType=\"other\" securityId=\"srcSec\""));
        assertTrue(conf.contains("<property name=\"succnotefile\" value=\"succnote.txt\"/>"));
        assertTrue(conf.contains("<property name=\"mailPassword\" value=\"csf:reports:mailPassword_rep_alone\"/>"));
        assertTrue(conf.contains("<property name=\"tableName\" value=\"rw_jobs\"/>"));
        assertTrue(conf.contains("<property name=\"dbuser\" value=\"jsuser\"/>"));
        assertTrue(conf.contains("<property name=\"dbpassword\" value=\"csf:reports:dbpassword_rep_alone1\"/>"));
        // connection, ORBPorts, queue, persistFile, jobRecovery and identifier are carried over
        // from the source as they were.
        assertTrue(conf.contains("<connection idleTimeout=\"15\" maxConnect=\"120\"/>"));
        assertTrue(conf.contains("<ORBPorts value=\"14021-14024\"/>"));
        assertTrue(conf.contains("<queue maxQueueSize=\"1000\"/>"));
        assertTrue(conf.contains("<persistFile fileName=\"rep_alone.dat\"/>"));
        assertTrue(conf.contains("<jobRecovery auxDatFiles=\"yes\"/>"));
        assertTrue(conf.contains("<identifier encrypted=\"yes\">SRCID</identifier>"));
        assertTrue(conf.contains("name=\"mailServer\""));
        assertFalse(conf.contains("jdbcpds"));
        // No password or encoded secret from the source may remain in the file.
        assertFalse(conf.contains("portalpw") || conf.contains("jspw") || conf.contains("cachepw") || conf.contains("bWFpbHB3"));
        // The credential store comes from JPS; each csf reference above must have a matching
        // credential in the reports map.
        CredentialStore store = JpsContextFactory.getContextFactory().getContext()
                                                 .getServiceInstance(CredentialStore.class);
        assertTrue(store.containsCredential("reports", "cachePassword_rep_alone"));
        assertTrue(store.containsCredential("reports", "dbpassword_rep_alone"));
        assertTrue(store.containsCredential("reports", "dbpassword_rep_alone1"));
        assertTrue(store.containsCredential("reports", "mailPassword_rep_alone"));
    }

    @Test
    public void writesProxySettingsIntoEveryServerButTheBuilder() throws Exception
    {
        // Both the standalone and the in-process server get the same proxy settings, with
        // proxy.example kept and var.example left out.
        for (String conf : new String[] { ALONE + "rwserver.conf", "appl/configuration/rwserver.conf" })
        {
            String text = Homes.read(conf);
            assertTrue(text.contains("<proxyServer name=\"proxy.example\" port=\"8080\" protocol=\"http\"/>"));
            assertFalse(text.contains("var.example"));
            assertTrue(text.contains("<domain>*.example.com</domain>"));
        }
        // The builder gets no proxyInfo at all.
        assertFalse(Homes.read("inst/config/ReportsToolsComponent/ReportsTools/rwbuilder.conf").contains("proxyInfo"));
    }

    @Test
    public void mergesBridgeConfiguration() throws Exception
    {
        // Port, timeout and identifier come from the old bridge; hostA and hostB are kept and
        // oldhost is left out.
        String conf = Homes.read("inst/config/ReportsBridgeComponent/b1/rwbridge.conf");
        assertTrue(conf.contains("<bridge port=\"14011\" timeout=\"100\""));
        assertTrue(conf.contains("<identifier encrypted=\"yes\">BRIDGEID</identifier>"));
        assertTrue(conf.contains("host=\"hostA\" port=\"14012\""));
        assertTrue(conf.contains("host=\"hostB\" port=\"14013\""));
        assertFalse(conf.contains("oldhost"));
    }

    @Test
    public void writesMulticastIntoEveryNetworkFile() throws Exception
    {
        // Every network file, whether for a server, the in-process server, a bridge or the tools,
        // gets the multicast from the single network item.
        for (String conf : new String[] { ALONE, "appl/configuration/", "inst/config/ReportsBridgeComponent/b1/",
                                          "inst/config/ReportsToolsComponent/ReportsTools/" })
            assertTrue(conf, Homes.read(conf + "rwnetwork.conf").contains("<multicast retry=\"3\" timeout=\"1000\"/>"));
    }

    @Test
    public void mapsServletPropertiesIntoServletXml() throws Exception
    {
        // The destination keeps the properties name but holds XML, as the element checks show.
        String conf = Homes.read("appl/configuration/rwservlet.properties");
        assertTrue(conf.contains("<server>rep_inproc</server>"));
        // Compare L0 in the merge test with DIAGNOSTIC=no.
        assertTrue(conf.contains("<webcommandaccess>L2</webcommandaccess>"));
        assertTrue(conf.contains("<cookie cookieexpire=\"30\" encryptionkey=\"secretkey\"/>"));
        assertTrue(conf.contains("<imageurl>http://old.example/images</imageurl>"));
        assertTrue(conf.contains("oidcon_init=\"3\" oidcon_timeout=\"20\""));
        // DIAGBODYTAGS alone still writes the diag tags
        assertTrue(conf.contains("<diagtags diagbodytags=\"&lt;b&gt;\"/>"));
        // A key with no value in the source drops helpurl from the XML.
        assertFalse(conf.contains("helpurl"));
    }

    @Test
    public void replacesJdbcDrivers() throws Exception
    {
        // The driver list is replaced: source drivers are present and the new-only driver is gone.
        String conf = Homes.read(ALONE + "jdbcpds.conf");
        assertTrue(conf.contains("name=\"oracle\""));
        assertTrue(conf.contains("loginTimeout=\"20\" mainProtocol=\"jdbc\""));
        assertTrue(conf.contains("name=\"odbc\""));
        assertFalse(conf.contains("newOnly"));
    }

    @Test
    public void replacesTextFileFormatsWithAllColumns() throws Exception
    {
        // The old format is gone, and every column is written with its type and, for dates, its
        // pattern.
        String conf = Homes.read(ALONE + "textpds.conf");
        assertTrue(conf.contains("name=\"csv\""));
        assertFalse(conf.contains("name=\"old\""));
        assertTrue(conf.contains("<column name=\"A\" type=\"string\"/>"));
        assertTrue(conf.contains("<column name=\"B\" type=\"number\"/>"));
        assertTrue(conf.contains("<column name=\"C\" pattern=\"yyyy\" type=\"date\"/>"));
    }

    @Test
    public void writesXmlColumnLength() throws Exception
    {
        assertTrue(Homes.read(ALONE + "xmlpds.conf").contains("<columnLength>4000</columnLength>"));
    }

    @Test
    public void copiesCgicmd() throws Exception
    {
        // cgicmd.dat is copied as it stands when no KEYMAPFILE is set.
        assertEquals("key1: report=a.rdf userid=scott\n", Homes.read("appl/configuration/cgicmd.dat"));
    }

    @Test
    public void carriesProcessSettingsIntoNewOpmn() throws Exception
    {
        // Process settings of the source components are carried into the new opmn.xml, while
        // old-category is not.
        String opmn = Homes.read("inst/config/OPMN/opmn/opmn.xml");
        assertTrue(opmn.contains("<ias-component id=\"rep_alone\" id-matching=\"true\" status=\"enabled\">"));
        assertTrue(opmn.contains("numprocs=\"1\" restart-on-death=\"true\""));
        assertTrue(opmn.contains("<data id=\"batch\" value=\"yes\"/>"));
        assertFalse(opmn.contains("old-category"));
        assertTrue(opmn.contains("<start retry=\"2\" timeout=\"600\"/>"));
        assertTrue(opmn.contains("<stop timeout=\"120\"/>"));
        assertTrue(opmn.contains("<ping interval=\"20\" timeout=\"30\"/>"));
        // The instance name is read through Config without validation.
        assertEquals("inst1", new Config(Homes.path("inst/config/OPMN/opmn/opmn.xml"), false)
                                  .getElement("ias-instance").getAttribute("name"));
    }

    @Test
    public void leavesNoFileOfTheHomesOpen() throws Exception
    {
        // /proc/self/fd holds a link to each file this JVM has open
        String homes = tmp.getRoot().getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles())
            assertFalse(fd.getCanonicalPath(), fd.getCanonicalPath().startsWith(homes));
    }

    @Test
    public void copiesSharedFormAndReportFiles() throws Exception
    {
        String admin = "inst/config/FRComponent/frcommon/guicommon/tk/admin/";
        for (String file : new String[] { "Tk2Motif.rgb", "uifont.ali", "uiscreenprint.txt", "PPD/screenprinter.ppd", "uiprint.txt" })
            assertTrue(file, new File(Homes.path(admin + file)).exists());
        // prefs.ora keeps only the JDBC factory and the other lines; the Windows run checks the
        // same filtering on its own prefs files.
        assertEquals("Reports.PluggableDataSourceFactories=\n"
                     + "(\"oracle.reports.plugin.datasource.jdbcpds.JDBCPDSFactory\")\n"
                     + "Reports.Other = 1\n",
                     Homes.read("inst/config/FRComponent/frcommon/tools/admin/prefs.ora"));
        // These guicommon folders are copied into the new home; on Windows AFM is not.
        for (String file : new String[] { "AFM/a.afm", "HPD/h.hpd", "PPD/screenprinter.ppd", "TFM/t.tfm" })
            assertTrue(file, new File(Homes.path("dst/guicommon/tk/admin/" + file)).exists());
        assertTrue(new File(Homes.path("dst/frcommon/templates/tk/config/Tk2Motif.rgb")).exists());
    }
}
