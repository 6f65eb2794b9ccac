package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.talend.utils.ProductVersion;

/**
 * Datamart settings for the tests, as a host builds them, and JDBC helpers to look into the
 * database. Host, port, user and password come from the properties datamart.&lt;type&gt;.host,
 * .port, .user and .password, whose defaults fit the local servers.
 */
final class Datamarts {

    static final String[] ID_TABLES = { "TDQ_ANALYSIS", "TDQ_ANALYZED_ELEMENT", "TDQ_ANALYZED_SET", "TDQ_BLOCKING_KEY",
            "TDQ_CALENDAR", "TDQ_DAY_TIME", "TDQ_GROUP_STATISTICS", "TDQ_INDICATOR_DEFINITION", "TDQ_INDICATOR_OPTIONS",
            "TDQ_INDICATOR_VALUE", "TDQ_MATCH_INDVALUE", "TDQ_MATCHING_INDVALUE", "TDQ_MATCHING_KEY", "TDQ_MIGRATION",
            "TDQ_OVERVIEW_INDVALUE", "TDQ_SET_INDVALUE", "TDQ_TABLE_ANALYZED_SET", "TDQ_VALUES" };

    static final String NAME = "DATAMART TEST";

    private Datamarts() {
    }

    static String setting(String dbType, String key, String fallback) {
        return System.getProperty("datamart." + dbType.toLowerCase() + "." + key, fallback);
    }

    static DatamartInfo hsql(String path) {
        DatamartInfo info = new DatamartInfo();
        info.setDbType("HSQL");
        info.setUrl("jdbc:hsqldb:file:" + path);
        return info;
    }

    /** A PostgreSQL or MySQL datamart in the database of that name, the defaults filling the rest. */
    static DatamartInfo server(String dbType, String dbName) {
        boolean mysql = DatamartUtils.isMysql(dbType);
        DatamartInfo info = new DatamartInfo();
        info.setDbType(dbType);
        info.setHost(setting(dbType, "host", "127.0.0.1"));
        info.setPort(setting(dbType, "port", DatamartUtils.getDefaultPort(dbType)));
        info.setUser(setting(dbType, "user", mysql ? "root" : "postgres"));
        info.setPassword(setting(dbType, "password", ""));
        info.setDbName(dbName);
        info.setSchema(DatamartUtils.getDefaultSchema(dbType));
        info.setDriver(DatamartUtils.getDefaultDriver(dbType));
        info.setDialect(DatamartUtils.getDefaultDialect(dbType));
        info.setParameters(DatamartUtils.getDefaultParameter(dbType));
        String url = (mysql ? "jdbc:mysql://" : "jdbc:postgresql://") + info.getHost() + ":" + info.getPort() + "/" + dbName;
        info.setUrl(mysql ? url + "?" + info.getParameters() : url);
        return info;
    }

    /** A connection to the server's administration database, for creating and dropping. */
    static Connection admin(String dbType) throws SQLException {
        DatamartInfo info = server(dbType, DatamartUtils.isMysql(dbType) ? "" : "postgres");
        return DriverManager.getConnection(info.getUrl(), info.getUser(), info.getPassword());
    }

    static void drop(String dbType, String dbName) throws SQLException {
        try (Connection admin = admin(dbType); Statement statement = admin.createStatement()) {
            statement.execute(DatamartUtils.isMysql(dbType) ? "DROP DATABASE IF EXISTS " + dbName
                    : "DROP DATABASE IF EXISTS " + dbName + " WITH (FORCE)");
        }
    }

    static Connection connect(DatamartInfo info) throws SQLException {
        return DriverManager.getConnection(info.getUrl(), DatamartUtils.isHsql(info) ? "sa" : info.getUser(),
                DatamartUtils.isHsql(info) ? "" : info.getPassword());
    }

