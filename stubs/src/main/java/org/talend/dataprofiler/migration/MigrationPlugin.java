// Stands in for the host platform's migration plug-in. The platform creates and starts the
// plug-in; no platform runs here, so getDefault() stays null and callers take their own path.
package org.talend.dataprofiler.migration;

import org.talend.utils.ProductVersion;

public class MigrationPlugin {

    private static MigrationPlugin plugin;

    /**
     * The started plug-in, or null when no platform started it.
     */
    public static MigrationPlugin getDefault() {
        return plugin;
    }

    public ProductVersion getProductVersion() {
        throw new UnsupportedOperationException("The product version comes from the running platform"); //$NON-NLS-1$
    }

    public ProductVersion getProductDisplayVersionWithPatch() {
        throw new UnsupportedOperationException("The product version comes from the running platform"); //$NON-NLS-1$
    }
}
