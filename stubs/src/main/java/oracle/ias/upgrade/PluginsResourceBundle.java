// Stands in for the host upgrade framework's plug-in messages.
package oracle.ias.upgrade;

import java.util.ListResourceBundle;

public class PluginsResourceBundle extends ListResourceBundle
{
    private static final Object[][] CONTENTS = {
        {"UNEXPECTED_EXCEPTION", "An unexpected error stopped the Reports upgrade."},
        {"REPORTS_UPGRADE_ITEMS", "Finding the Reports configuration files to upgrade."},
        {"REPORTS_UPGRADE_ITEMS_COMPLETE", "Found the Reports configuration files to upgrade."},
        {"REPORTS_UPGRADE_ITEMS_FAILED", "Could not find the Reports configuration files to upgrade."},
        {"REPORTS_PARSE_FILE_FAILED", "Could not parse {0}."},
        {"REPORTS_UPGRADE_COPY_FILES", "Copying the Reports server, resource and plugin files."},
        {"REPORTS_UPGRADE_FILE_FAILED", "Could not upgrade {0}."},
        {"REPORTS_ELEMENT_UPGRADE_FAILED", "Could not upgrade an element; the upgrade goes on."},
        {"REPORTS_DEP_FILES_UPGRADE_ITEMS_START", "Finding the shared form and report files to upgrade."},
        {"REPORTS_DEP_FILES_UPGRADE_ITEMS_COMPLETE", "Found the shared form and report files to upgrade."},
        {"REPORTS_DEP_FILES_UPGRADE_START", "Upgrading the shared form and report files."},
        {"REPORTS_DEP_FILES_UPGRADE_COMPLETE", "Upgraded the shared form and report files."},
        {"REPORTS_DEP_FILES_UPGRADE_FAILED", "Could not upgrade the shared form and report files."},
        {"REPORTS_UPGRADE_ENV", "Upgrading the Reports registry values."},
        {"REPORTS_REGISTRY_UPGRADE_FAILED", "Could not upgrade the Reports registry values."},
    };

    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