    static List<List<String>> rows(Connection connection, String sql) throws SQLException {
        List<List<String>> rows = new ArrayList<>();
        try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
            while (result.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
                    row.add(result.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    static String value(Connection connection, String sql) throws SQLException {
        return rows(connection, sql).get(0).get(0);
    }

    /** Runs the datamart job as a host at that product version does. */
    static void handle(DatamartInfo info, String version) {
        System.setProperty("studio.version", version);
        ProductVersion productVersion = ProductVersion.fromString(version);
        DatamartUtils.getInstance().handleDatamart(info, null, productVersion, ProductVersion.fromString(version, true, true),
                NAME, true);
    }

    /** TDQ_PRODUCT holds exactly the version, name and display version, and the datamart reports it. */
    static void assertVersion(DatamartInfo info, String version) throws Exception {
        try (Connection connection = connect(info)) {
            assertEquals(List.of(List.of(version, NAME, version)),
                    rows(connection, "select PR_VERSION, PR_NAME, PR_DISPLAY_VERSION from TDQ_PRODUCT"));
        }
        assertEquals(version, DatamartUtils.getInstance().getDisplayVersion(info, false).getObject().toString());
    }

    /**
     * handleDatamart creates the datamart at the version with all its tables and sequences, and a
     * second call at the same version changes nothing.
     */
    static void assertCreatedOnce(DatamartInfo info, String schema) throws Exception {
        handle(info, "8.0.3");
        assertVersion(info, "8.0.3");
        assertTablesAndSequences(info, schema);

        handle(info, "8.0.3");
        assertVersion(info, "8.0.3");
        try (Connection connection = connect(info)) {
            assertEquals("0", value(connection, "select count(*) from TDQ_MIGRATION"));
        }
    }

    /** Every table of the datamart exists, and each id table has its sequence where the type has sequences. */
    static void assertTablesAndSequences(DatamartInfo info, String schema) throws Exception {
        try (Connection connection = connect(info)) {
            List<String> expected = new ArrayList<>(List.of(ID_TABLES));
            expected.add("TDQ_PRODUCT");
            expected.sort(null);
            List<String> tables = new ArrayList<>();
            boolean mysql = DatamartUtils.isMysql(info.getDbType());
            try (ResultSet result = connection.getMetaData().getTables(mysql ? info.getDbName() : null, mysql ? null : schema,
                    "%", new String[] { "TABLE" })) {
                while (result.next()) {
                    tables.add(result.getString("TABLE_NAME").toUpperCase());
                }
            }
            tables.sort(null);
            assertEquals(expected, tables);
            if (!mysql) {
                List<String> sequences = new ArrayList<>();
                for (List<String> row : rows(connection, "select upper(SEQUENCE_NAME) from INFORMATION_SCHEMA.SEQUENCES"
                        + " where upper(SEQUENCE_SCHEMA) = '" + schema.toUpperCase() + "' order by 1")) {
                    sequences.add(row.get(0));
                }
                assertEquals(expected.stream().filter(t -> !"TDQ_PRODUCT".equals(t)).map(t -> t + "_SEQ").sorted().toList(),
                        sequences);
            }
        }
    }

    /** The TDQ_MIGRATION rows of the named task: previous and new version. */
    static List<List<String>> migrations(Connection connection, String task) throws SQLException {
        return rows(connection, "select PREVIOUS_VERSION, UPDATE_VERSION from TDQ_MIGRATION where MIGRATION_NAME = '" + task + "'");
    }

    /** Creates the datamart at 7.4.0 with an analysis that ends in 2035, which the 8.0.0 task moves. */
    static void createAt740WithEndDateIn2035(DatamartInfo info) throws Exception {
        handle(info, "7.4.0");
        try (Connection connection = connect(info); Statement statement = connection.createStatement()) {
            statement.execute("insert into TDQ_ANALYSIS (AN_PK, AN_END_DATE) values (1, '2035-06-30 00:00:00')");
        }
    }

    /**
     * Upgrades the datamart to 8.0.3: the due end date task moved the date and recorded its run, the
     * 7.2.0 task did not run, and the product holds the new version.
     */
    static void assertUpgradedTo803(DatamartInfo info) throws Exception {
        handle(info, "8.0.3");
        assertVersion(info, "8.0.3");
        try (Connection connection = connect(info)) {
            assertEquals("2050-06-30 00:00:00", value(connection, "select AN_END_DATE from TDQ_ANALYSIS"));
            assertEquals(List.of(List.of("7.4.0", "8.0.3")), migrations(connection, "Move the end dates of 2035 to 2050"));
            assertEquals(List.of(), migrations(connection, "Lengthen ELT_CONNECTION_URL"));
        }
    }

    /** Moves the id sequences past the ids the tables hold, as the create path does. */
    static void synchronizeSequences(DatamartInfo info, Connection connection) throws Exception {
        Method synchronize = DatamartUtils.class.getDeclaredMethod("synchronizeNativeIdSequences", DatamartInfo.class,
                Connection.class);
        synchronize.setAccessible(true);
        synchronize.invoke(DatamartUtils.getInstance(), info, connection);
    }
}
