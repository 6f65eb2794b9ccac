// Stands in for the maker's utility library: only the members that 002_org calls.
package org.talend.utils.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC helpers for HSQL databases that run inside this process.
 */
public final class ConnectionUtils {

    private ConnectionUtils() {
    }

    /**
     * True for the HSQL URLs whose database lives in this process: file, mem and res.
     */
    public static boolean isInProcessModeHsql(String url) {
        return url != null && (url.startsWith("jdbc:hsqldb:file:") || url.startsWith("jdbc:hsqldb:mem:") //$NON-NLS-1$ //$NON-NLS-2$
                || url.startsWith("jdbc:hsqldb:res:")); //$NON-NLS-1$
    }

    /**
     * Shuts the in-process database down, so that its files are written and released.
     */
    public static void executeShutDownForHSQL(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.execute("SHUTDOWN"); //$NON-NLS-1$
        }
    }
}
