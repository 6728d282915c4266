/* Stands in for the installer native library oraInstaller; the registry calls are done in Java. */
