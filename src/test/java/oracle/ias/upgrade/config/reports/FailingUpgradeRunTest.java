/*
 * Runs the whole plug-in once for the class, over fixture homes altered so that the run fails. In
 * those homes rwservlet.properties names a KEYMAPFILE, targets.xml is deleted and the TFM folder
 * is removed. The BeforeClass method catches the UpgradeException and keeps it in a static field.
 * The tests then check its message, the log, and the files the managers wrote before the failure.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.ias.upgrade.exception.UpgradeException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One run over old homes with a KEYMAPFILE, no targets.xml and no TFM folder, ports retained.
 */
public class FailingUpgradeRunTest
{
    /**
     * One folder for the whole class, because the homes are laid out once and every test reads the
     * result of the same run.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stays null if the run ends without an exception, in which case the message check fails with
     * a NullPointerException.
     */
    private static UpgradeException failure;

    @BeforeClass
    public static void runUpgrade() throws Exception
    {
        Homes.layOut(tmp.getRoot());
        // Set after layOut and before run, so the plug-in sees it when it runs.
        System.setProperty("upgrade.retain.ports", "true");
        Homes.write("src/keymaps/mine.dat", "mine: report=m.rdf\n");
        // KEYMAPFILE is an absolute path to the file written just before it.
        Homes.write("src/reports/conf/rwservlet.properties", "SERVER=rep_inproc\nKEYMAPFILE=" + Homes.path("src/keymaps/mine.dat") + "\n");
        new File(Homes.path("src/sysman/emd/targets.xml")).delete();
        new File(Homes.path("src/guicommon/tk/admin/TFM/t.tfm")).delete();
        // File.delete removes only an empty folder, which is why t.tfm is deleted first.
        new File(Homes.path("src/guicommon/tk/admin/TFM")).delete();
        try
        {
            Homes.run();
        }
        catch (UpgradeException e)
        {
            failure = e;
        }
    }

    @Test
    public void aFailingManagerStopsTheRunWithTheUnexpectedExceptionText()
    {
        assertEquals("An unexpected error stopped the Reports upgrade.", failure.getMessage());
        assertTrue(Homes.logged("REPORTS_DEP_FILES_UPGRADE_FAILED"));
        // the data manager ran before the shared files failed
        assertTrue(new File(Homes.path("appl/configuration/rwserver.conf")).length() > 0);
    }

    @Test
    public void keymapFileOverridesTheCgicmdPlace() throws Exception
    {
        assertEquals("mine: report=m.rdf\n", Homes.read("appl/configuration/cgicmd.dat"));
    }

    @Test
    public void missingTargetsLeavesHttpPortAndWarns() throws Exception
    {
        // With no targets.xml no source OHS port is found, so the installed 7777 stays even though
        // ports are retained.
        assertTrue(Homes.read("inst/reports/reports_install.properties").startsWith("OHS_PORT=7777"));
        assertTrue(Homes.logged("Could not find OHS port in source instance"));
        assertFalse(Homes.logged("Updated source OHS port"));
    }
}
