/*
 * Runs the plug-in as on a 64-bit Windows host with ports not retained. Before the run it stores
 * registry values under the old and new Oracle keys, which each home names in bin/oracle.KEY,
 * using OiipwWin32NativeCalls. The checks cover which Reports values reach the new key and how
 * their paths are rewritten and merged. They also cover the reports.reg export, the Windows
 * filtering of the prefs files, and that the new ports are kept.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One run of the plug-in as on a 64-bit Windows host (os.arch amd64), without retained ports.
 */
public class WindowsUpgradeRunTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static final String HKLM = "HKEY_LOCAL_MACHINE";
    private static final String OLD_KEY = "SOFTWARE\\ORACLE\\KEY_old";
    private static final String NEW_KEY = "SOFTWARE\\ORACLE\\KEY_new";
    /**
     * Absolute home paths, set after layOut and used to build and compare registry values.
     */
    private static String src;
    private static String dst;

    @BeforeClass
    public static void runUpgrade() throws Exception
    {
        // Set before layOut and run so the plug-in takes the Windows branches.
        System.setProperty("os.arch", "amd64");
        System.setProperty("os.name", "Windows Server 2019");
        Homes.layOut(tmp.getRoot());
        src = Homes.path("src");
        dst = Homes.path("dst");
        // Each home names its registry key in bin/oracle.KEY.
        Homes.write("src/bin/oracle.KEY", OLD_KEY + "\n");
        Homes.write("dst/bin/oracle.KEY", NEW_KEY + "\n");
        // Old entries are a templates path under the old home, an oc4j.jar and C:\shared. Expected
        // result: src\reports\templates becomes dst\reports\templates, which duplicates the new
        // key's own entry and is kept once; oc4j.jar is left out; C:\shared and D:\newonly are
        // kept.
        OiipwWin32NativeCalls.RegSetValue(HKLM, OLD_KEY, "REPORTS_PATH",
                                          src + "\\reports\\templates;" + src + "\\j2ee\\oc4j.jar;C:\\shared");
        OiipwWin32NativeCalls.RegSetValue(HKLM, OLD_KEY, "REPORTS_TMP", src + "\\temp");
        // An empty value is not copied, and FORMS_PATH is not copied because it is not a Reports
        // value.
        OiipwWin32NativeCalls.RegSetValue(HKLM, OLD_KEY, "REPORTS_EMPTY", "");
        OiipwWin32NativeCalls.RegSetValue(HKLM, OLD_KEY, "FORMS_PATH", src + "\\forms");
        OiipwWin32NativeCalls.RegSetValue(HKLM, NEW_KEY, "REPORTS_PATH", dst + "\\reports\\templates;D:\\newonly");
        Homes.run();
    }

    @Test
    public void copiesReportsRegistryValuesToNewKey() throws Exception
    {
        // Paths under the old home are rewritten to the new home: src\temp becomes dst\temp.
        assertEquals(dst + "\\temp", OiipwWin32NativeCalls.RegGetWideCharsetValue(HKLM, NEW_KEY, "REPORTS_TMP", true));
        // merged with the new key's entries, duplicates and oc4j jars left out
        String path = OiipwWin32NativeCalls.RegGetWideCharsetValue(HKLM, NEW_KEY, "REPORTS_PATH", true);
        // Compared as sets, since the order of the merged entries is not fixed here.
        assertEquals(new HashSet(Arrays.asList(dst + "\\reports\\templates", "C:\\shared", "D:\\newonly")),
                     new HashSet(Arrays.asList(path.split(";"))));
        assertNull(OiipwWin32NativeCalls.RegGetWideCharsetValue(HKLM, NEW_KEY, "REPORTS_EMPTY", true));
        assertNull(OiipwWin32NativeCalls.RegGetWideCharsetValue(HKLM, NEW_KEY, "FORMS_PATH", true));
        // The values written to the key are also exported to reports.reg in the instance.
        String reg = Homes.read("inst/reports/reports.reg");
        assertTrue(reg.contains("[" + HKLM + "\\" + NEW_KEY + "]"));
        // Backslashes are doubled in the .reg text.
        assertTrue(reg.contains("\"REPORTS_TMP\"=\"" + dst + "\\\\temp\""));
        assertTrue(reg.contains("\"REPORTS_PATH\"=\"" + path.replace("\\", "\\\\") + "\""));
    }

    @Test
    public void filtersWindowsPrefsFilesAndSkipsUnixFolders() throws Exception
    {
        String prefs = "inst/config/FRComponent/frcommon/tools/admin/";
        // every factory removed: the key line goes too
        assertEquals("Reports.Cag = 1\n", Homes.read(prefs + "cagprefs.ora"));
        // a list continued over lines
        assertEquals("Reports.PluggableDataSourceFactories=\n(\"a.AFactory\",\"b.BFactory\")\nReports.Cau = 1\n",
                     Homes.read(prefs + "cauprefs.ora"));
        // On Windows the plain prefs.ora is not written and the AFM folder is not copied.
        assertFalse(new File(Homes.path(prefs + "prefs.ora")).exists());
        assertFalse(new File(Homes.path("dst/guicommon/tk/admin/AFM")).exists());
    }

    @Test
    public void keepsNewPortsWhenPortsAreNotRetained() throws Exception
    {
        // Without retained ports the new home's ports stay: 14000 for the bridge and 7777 for
        // HTTP.
        assertTrue(Homes.read("inst/config/ReportsBridgeComponent/b1/rwbridge.conf").contains("port=\"14000\""));
        assertTrue(Homes.read("inst/reports/reports_install.properties").contains("OHS_PORT=7777"));
    }
}
