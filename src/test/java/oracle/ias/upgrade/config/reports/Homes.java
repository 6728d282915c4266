/*
 * Copies the fixture tree from the test classpath into a given folder, points the upgrade.* system
 * properties at its src, dst, inst, appl and root subfolders, and builds a plug-in whose log
 * records are gathered in LOG. The run tests call layOut once, adjust files or properties, and
 * then call run. The merge tests set root themselves and call watched directly. The helpers path,
 * read, write and logged all work against the static root, so root must be set before any of them
 * is used.
 */
package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Stream;

import oracle.ias.upgrade.UpgradeProgress;

/**
 * Lays the old home, new home, new instance and application folder of src/test/resources/fixture
 * out under a folder, points the upgrade.* settings at them and runs the plug-in as the host does.
 * ReportsFolderHelper reads the settings once, so each JVM lays out one set of homes.
 */
public class Homes
{
    /**
     * Folder that path, read and write resolve against; set by layOut or directly by a test.
     */
    public static File root;
    /**
     * Set only by layOut; run drives this instance.
     */
    public static ReportsConfigUpgrade upgrade;
    /**
     * Each entry is the level name, a space and the raw message; nothing here clears it, so
     * entries pile up across every plug-in made in the JVM.
     */
    public static final List<String> LOG = new ArrayList<String>();

    public static void layOut(File folder) throws Exception
    {
        root = folder;
        // new File(URI) accepts only file URIs, so the fixture must be on disk rather than inside
        // a jar.
        Path from = new File(Homes.class.getResource("/fixture").toURI()).toPath();
        try (Stream<Path> paths = Files.walk(from))
        {
            // Files.walk gives each folder before its contents, so every directory exists before
            // files are copied into it; the first path is from itself, which relativizes to empty
            // and maps to root.
            for (Path p : (Iterable<Path>) paths::iterator)
            {
                // Resolving the relative path as a string makes it a path of root's file system
                // rather than of the resource's.
                Path to = root.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The run test expects the temp copy of rwbuilder.conf to end up here.
        new File(root, "dst/upgrade/temp").mkdirs();
        System.setProperty("upgrade.source.home", path("src"));
        System.setProperty("upgrade.dest.home", path("dst"));
        System.setProperty("upgrade.dest.instance", path("inst"));
        System.setProperty("upgrade.appl.dir", path("appl"));
        System.setProperty("upgrade.root.dir", path("root"));
        // The plug-in is built only after the properties are set.
        upgrade = watched();
    }

    /**
     * A plug-in whose log lines are kept in LOG.
     */
    public static ReportsConfigUpgrade watched()
    {
        // Each call adds a new handler. LogRecord.getMessage returns the message before any
        // parameters are formatted in, so logged matches the raw text.
        ReportsConfigUpgrade plugin = new ReportsConfigUpgrade("reports", "Reports");
        plugin.getLogger().addHandler(new Handler()
        {
            public void publish(LogRecord r)
            {
                LOG.add(r.getLevel() + " " + r.getMessage());
            }
            public void flush() {}
            public void close() {}
        });
        return plugin;
    }

    public static void run() throws Exception
    {
        // Items have to be found before doUpgrade can run them.
        upgrade.createUpgradeItems();
        upgrade.doUpgrade(new UpgradeProgress());
    }

    public static String path(String relative)
    {
        return new File(root, relative).getAbsolutePath();
    }

    public static String read(String relative) throws IOException
    {
        return new String(Files.readAllBytes(new File(root, relative).toPath()), StandardCharsets.UTF_8);
    }

    public static void write(String relative, String text) throws IOException
    {
        File file = new File(root, relative);
        // Creates any missing parent folders, so tests can write into new folders such as
        // src/keymaps.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * True when any gathered line contains the text as a substring.
     */
    public static boolean logged(String text)
    {
        for (String line : LOG)
            if (line.contains(text))
                return true;
        return false;
    }
}
