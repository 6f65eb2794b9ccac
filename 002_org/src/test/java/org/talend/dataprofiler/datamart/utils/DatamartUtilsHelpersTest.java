/*
 * Checks the per-database helpers of DatamartUtils: the server URL without a database name, the
 * schema and qualified names for tables and sequences, the defaults a settings form starts from,
 * and the parameter checks with their messages. Each case is built by the info helper, which
 * always sets the user to dq. The Oracle schema falls back to that user when no schema is given.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class DatamartUtilsHelpersTest {

    private static DatamartInfo info(String dbType, String host, String port, String dbName, String schema) {
        // Snowflake needs its own settings class so the warehouse and account can be set and the
        // cast in the check test holds.
        DatamartInfo info = "Snowflake".equals(dbType) ? new SnowflakeDatamartInfo() : new DatamartInfo();
        info.setDbType(dbType);
        info.setHost(host);
        info.setPort(port);
        info.setDbName(dbName);
        info.setSchema(schema);
        info.setUser("dq");
        return info;
    }

    @Test
    void urlWithoutDatabaseNamePerType() {
        DatamartUtils utils = DatamartUtils.getInstance();
        DatamartInfo mysql = info("MySQL", "db", "3306", "talend_dq", "");
        mysql.setParameters("characterEncoding=UTF8");
        // MySQL keeps host and port, drops talend_dq, ends the path at the slash and appends the
        // parameters after a question mark.
        assertEquals("jdbc:mysql://db:3306/?characterEncoding=UTF8", utils.getUrlWithoutDbname(mysql));
        // PostgreSQL swaps the database name for the postgres database.
        assertEquals("jdbc:postgresql://db:5432/postgres", utils.getUrlWithoutDbname(info("PostgreSQL", "db", "5432", "dq", "")));
        DatamartInfo jtds = info("Microsoft SQL Server", "db", "1433", "dq", "");
        jtds.setParameters("ssl=off");
        // jTDS puts the parameters after a semicolon straight behind host and port.
        assertEquals("jdbc:jtds:sqlserver://db:1433;ssl=off", utils.getUrlWithoutDbname(jtds));
        DatamartInfo microsoft = info("Microsoft SQL Server", "db", "", "dq", "");
        microsoft.setDbVersion("MSSQL_PROP");
        assertEquals("jdbc:sqlserver://db/", utils.getUrlWithoutDbname(microsoft));
    }

    @Test
    void urlWithoutDatabaseNameFallsBackToTheStoredUrl() {
        DatamartUtils utils = DatamartUtils.getInstance();
        DatamartInfo mysql = info("MySQL", "", "", "talend_dq", "");
        mysql.setUrl("jdbc:mysql://stored:3307/talend_dq");
        // With no host and port, the stored MySQL URL comes back as it is, database name included.
        assertEquals("jdbc:mysql://stored:3307/talend_dq", utils.getUrlWithoutDbname(mysql));
        DatamartInfo jtds = info("Microsoft SQL Server", "", "", "dq", "");
        jtds.setUrl("jdbc:jtds:sqlserver://srv/dq;instance=X");
        // For a stored jTDS URL the database segment before the semicolon is cut, so
        // srv/dq;instance=X keeps its slash as srv/;instance=X.
        assertEquals("jdbc:jtds:sqlserver://srv/;instance=X", utils.getUrlWithoutDbname(jtds));
        jtds.setUrl("jdbc:jtds:sqlserver://srv:1433/dq;instance=X");
        // With a port, the slash goes too: srv:1433/dq;instance=X becomes srv:1433;instance=X.
        assertEquals("jdbc:jtds:sqlserver://srv:1433;instance=X", utils.getUrlWithoutDbname(jtds));
    }

    @Test
    void schemaPrefixesAndNamesPerType() {
        DatamartInfo mysql = info("MySQL", "h", "1", "talend_dq", "");
        // MySQL uses the database name in backquotes as its schema, and that prefix qualifies both
        // tables and sequences.
        assertEquals("`talend_dq`", DatamartUtils.getHibernateSchema(mysql));
        assertEquals("`talend_dq`.TDQ_PRODUCT", DatamartUtils.generatePrefix(mysql, "TDQ_PRODUCT"));
        assertEquals("`talend_dq`.TDQ_ANALYSIS_SEQ", DatamartUtils.getSequenceQualifiedName(mysql, "TDQ_ANALYSIS_SEQ"));

        DatamartInfo postgres = info("PostgreSQL", "h", "1", "dq", "");
        // PostgreSQL falls back to the quoted public schema and lower-cases table, sequence and
        // column names.
        assertEquals("\"public\"", DatamartUtils.getHibernateSchema(postgres));
        assertEquals("\"public\".tdq_product", DatamartUtils.generatePrefix(postgres, "TDQ_PRODUCT"));
        assertEquals("\"public\".tdq_analysis_seq", DatamartUtils.getSequenceQualifiedName(postgres, "TDQ_ANALYSIS_SEQ"));
        assertEquals("pr_version", DatamartUtils.getTableOrColumnName(postgres, "PR_VERSION"));

        // A blank schema counts as empty, so SQL Server uses dbo; tables get the quoted database
        // and schema, sequences only the schema.
        DatamartInfo mssql = info("Microsoft SQL Server", "h", "1", "talend_dq", " ");
        assertEquals("dbo", DatamartUtils.getHibernateSchema(mssql));
        assertEquals("\"talend_dq\".\"dbo\".TDQ_PRODUCT", DatamartUtils.generatePrefix(mssql, "TDQ_PRODUCT"));
        assertEquals("\"dbo\".TDQ_ANALYSIS_SEQ", DatamartUtils.getSequenceQualifiedName(mssql, "TDQ_ANALYSIS_SEQ"));

        DatamartInfo oracle = info("Oracle with SID", "h", "1", "orcl", "");
        // With no schema, Oracle takes the user name dq, upper-cased as DQ for Hibernate but kept
        // as dq in the table prefix.
        assertEquals("DQ", DatamartUtils.getHibernateSchema(oracle));
        assertEquals("dq.TDQ_PRODUCT", DatamartUtils.generatePrefix(oracle, "TDQ_PRODUCT"));
        oracle.setSchema("mart");
        // A given schema is upper-cased in the same way.
        assertEquals("MART", DatamartUtils.getHibernateSchema(oracle));

        DatamartInfo snowflake = info("Snowflake", "h", "1", "talend_dq", "");
        // Snowflake with no schema quotes the upper-cased database and PUBLIC.
        assertEquals("\"TALEND_DQ\".\"PUBLIC\"", DatamartUtils.getHibernateSchema(snowflake));
        assertEquals("\"TALEND_DQ\".\"PUBLIC\".TDQ_ANALYSIS_SEQ", DatamartUtils.getSequenceQualifiedName(snowflake, "TDQ_ANALYSIS_SEQ"));

        DatamartInfo hsql = info("HSQL", "", "", "", "");
        // HSQL uses public and leaves table and column names unqualified and unchanged.
        assertEquals("public", DatamartUtils.getHibernateSchema(hsql));
        assertEquals("TDQ_PRODUCT", DatamartUtils.generatePrefix(hsql, "TDQ_PRODUCT"));
        assertEquals("PR_VERSION", DatamartUtils.getTableOrColumnName(hsql, "PR_VERSION"));
    }

    @Test
    void defaultsPerType() {
        assertEquals("3306", DatamartUtils.getDefaultPort("MySQL"));
        assertEquals("1521", DatamartUtils.getDefaultPort("Oracle with service name"));
        // HSQL has no default port, and Snowflake's default host is a placeholder for the account.
        assertEquals("", DatamartUtils.getDefaultPort("HSQL"));
        assertEquals("<account_name>.snowflakecomputing.com", DatamartUtils.getDefaultHost("Snowflake"));
        assertEquals("localhost", DatamartUtils.getDefaultHost("PostgreSQL"));
        assertEquals("public", DatamartUtils.getDefaultSchema("PostgreSQL"));
        assertEquals("org.hsqldb.jdbcDriver", DatamartUtils.getDefaultDriver("HSQL"));
        assertEquals("com.mysql.cj.jdbc.Driver", DatamartUtils.getDefaultDriver("MySQL"));
        assertEquals("org.hibernate.dialect.MySQL8Dialect", DatamartUtils.getDefaultDialect("MySQL"));
        assertEquals("org.hibernate.dialect.MssqlSequenceDialect", DatamartUtils.getDefaultDialect("Microsoft SQL Server"));
        assertEquals("talend_dq", DatamartUtils.getDefaultDBname("PostgreSQL"));
        // Oracle with SID has no default database name.
        assertEquals("", DatamartUtils.getDefaultDBname("Oracle with SID"));
        assertEquals("characterEncoding=UTF8", DatamartUtils.getDefaultParameter("MySQL"));
        // Oracle OCI labels its database field with the service-name message key.
        assertEquals("TdqCorePreferencePage.ServiceName", DatamartUtils.getDBnameFieldLabel("Oracle OCI"));
        // The id generator dialect for HSQL is a sequence dialect.
        assertEquals("org.hibernate.dialect.HsqlSequenceDialect", DatamartUtils.getIdGeneratorDialect(info("HSQL", "", "", "", "")));
    }

    @Test
    void checkParametersGivesEachMessage() throws Exception {
        // A blank database name fails even though host and port are given.
        assertEquals("The database name is empty.", DatamartUtils.checkParameters(info("MySQL", "h", "1", " ", "")).getMessage());
        assertEquals("The host is empty.", DatamartUtils.checkParameters(info("MySQL", "", "1", "dq", "")).getMessage());
        assertEquals("The port is empty.", DatamartUtils.checkParameters(info("MySQL", "h", "", "dq", "")).getMessage());
        // A non-numeric port fails with its own message.
        assertEquals("The port is not a number.", DatamartUtils.checkParameters(info("MySQL", "localhost", "x", "dq", "")).getMessage());
        assertEquals("The host is not reachable.",
                DatamartUtils.checkParameters(info("MySQL", "no-such-host.invalid", "3306", "dq", "")).getMessage());
        // A listening socket on loopback lets the reachability check pass for its port.
        try (ServerSocket open = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            DatamartInfo reachable = info("PostgreSQL", "127.0.0.1", String.valueOf(open.getLocalPort()), "dq", "");
            assertTrue(DatamartUtils.checkParameters(reachable).isOk());
            // An empty user fails even while the server answers.
            reachable.setUser("");
            assertEquals("The user name is empty.", DatamartUtils.checkParameters(reachable).getMessage());
        }
        // Nothing is expected to listen on port 1 of loopback, so the check fails.
        assertFalse(DatamartUtils.checkParameters(info("MySQL", "127.0.0.1", "1", "dq", "")).isOk());

        SnowflakeDatamartInfo snowflake = (SnowflakeDatamartInfo) info("Snowflake", "", "", "dq", "");
        // Snowflake skips the host and port checks and asks in turn for warehouse, schema and
        // account; each message appears while the later fields are still empty.
        assertEquals("The warehouse is empty.", DatamartUtils.checkParameters(snowflake).getMessage());
        snowflake.setWarehouse("wh");
        assertEquals("The schema is empty.", DatamartUtils.checkParameters(snowflake).getMessage());
        snowflake.setSchema("PUBLIC");
        assertEquals("The account is empty.", DatamartUtils.checkParameters(snowflake).getMessage());
        snowflake.setAccount("acme");
        assertTrue(DatamartUtils.checkParameters(snowflake).isOk());

        // HSQL and SQL Server pass with every field empty.
        assertTrue(DatamartUtils.checkParameters(info("HSQL", "", "", "", "")).isOk());
        assertTrue(DatamartUtils.checkParameters(info("Microsoft SQL Server", "", "", "", "")).isOk());
    }
}
