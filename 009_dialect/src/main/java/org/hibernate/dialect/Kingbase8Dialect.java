/*
 * Extends the PostgreSQL dialect, replacing the column types it maps for five JDBC types and
 * declaring that LOBs may be created through the JDBC connection.
 */
package org.hibernate.dialect;

import java.sql.DatabaseMetaData;
import java.sql.Types;

public class Kingbase8Dialect extends PostgreSQLDialect {

    public Kingbase8Dialect() {
        super();
        // Registered after super() so they replace inherited mappings.
        registerColumnType(Types.BOOLEAN, "boolean");
        registerColumnType(Types.BIT, "bit");
        registerColumnType(Types.TINYINT, "tinyint");
        registerColumnType(Types.CLOB, "clob");
        registerColumnType(Types.BLOB, "blob");
    }

    @Override
    public boolean supportsJdbcConnectionLobCreation(DatabaseMetaData databaseMetaData) {
        // Ignores the metadata argument and answers true for every connection.
        return true;
    }
}
