package org.hibernate.dialect;

import java.sql.DatabaseMetaData;

public class Kingbase8Dialect extends PostgreSQLDialect {

    public Kingbase8Dialect() {
        super();
        // Codes are java.sql.Types constants; registered after super() so they replace inherited
        // mappings.
        registerColumnType(16, "boolean");
        registerColumnType(-7, "bit");
        registerColumnType(-6, "tinyint");
        registerColumnType(2005, "clob");
        registerColumnType(2004, "blob");
    }

    @Override
    public boolean supportsJdbcConnectionLobCreation(DatabaseMetaData databaseMetaData) {
        // LOBs are always created via the JDBC Connection, whatever the metadata reports.
        return true;
    }
}
