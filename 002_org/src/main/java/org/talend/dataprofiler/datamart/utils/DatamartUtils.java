package org.talend.dataprofiler.datamart.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.tool.schema.spi.DelayedDropRegistryNotAvailableImpl;
import org.hibernate.tool.schema.spi.SchemaManagementToolCoordinator;
import org.talend.dataprofiler.datamart.DatamartServiceRegister;
import org.talend.dataprofiler.datamart.IDatamartService;
import org.talend.dataprofiler.datamart.Messages;
import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;
import org.talend.dataprofiler.datamart.migration.DatamartMigrationTaskProvider;
import org.talend.dataprofiler.migration.IMigrationTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask;
import org.talend.dataprofiler.migration.MigrationPlugin;
import org.talend.dataprofiler.migration.manager.MigrationTaskManagerWithoutUI;
import org.talend.utils.ProductVersion;
import org.talend.utils.sql.ConnectionUtils;
import org.talend.utils.sugars.ReturnCode;
import org.talend.utils.sugars.TypedReturnCode;

/**
 * Instance methods share the builder and the standalone flag through the singleton; the static
 * helpers keep no state and can be called without it.
 */
public class DatamartUtils {

    /**
     * The HSQL datamart path plus this suffix and SCRIPT_SUFFIX name the two files whose presence
     * decides whether an HSQL datamart must be created.
     */
    public static final String PROPERTIES_SUFFIX = ".properties";

    public static final String SCRIPT_SUFFIX = ".script";

    /**
     * When getDbVersion() equals this marker, SQL Server URLs use the Microsoft driver prefix; any
     * other value selects the jTDS prefix.
     */
    private static final String MSSQL_PROP = "MSSQL_PROP"; //$NON-NLS-1$

    private static final String JDBC_POSTGRESQL = "jdbc:postgresql://"; //$NON-NLS-1$

    private static final String JDBC_JTDS_SQLSERVER = "jdbc:jtds:sqlserver://"; //$NON-NLS-1$

    private static final String JDBC_SQLSERVER = "jdbc:sqlserver://"; //$NON-NLS-1$

    private static final String JDBC_MYSQL = "jdbc:mysql://"; //$NON-NLS-1$

    /**
     * Pairs of table name and id column; for each pair the sequence named table + "_SEQ" is
     * restarted after the highest id found, so every table listed here needs such a sequence in
     * the datamart schema on all types except MySQL.
     */
    private static final String[][] NATIVE_ID_COLUMNS = {
        { "TDQ_ANALYSIS", "AN_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_ANALYZED_ELEMENT", "ELT_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_ANALYZED_SET", "AN_SET_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_BLOCKING_KEY", "B_KEY_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_CALENDAR", "CAL_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_DAY_TIME", "TIME_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_GROUP_STATISTICS", "G_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_INDICATOR_DEFINITION", "IND_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_INDICATOR_OPTIONS", "INO_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_INDICATOR_VALUE", "INDV_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_MATCH_INDVALUE", "M_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_MATCHING_INDVALUE", "M_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_MATCHING_KEY", "M_KEY_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_MIGRATION", "ID" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_OVERVIEW_INDVALUE", "TV_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_SET_INDVALUE", "SET_INDV_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_TABLE_ANALYZED_SET", "AN_SET_PK" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "TDQ_VALUES", "VAL_PK" } //$NON-NLS-1$ //$NON-NLS-2$
    };

    private static Logger log = Logger.getLogger(DatamartUtils.class);

    /**
     * Holds the Hibernate settings applied by initProperties and the create paths; settings are
     * never cleared, so a value stays in force for every later registry build until a later
     * applySetting overwrites it.
     */
    StandardServiceRegistryBuilder serviceBuilder;

    /**
     * Decides whether the creation script is loaded from the classpath root (true) or from the
     * "ddl/" folder (false) in getCreateDatamartScriptFileName.
     */
    private boolean standalone = false;

    public boolean isStandalone() {
        return this.standalone;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    /**
     * Created on the first getInstance call and reused afterwards, so the shared builder and the
     * standalone flag carry over between callers.
     */
    private static DatamartUtils instance;

    public static DatamartUtils getInstance() {
        if (instance == null) {
            instance = new DatamartUtils();
        }
        return instance;
    }

    private DatamartUtils() {

        // The bootstrap registry outlives each registry built and destroyed here, so the builder
        // serves every later build.
        serviceBuilder = new StandardServiceRegistryBuilder(new BootstrapServiceRegistryBuilder().disableAutoClose().build());
    }

    /**
     * Apply the connection settings of the datamart to the service builder.
     * 
     * @param parameters
     */
    public void initConfigure(Properties parameters, DatamartInfo datamartInfo) {
        // The values are written to the shared builder and stay there for every later registry
        // build until another applySetting replaces them.
        initProperties(datamartInfo);
    }

    /**
     * Runs the database migration tasks that move a datamart from dbVersion to productVersion;
     * upgradeDatamart calls it before it rewrites the stored versions.
     */
    private void doMigration(ProductVersion productVersion, ProductVersion dbVersion,
            DatamartMigrationTaskProvider datamartTaskProvider) {
        MigrationTaskManagerWithoutUI migrationTaskManager = new MigrationTaskManagerWithoutUI(datamartTaskProvider, dbVersion,
                productVersion, IWorkspaceMigrationTask.MigrationTaskType.DATABASE);
        // The manager decides which tasks belong to the range between the two versions; sorting
        // fixes the order in which they run.
        List<IMigrationTask> validTasks = migrationTaskManager.getValidTasks();
        MigrationTaskManagerWithoutUI.sortTasks(validTasks);
        // Each database update task is told the target version before any task runs, so the record
        // it writes names the version being reached.
        for (IMigrationTask task : validTasks) {
            if (task instanceof AbstractDatabaseUpdateTask) {
                ((AbstractDatabaseUpdateTask) task).setUpdateVersion(productVersion.toString());
            }
        }
        MigrationTaskManagerWithoutUI.doMigrationTaskWithoutUI(validTasks);
    }

    /**
     * 
     * This method builds the URL to the database server specified in the <code>datamartInfo</code>, without the
     * database name. When the built URL is incomplete, the URL set in the <code>datamartInfo</code> is used instead.
     * 
     * @param datamartInfo DatamartInfo with information needed to build the URL to the database
     * @return the URL to the database
     */
    public String getUrlWithoutDbname(DatamartInfo datamartInfo) {
        // Only host, port, parameters, type and version are used to build the URL; the stored URL
        // is consulted only in the fallback below.
        String host = datamartInfo.getHost();
        String port = datamartInfo.getPort();
        String parameters = datamartInfo.getParameters();
        String dbtype = datamartInfo.getDbType();

        // MySQL is the default prefix, so any type other than SQL Server or PostgreSQL gets a
        // MySQL-style URL here.
        String jdbcStr = JDBC_MYSQL;

        if (isMSsql(dbtype)) {
            if (MSSQL_PROP.equals(datamartInfo.getDbVersion())) {
                jdbcStr = JDBC_SQLSERVER;
            } else {
                jdbcStr = JDBC_JTDS_SQLSERVER;
            }
        } else if (isPostgreSQL(dbtype)) {
            jdbcStr = JDBC_POSTGRESQL;
        }

        // The host is appended unchecked; an empty host leaves just the prefix, which the fallback
        // test below catches.
        String dbUrl = jdbcStr + host;

        // A blank port is left out entirely rather than written as a bare colon.
        if (!StringUtils.isBlank(port)) {
            dbUrl += ":" + port;
        }

        if (isMSsql(dbtype)) {
            if (MSSQL_PROP.equals(datamartInfo.getDbVersion()) && StringUtils.isBlank(port)) {
                dbUrl += "/";
            }
        } else {
            dbUrl += "/";
        }

        if (isPostgreSQL(dbtype)) {
            dbUrl += "postgres";
        }

        if (!StringUtils.isBlank(parameters)) {
            String connect = isMSsql(dbtype) ? ";" : "?"; //$NON-NLS-1$ //$NON-NLS-2$
            dbUrl += connect + parameters;
        }

        if (JDBC_JTDS_SQLSERVER.equalsIgnoreCase(dbUrl) || JDBC_SQLSERVER.equalsIgnoreCase(dbUrl) || dbUrl.contains("///")) { //$NON-NLS-1$
            String url = datamartInfo.getUrl();
            if (isMSsql(dbtype)) {
                // For SQL Server the database path is cut out of the stored URL while its ";"
                // parameters are kept; the path must be followed by a ";" for these substrings to
                // work.
                String urlWithoutProtocal = url.substring(url.indexOf("//") + 2); //$NON-NLS-1$
                if (urlWithoutProtocal.indexOf(":") > 0) { //$NON-NLS-1$
                    if (urlWithoutProtocal.indexOf("/") > 0) { //$NON-NLS-1$
                        url = url.substring(0, url.lastIndexOf("/")) + url.substring(url.indexOf(";")); //$NON-NLS-1$
                    } else {
                        return url;
                    }
                } else {
                    if (urlWithoutProtocal.indexOf("/") > 0) { //$NON-NLS-1$
                        url = url.substring(0, url.lastIndexOf("/") + 1) + url.substring(url.indexOf(";")); //$NON-NLS-1$
                    } else {
                        return url;
                    }
                }
            }
            return url;
        }
        return dbUrl;
    }

    /**
     * 
     * This method obtains the URL to the mysql database specified in the <code>datamartInfo</code> with the dbName.
     * 
     * @param datamartInfo DatamartInfo with information needed to build the URL to the database
     * @return the URL to the database
     */
    private String getMysqlUrlWithDbname(DatamartInfo datamartInfo) {
        // Builds the URL that names the MySQL database, used for the Hibernate setting once the
        // database exists.
        String host = datamartInfo.getHost();
        String port = datamartInfo.getPort();
        String dbName = datamartInfo.getDbName();
        String parameters = datamartInfo.getParameters();
        return getMysqlUrlWithDbname(host, port, dbName, parameters);
    }

    private String getMysqlUrlWithDbname(String host, String port, String dbName, String parameters) {
        String dbUrl = JDBC_MYSQL + host + ":" + port + "/" + dbName; //$NON-NLS-1$ //$NON-NLS-2$

        if (!StringUtils.isBlank(parameters)) {
            dbUrl += "?" + parameters; //$NON-NLS-1$
        }
        return dbUrl;
    }

    /**
     * Opens a connection that works before the datamart database exists, optionally creates that
     * database, then sets the active database or schema; returns null when no connection could be
     * made.
     */
    private Connection createConnectionAndSetActiveSchema(DatamartInfo originalDatamartInfo, boolean isAutoCreateDatabase) {
        Connection connection = null;
        // All URL changes happen on a clone, so the caller's DatamartInfo keeps its original URL.
        DatamartInfo logicDatamartInfo = originalDatamartInfo.clone();
        if (log.isDebugEnabled()) {
            log.debug("The original URL is " + logicDatamartInfo.getUrl()); //$NON-NLS-1$
        }
        String dbType = logicDatamartInfo.getDbType();
        try {
            // PostgreSQL first tries the full URL; only when that yields no connection does it go
            // through the server-level "postgres" database to create the missing one.
            if (isPostgreSQL(dbType)) {
                connection = createConnection(logicDatamartInfo);
                if (connection == null) {
                    // The "postgres" URL is needed because CREATE DATABASE cannot run through a
                    // connection to the database that does not exist yet.
                    logicDatamartInfo.setUrl(getUrlWithoutDbname(logicDatamartInfo));
                    if (isAutoCreateDatabase) {
                        checkAndCreateDatabaseForPostgresql(logicDatamartInfo, true);
                        // After the database exists the original URL is restored, so the second
                        // attempt connects to the datamart database itself; without auto creation
                        // the second attempt uses the server-level URL instead.
                        logicDatamartInfo.setUrl(originalDatamartInfo.getUrl());
                    }
                    connection = createConnection(logicDatamartInfo);
                    logicDatamartInfo.setUrl(originalDatamartInfo.getUrl());
                }
            } else {
                // MySQL and SQL Server connect at server level so the database can be created or
                // selected later; Oracle with SID gets the SID appended by rebuildUrl; other types
                // use the stored URL unchanged.
                String url = (isMysql(dbType) || isMSsql(dbType)) ? getUrlWithoutDbname(logicDatamartInfo)
                        : isOracleWithSID(dbType) ? rebuildUrl(logicDatamartInfo) : logicDatamartInfo.getUrl();
                logicDatamartInfo.setUrl(url);
                if (log.isDebugEnabled()) {
                    log.debug("Change the URL to " + logicDatamartInfo.getUrl()); //$NON-NLS-1$
                }
                // For SQL Server the database URL is restored only when the catalog exists or was
                // just created; otherwise the connection stays at server level.
                if (isMSsql(dbType) && isAutoCreateDatabase && checkAndCreateDatabaseForMssql(logicDatamartInfo)) {
                    logicDatamartInfo.setUrl(originalDatamartInfo.getUrl());
                    if (log.isDebugEnabled()) {
                        log.debug("Mssql connection and the catalog has been created or just create successfully then we change the URL to " //$NON-NLS-1$
                                + logicDatamartInfo.getUrl());
                    }
                }
                connection = createConnection(logicDatamartInfo);
            }
        } catch (Exception e) {
            // If the PostgreSQL attempt threw instead of returning null, the same server-level
            // create-and-retry is done here; for other types the error is only logged and null is
            // returned.
            log.error(e, e);
            if (isPostgreSQL(dbType) && connection == null) {
                try {
                    logicDatamartInfo.setUrl(getUrlWithoutDbname(logicDatamartInfo));
                    if (isAutoCreateDatabase) {
                        checkAndCreateDatabaseForPostgresql(logicDatamartInfo, true);
                        logicDatamartInfo.setUrl(originalDatamartInfo.getUrl());
                    }
                    connection = createConnection(logicDatamartInfo);
                    logicDatamartInfo.setUrl(originalDatamartInfo.getUrl());
                } catch (Exception e1) {
                    log.error(e1, e1);
                }
            }
        } finally {
            // The active schema is set on every connection obtained, whichever branch produced it;
            // a failure there is logged and the connection is still returned.
            if (connection != null) {
                try {
                    setConnectionActiveSchema(connection, logicDatamartInfo, isAutoCreateDatabase);
                } catch (SQLException e1) {
                    log.error(e1, e1);
                }
            }
        }
        return connection;
    }

    /**
     * Dispatches on the database type; HSQL matches no branch, so its connection is left as
     * opened.
     */
    public void setConnectionActiveSchema(Connection connection, DatamartInfo datamartInfo, boolean isAutoCreateDatabase)
            throws SQLException {
        String dbType = datamartInfo.getDbType();
        if (isMysql(dbType)) {
            setMysqlActiveSchema(datamartInfo, connection, isAutoCreateDatabase);
        } else if (isOracle(dbType)) {
            setOracleActiveSchema(datamartInfo, connection, isAutoCreateDatabase);
        } else if (isPostgreSQL(dbType)) {
            setPostgresqlActiveSchema(datamartInfo, connection, isAutoCreateDatabase);
        } else if (isMSsql(dbType)) {
            setMssqlActiveSchema(datamartInfo, connection, isAutoCreateDatabase);
        } else if (isSnowflake(datamartInfo.getDbType())) {
            // Snowflake needs the timestamp session setting before the warehouse, database and
            // schema are selected.
            setSnowflakeSession(connection);
            setSnowflakeActives(datamartInfo, connection, isAutoCreateDatabase);
        }
    }

    public static Connection createConnection(DatamartInfo datamartInfo) throws Exception {

        // HSQL always uses the JDBC driver directly; every other type goes to the registered
        // service when one is available.
        if (!isHsql(datamartInfo)) {
            IDatamartService datamartService = null;
            // When the service is registered but getService returns null, control falls through to
            // the JDBC driver path below.
            if (DatamartServiceRegister.getDefault().isServiceRegistered(IDatamartService.class)) {
                datamartService = DatamartServiceRegister.getDefault().getService(IDatamartService.class);
                if (datamartService != null) {
                    Connection connection = datamartService.createConnection(datamartInfo);
                    if (connection == null) {
                        log.error("Create connection failed, please check the input settings!"); //$NON-NLS-1$
                        return connection;
                    }
                    // Connections from the service get the PostgreSQL search_path here, without
                    // creating the schema.
                    if (isPostgreSQL(datamartInfo.getDbType())) {
                        setPostgresqlActiveSchema(datamartInfo, connection, false);
                    }
                    return connection;
                }
            } else if (Platform.isRunning()) {
                // no datamart service registered, fall back to the plain JDBC driver
            }
        }

        Connection connection = null;
        // The driver class named in the DatamartInfo is loaded and instantiated directly,
        // bypassing DriverManager; a missing class throws ClassNotFoundException to the caller.
        Class<?> driverClass = Class.forName(datamartInfo.getDriver());
        Driver driver = (Driver) driverClass.newInstance();
        if (driver != null) {
            Properties props = new Properties();
            props.put("user", datamartInfo.getUser()); //$NON-NLS-1$
            props.put("password", datamartInfo.getPassword()); //$NON-NLS-1$

            if (log.isDebugEnabled()) {
                log.debug("The connection URL is " + datamartInfo.getUrl()); //$NON-NLS-1$
            }

            // Per the JDBC Driver contract, connect returns null when the driver does not accept
            // the URL; that null is logged and handed back rather than thrown.
            connection = driver.connect(datamartInfo.getUrl(), props);
            if (connection == null) {
                log.error("Create connection failed, please check the input settings!"); //$NON-NLS-1$
                return connection;
            }
            // Snowflake connections get the session mapping and active objects, and PostgreSQL the
            // search path, all without auto creation.
            if (isSnowflake(datamartInfo.getDbType())) {
                setSnowflakeSession(connection);
                setSnowflakeActives(datamartInfo, connection, false);
            }
            if (isPostgreSQL(datamartInfo.getDbType())) {
                setPostgresqlActiveSchema(datamartInfo, connection, false);
            }
        }
        return connection;
    }

    /**
     * Delegates token creation to the registered service; returns null when no service is
     * registered or the service returns none.
     */
    public static String generateToken(SnowflakeDatamartInfo datamartInfo) throws Exception {
        IDatamartService datamartService = null;
        if (DatamartServiceRegister.getDefault().isServiceRegistered(IDatamartService.class)) {
            datamartService = DatamartServiceRegister.getDefault().getService(IDatamartService.class);
            if (datamartService != null) {
                String token = datamartService.generateToken(datamartInfo);
                if (token == null) {
                    log.error("Generate token failed, please check the input settings!"); //$NON-NLS-1$
                }
                return token;
            }
        }
        return null;
    }

    /**
     * @param connection
     */
    public static ReturnCode closeConnection(Connection connection) {
        // Java assertions are usually disabled, so the null check below is what protects the
        // close.
        assert connection != null;

        // The result stays ok unless an SQLException occurs; closing an already closed connection
        // is a no-op that still reports success.
        ReturnCode rc = new ReturnCode(true);

        try {
            if (log.isDebugEnabled()) {
                log.debug("Closing connection."); //$NON-NLS-1$
            }
            if (connection != null && !connection.isClosed()) {
                if (connection.getMetaData() != null) {
                    String url = connection.getMetaData().getURL();
                    // An in-process HSQL database is shut down through its own connection before
                    // the close, judged from the URL in the connection metadata.
                    if (ConnectionUtils.isInProcessModeHsql(url)) {
                        ConnectionUtils.executeShutDownForHSQL(connection);
                    }
                }
                connection.close();
            }

            if (log.isDebugEnabled()) {
                log.debug("Connection is closed!"); //$NON-NLS-1$
            }

        } catch (SQLException e) {
            log.warn(Messages.getString("DatamartUtils.FailedCloseConn") + e.getMessage()); //$NON-NLS-1$
            rc
                    .setReturnCode(Messages.getString("DatamartUtils.FailedCloseConn") + e.getMessage(), false); //$NON-NLS-1$
        }

        return rc;
    }

    /**
     * Check whether the dbType is the snowflake Database.
     * 
     * @return the true if the dbType equals snowflake
     */
    public static boolean isSnowflake(String dbType) {
        // These type checks compare the exact, case-sensitive type label, so a null or differently
        // cased value matches no type.
        return "Snowflake".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the MySQL Database.
     * 
     * @return the true if the dbType equals MySQL
     */
    public static boolean isMysql(String dbType) {
        return "MySQL".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the Microsoft SQL Server Database.
     * 
     * @return the true if the dbType equals Microsoft SQL Server
     */
    public static boolean isMSsql(String dbType) {
        return "Microsoft SQL Server".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the PostgreSQL Database.
     * 
     * @return the true if the dbType equals PostgreSQL
     */
    public static boolean isPostgreSQL(String dbType) {
        return "PostgreSQL".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the Oracle with SID Database.
     * 
     * @return the true if the dbType equals Oracle with SID
     */
    public static boolean isOracleWithSID(String dbType) {
        return "Oracle with SID".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the Oracle Database.
     * 
     * @return the true if the dbType equals Oracle
     */
    public static boolean isOracle(String dbType) {
        // "Oracle" covers the SID, service name and OCI variants, so every Oracle-specific branch
        // below applies to all three.
        return isOracleWithSID(dbType) || isOracleWithServiceName(dbType) || isOracleOci(dbType);
    }

    /**
     * Check whether the dbType is the Oracle OCI Database.
     * 
     * @return the true if the dbType equals Oracle OCI
     */
    public static boolean isOracleOci(String dbType) {
        return "Oracle OCI".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the Oracle with Service Name Database.
     * 
     * @return the true if the dbType equals Oracle with Service Name
     */
    public static boolean isOracleWithServiceName(String dbType) {
        return "Oracle with service name".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the HSQL Database.
     * 
     * @return the true if the dbType equals HSQL
     */
    public static boolean isHsql(String dbType) {
        return "HSQL".equals(dbType); //$NON-NLS-1$
    }

    /**
     * Check whether the dbType is the HSQL Database.
     * 
     * @return the true if the dbType equals HSQL
     */
    public static boolean isHsql(DatamartInfo datamartInfo) {
        return DatamartUtils.isHsql(datamartInfo.getDbType());
    }

    /**
     * Appends the database name (the SID) to an Oracle URL unless it already ends with it, keeping
     * any "?" parameters at the end.
     */
    private String rebuildUrl(DatamartInfo datamartInfo) {
        String url = datamartInfo.getUrl();
        String dbname = datamartInfo.getDbName();

        // A "?" at position 0 counts as no parameters, since the test needs an index greater than
        // 0.
        int indexOfParam = url.indexOf("?"); //$NON-NLS-1$
        String tempUrl = indexOfParam > 0 ? StringUtils.substring(url, 0, indexOfParam) : url;
        // "jdbc:oracle:thin:@h:1521:" with dbname "ORCL" becomes "jdbc:oracle:thin:@h:1521:ORCL";
        // "jdbc:oracle:thin:@h:1521:ORCL?a=b" is returned unchanged.
        if (!tempUrl.endsWith(dbname)) {
            tempUrl += dbname;
        }
        tempUrl = indexOfParam > 0 ? tempUrl + StringUtils.substring(url, indexOfParam) : tempUrl;
        return tempUrl;
    }

    /**
     * Creates the HSQL datamart tables only when its files are missing, then always writes the
     * version row.
     */
    private void createDatamartForHsql(DatamartInfo datamartInfo, Properties parameters, ProductVersion productVersion,
            ProductVersion productDisplayVersion, String productName, String hsqlPath) throws Exception {
        initConfigure(parameters, datamartInfo);

        // The schema and, for SQL Server, the catalog are applied to the shared builder before
        // create builds its registry.
        serviceBuilder.applySetting("hibernate.default_schema", getHibernateSchema(datamartInfo)); //$NON-NLS-1$
        if (isMSsql(datamartInfo.getDbType())) {
            serviceBuilder.applySetting("hibernate.default_catalog", datamartInfo.getDbName()); //$NON-NLS-1$
        }
        File file = new File(hsqlPath + PROPERTIES_SUFFIX);
        File scriptfile = new File(hsqlPath + SCRIPT_SUFFIX);
        // A datamart counts as present only when both the .properties and the .script file exist;
        // if either is missing the tables are created again.
        if (!file.exists() || !scriptfile.exists()) {
            // With no connection given, Hibernate opens its own connections from the builder
            // settings and runs the creation script as its import file.
            create(datamartInfo, null, false);
            if (log.isInfoEnabled()) {
                log.info(Messages.getString("DatamartUtils.HsqlLocation") + hsqlPath); //$NON-NLS-1$
            }
        }
        setVersion(productVersion, productDisplayVersion, productName, datamartInfo);
    }

    private void createDatamartForMysql(DatamartInfo datamartInfo, Properties props, ProductVersion productVersion,
            ProductVersion productDisplayVersion, String productName) throws Exception {
        Connection connection = null;
        Statement statement = null;
        try {
            // The server-level URL is used to reach MySQL before the datamart database exists; the
            // URL with the name is kept for the Hibernate setting afterwards.
            String urlWithoutDbname = getUrlWithoutDbname(datamartInfo);
            String urlWithDbname = getMysqlUrlWithDbname(datamartInfo);
            // init system tables(tdq_analysis)
            initConfigure(props, datamartInfo);
            DatamartInfo reportdatamartInfoTemp = DatamartInfo.clone(datamartInfo);
            reportdatamartInfoTemp.setUrl(urlWithoutDbname);
            boolean isAutoCreateDatabase = true;
            // Auto creation is forced on here, so setMysqlActiveSchema issues CREATE DATABASE IF
            // NOT EXISTS and USE on this connection.
            connection = createConnectionAndSetActiveSchema(reportdatamartInfoTemp, isAutoCreateDatabase);
            statement = connection.createStatement();
            serviceBuilder.applySetting("hibernate.connection.url", urlWithoutDbname.replaceAll("(.*/)(.)*", "$1")); //$NON-NLS-1$ //$NON-NLS-2$
            // create takes over the connection and closes it; the later closeConnection in the
            // finally block sees it closed and does nothing more.
            create(datamartInfo, connection, isAutoCreateDatabase);
            // After creation the builder points at the named database so later registry builds
            // reach the datamart tables.
            serviceBuilder.applySetting("hibernate.connection.url", urlWithDbname); //$NON-NLS-1$
            setVersion(productVersion, productDisplayVersion, productName, datamartInfo);
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e) {
                    log.error(e, e);
                }
            }
            if (connection != null) {
                closeConnection(connection);
            }
        }
    }

    /**
     * Builds a Hibernate registry from the shared builder, drops and recreates the mapped tables,
     * loads the creation script, restarts the id sequences and checks that a version can be read;
     * it closes the given connection before returning.
     */
    private void create(DatamartInfo datamartInfo, Connection connection, boolean isAutoCreateDatabase) throws Exception {
        String file = getCreateDatamartScriptFileName(datamartInfo, isStandalone());
        String dbType = datamartInfo.getDbType();
        // For these types the script runs through executeScriptFile on the given connection; the
        // others hand it to Hibernate as an import file.
        boolean canExecuteBatchDbtype = isMSsql(dbType) || isPostgreSQL(dbType) || isOracle(dbType);

        // The context class loader is switched to this class's loader so Hibernate and
        // executeScriptFile look up configuration and script resources through it, and restored in
        // the finally block.
        ClassLoader bundleClassLoader = getClass().getClassLoader();
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(bundleClassLoader);
        StandardServiceRegistry registry = null;
        try {
            // build config
            if (connection == null) {
                // configure() reads the default Hibernate configuration resource; the URL, user,
                // dialect and schema applied earlier complete it.
                registry = serviceBuilder.configure().build();
            } else {
                Map<String, Object> settings = new HashMap<>();
                // The given connection is registered as Hibernate's connection provider so the
                // schema export runs on the connection whose active database or schema was already
                // set.
                settings.put("hibernate.connection.provider_class", new DatamartConnectionProvider(connection)); //$NON-NLS-1$
                registry = serviceBuilder.applySettings(settings).configure().build();
            }
            MetadataSources metadataSources = new MetadataSources(registry);
            Metadata metadata = metadataSources.getMetadataBuilder().build();
            Map<String, Object> schemaSettings = new HashMap<>();
            // "create" makes Hibernate drop and then create the mapped tables, so any existing
            // datamart data in them is lost.
            schemaSettings.put("hibernate.hbm2ddl.auto", "create"); //$NON-NLS-1$ //$NON-NLS-2$
            // The import file is attached only when Hibernate itself must run the script: with no
            // connection, or for MySQL, Snowflake and any other type outside the batch set.
            if (connection == null || !canExecuteBatchDbtype) {
                schemaSettings.put("hibernate.hbm2ddl.import_files", file); //$NON-NLS-1$
            }
            SchemaManagementToolCoordinator.process(metadata, registry, schemaSettings,
                    DelayedDropRegistryNotAvailableImpl.INSTANCE);

            // run the script through the given connection for these database types
            if (connection != null && canExecuteBatchDbtype) {
                executeScriptFile(file, connection, dbType);
            }
            // MySQL is left out of the sequence restart; all other types restart every sequence
            // listed in NATIVE_ID_COLUMNS.
            if (!isMysql(dbType)) {
                synchronizeNativeIdSequences(datamartInfo, connection);
            }

            // getVersion opens its own connection; creation counts as failed unless a PR_VERSION
            // row can be read from TDQ_PRODUCT.
            if (!getVersion(datamartInfo, isAutoCreateDatabase).isOk()) {
                throw new Exception(Messages.getString("DatamartUtils.ErrorWhenCreateDatamart")); //$NON-NLS-1$
            }
        } finally {
            // The registry is destroyed, which closes the connections Hibernate opened itself.
            if (registry != null) {
                StandardServiceRegistryBuilder.destroy(registry);
            }
            // The connection is closed here whether creation succeeded or not, so callers must not
            // use it afterwards.
            if (connection != null) {
                closeConnection(connection);
            }
            // restore the original one
            Thread.currentThread().setContextClassLoader(original);
        }
    }

    /**
     * Set the sequences to continue after the ids imported into the management tables.
     * 
     * @param datamartInfo
     * @param existingConnection
     * @throws SQLException
     */
    private void synchronizeNativeIdSequences(DatamartInfo datamartInfo, Connection existingConnection)
            throws SQLException,
            Exception {
        // A connection is opened only when none was given, and only that one is closed at the end.
        Connection connection = existingConnection;
        boolean closeConnection = false;
        if (connection == null) {
            connection = createConnection(datamartInfo);
            closeConnection = true;
        }
        try (Statement statement = connection.createStatement()) {
            // For each pair the sequence restarts at the highest id plus one: TDQ_ANALYSIS with a
            // highest AN_PK of 42 restarts TDQ_ANALYSIS_SEQ at 43.
            for (String[] idColumn : NATIVE_ID_COLUMNS) {
                long nextId = getNextNativeId(statement, datamartInfo, idColumn[0], idColumn[1]);
                // The sequence name is the table name plus "_SEQ", qualified the same way as the
                // tables for the database type.
                String sequenceName = getSequenceQualifiedName(datamartInfo, idColumn[0] + "_SEQ");//$NON-NLS-1$
                // On Snowflake the sequence is dropped and created again with the new start value;
                // the DROP fails if the sequence is missing, which ends the loop.
                if (isSnowflake(datamartInfo.getDbType())) {
                    statement.execute("DROP SEQUENCE " + sequenceName); //$NON-NLS-1$
                    statement.execute("CREATE SEQUENCE " + sequenceName + " START WITH " + nextId + " INCREMENT BY 1"); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    // Any failing statement throws out of the loop, so the sequences after it are
                    // left as they were.
                    String restart = "ALTER SEQUENCE " + sequenceName + " RESTART WITH " + nextId;//$NON-NLS-1$ //$NON-NLS-2$
                    if (isOracle(datamartInfo.getDbType())) {// for oracle
                        // Oracle takes the form "RESTART START WITH"; the others use "RESTART
                        // WITH".
                        restart = "ALTER SEQUENCE " + sequenceName + " RESTART START WITH " + nextId; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    statement.execute(restart);
                }
            }
        } finally {
            if (closeConnection && connection != null) {
                closeConnection(connection);
            }
        }
    }

    /**
     * SQL Server qualifies the sequence with the quoted schema alone, for example
     * "\"dbo\".TDQ_ANALYSIS_SEQ"; other types use the same prefix as tables, such as
     * "\"public\".tdq_analysis_seq" on PostgreSQL.
     */
    public static String getSequenceQualifiedName(DatamartInfo datamartInfo, String sequenceName) {
        if (isMSsql(datamartInfo.getDbType())) {
            return "\"" + getSchema(datamartInfo) + "\"." + sequenceName;//$NON-NLS-1$ //$NON-NLS-2$
        }
        return generatePrefix(datamartInfo, sequenceName);
    }

    /**
     * Returns the next free id for one table: 1 for an empty table, otherwise the highest id plus
     * one.
     */
    private static long getNextNativeId(Statement statement, DatamartInfo datamartInfo, String tableName,
            String columnName)
            throws SQLException {
        String sql = "SELECT MAX(" + getTableOrColumnName(datamartInfo, columnName) + ") FROM " //$NON-NLS-1$ //$NON-NLS-2$
                + generatePrefix(datamartInfo, tableName);
        try (ResultSet result = statement.executeQuery(sql)) {
            // MAX over an empty table yields a single NULL row, so both no row and a NULL value
            // give 1.
            if (!result.next() || result.getObject(1) == null) {
                return 1L;
            }
            long max = result.getLong(1);
            // A highest id of 2147483647 has no next value in an int column, so the restart is
            // refused with an SQLException instead.
            if (max == Integer.MAX_VALUE) {
                throw new SQLException("The ID column " + columnName + " has reached its maximum value");//$NON-NLS-1$ //$NON-NLS-2$
            }
            return max + 1L;
        }
    }

    /**
     * execute the script, notice:only the INSERT and SET IDENTITY scripts are executed as the batch.
     * 
     * @param sqlFile
     * @param conn
     * @param dbType
     */
    private void executeScriptFile(String sqlFile, Connection conn, String dbType) {
        // Runs the creation script line by line on the given connection; every failure, including
        // a missing resource, is logged and not rethrown, so create carries on.
        Statement stmt = null;
        BufferedReader reader = null;
        try {
            stmt = conn.createStatement();
            // The script is read through the context class loader, which create has switched to
            // this class's loader.
            InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(sqlFile);
            reader = new BufferedReader(new InputStreamReader(stream));

            StringBuffer strBuffer = new StringBuffer();

            String sql = reader.readLine();
            while (sql != null) {
                String trimmedSql = sql.trim();
                if (trimmedSql.length() != 0 && !trimmedSql.startsWith("--") && !trimmedSql.startsWith("//") //$NON-NLS-1$ //$NON-NLS-2$
                        && !trimmedSql.startsWith("/*")) { //$NON-NLS-1$
                    if (isOracle(dbType)) {
                        // The trailing ";" is removed for Oracle because its JDBC driver rejects
                        // it in a single statement.
                        if (trimmedSql.endsWith(";")) { //$NON-NLS-1$
                            trimmedSql = trimmedSql.substring(0, trimmedSql.length() - 1);
                        }
                        // the lines of an INSERT ALL statement are collected until its closing SELECT from dual
                        if (trimmedSql.startsWith("SELECT * from dual")) { //$NON-NLS-1$
                            // The "SELECT * from dual" line closes an INSERT ALL, so the collected
                            // lines run as one statement and the buffer starts empty again.
                            strBuffer.append(trimmedSql);
                            stmt.execute(strBuffer.toString());
                            strBuffer = new StringBuffer();
                        } else if (trimmedSql.trim().startsWith("INTO") || trimmedSql.trim().startsWith("INSERT ALL")) { //$NON-NLS-1$ //$NON-NLS-2$
                            strBuffer.append(trimmedSql);
                        } else {
                            try {
                                // Other Oracle statements run at once; ORA-00955 (object already
                                // exists) is only logged, any other syntax error stops the script.
                                stmt.execute(trimmedSql);
                            } catch (SQLSyntaxErrorException ex) {
                                if ("ORA-00955: name is already used by an existing object" //$NON-NLS-1$
                                        .equals(ex.getMessage().trim())) {
                                    log.warn(ex.getMessage());
                                } else {
                                    throw ex;
                                }
                            }
                        }
                        System.out.println(trimmedSql);
                    } else {
                        // Outside Oracle only lines ending in ";" are run and other lines are
                        // dropped, so each statement must fit on a single line.
                        if (trimmedSql.endsWith(";")) { //$NON-NLS-1$
                            // INSERT and SET IDENTITY statements are batched and sent together at
                            // the end, after every statement that was run immediately.
                            if (StringUtils.startsWithIgnoreCase(trimmedSql, "INSERT") //$NON-NLS-1$
                                    || StringUtils.startsWithIgnoreCase(trimmedSql, "SET IDENTITY")) { //$NON-NLS-1$
                                stmt.addBatch(trimmedSql);
                            } else {
                                stmt.execute(trimmedSql);
                            }
                            System.out.println(trimmedSql);
                        }
                    }
                }
                sql = reader.readLine();
            }
            // For Oracle no statement was batched, so the batch is empty.
            int[] executeBatch = stmt.executeBatch();
            if (log.isDebugEnabled()) {
                log.debug("executeBatch------" + executeBatch.length); //$NON-NLS-1$
            }
        } catch (Exception ex) {
            log.error(ex.getMessage());
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    log.error(e.getMessage());
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.error(e.getMessage());
                }
            }
        }

    }

    /**
     * Handle datamart connection information.
     * 
     * @param datamartInfo
     * @param prop
     * @param productVersion
     * @param productDisplayVersion
     */
    public void handleDatamart(DatamartInfo datamartInfo, Properties prop, ProductVersion productVersion,
            ProductVersion productDisplayVersion, String productName, boolean isAutoCreateDatabase) {
        try {
            // The URL is kept before HSQL rewrites it, because it is the file path that
            // createDatamartForHsql checks.
            String hsqlPath = datamartInfo.getUrl();
            // HSQL gets fixed localhost, "sa" user, empty password, driver and dialect, and its
            // URL is given the "jdbc:hsqldb:file:" prefix unless it already has it.
            if (isHsql(datamartInfo)) {
                datamartInfo.setHost("localhost"); //$NON-NLS-1$
                datamartInfo.setUser("sa"); //$NON-NLS-1$
                datamartInfo.setPassword(""); //$NON-NLS-1$
                datamartInfo.setDriver("org.hsqldb.jdbcDriver"); //$NON-NLS-1$
                datamartInfo.setDialect("org.hibernate.dialect.HsqlSequenceDialect"); //$NON-NLS-1$
                String urlPrefix = "jdbc:hsqldb:file:"; //$NON-NLS-1$
                String dbUrl = hsqlPath.startsWith(urlPrefix) ? hsqlPath : urlPrefix + hsqlPath;
                datamartInfo.setUrl(dbUrl);
            }
            // Invalid parameters stop here with an error before any connection is opened.
            ReturnCode checkParameters = checkParameters(datamartInfo);
            if (checkParameters.isOk()) {
                // A readable display version means the datamart exists and is upgraded; any other
                // result leads to creation.
                ReturnCode checkDatabaseResult = getDisplayVersion(datamartInfo, isAutoCreateDatabase);
                if (log.isInfoEnabled()) {
                    log.info(checkDatabaseResult.getMessage());
                }
                if (checkDatabaseResult.isOk()) {
                    upgradeDatamart(productVersion, productDisplayVersion, productName, datamartInfo);
                } else {
                    createDatamart(datamartInfo, prop, productVersion, productDisplayVersion, productName, hsqlPath,
                            isAutoCreateDatabase);
                }
            } else {
                throw new ExceptionInInitializerError(checkParameters.getMessage());
            }
        } catch (Exception e) {
            // Every failure, including the checkParameters one above, reaches the caller as an
            // ExceptionInInitializerError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public void createDatamart(DatamartInfo datamartInfo, Properties prop, ProductVersion productVersion,
            ProductVersion productDisplayVersion, String productName, String hsqlPath, boolean isAutoCreateDatabase)
            throws Exception {
        // MySQL and HSQL have their own creation paths; all other types share
        // createDatamartForOthers.
        String dbType = datamartInfo.getDbType();
        if (isMysql(dbType)) {
            // create datamart for mysql
            createDatamartForMysql(datamartInfo, prop, productVersion, productDisplayVersion, productName);
        } else if (isHsql(dbType)) {
            // create datamart for hsql
            createDatamartForHsql(datamartInfo, prop, productVersion, productDisplayVersion, productName, hsqlPath);
        } else {
            // create for others
            createDatamartForOthers(datamartInfo, prop, productVersion, productDisplayVersion, productName, isAutoCreateDatabase);
        }
    }

    private void createDatamartForOthers(DatamartInfo datamartInfo, Properties parameters, ProductVersion productVersion,
            ProductVersion productDisplayVersion, String productName, boolean isAutoCreateDatabase) throws Exception {
        // init system tables(tdq_analysis)
        initConfigure(parameters, datamartInfo);
        // The connection opened here, with the database or schema created when auto creation is
        // on, is passed to create, which closes it.
        Connection connection = null;
        try {
            // create table script run
            connection = createConnectionAndSetActiveSchema(datamartInfo, isAutoCreateDatabase);
            // The original URL, with the database name, is applied to the builder along with the
            // Hibernate schema spelled for the type.
            serviceBuilder.applySetting("hibernate.connection.url", datamartInfo.getUrl()); //$NON-NLS-1$
            serviceBuilder.applySetting("hibernate.default_schema", getHibernateSchema(datamartInfo)); //$NON-NLS-1$
            if (isMSsql(datamartInfo.getDbType())) {
                serviceBuilder.applySetting("hibernate.default_catalog", datamartInfo.getDbName()); //$NON-NLS-1$
            }
            create(datamartInfo, connection, isAutoCreateDatabase);
            setVersion(productVersion, productDisplayVersion, productName, datamartInfo);
        } finally {
            if (connection != null) {
                closeConnection(connection);
            }
        }
    }

    public static void setPostgresqlActiveSchema(DatamartInfo datamartInfo, Connection connection,
            boolean isAutoCreateDatabase)
            throws SQLException {
        // A blank schema leaves the connection's default search path untouched.
        if (StringUtils.isNotBlank(datamartInfo.getSchema())) {
            Statement statement = connection.createStatement();
            if (isAutoCreateDatabase) {
                // With auto creation the schema is created if missing; the name is double-quoted,
                // so its case is kept exactly.
                statement.execute("CREATE SCHEMA IF NOT exists\"" + datamartInfo.getSchema().trim() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // The search path then points at the trimmed, quoted schema: " dq " gives SET
            // search_path ="dq", so unqualified names resolve there.
            statement.execute("SET search_path =\"" + datamartInfo.getSchema().trim() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Set the active warehouse, database and schema of the Snowflake connection.
     * 
     * @param datamartInfo
     * @param connection
     * @param isAutoCreateDatabase
     * @throws SQLException
     */
    public static void setSnowflakeActives(DatamartInfo datamartInfo, Connection connection, boolean isAutoCreateDatabase)
            throws SQLException {
        Statement statement = null;
        try {
            statement = connection.createStatement();
            String warehouse = datamartInfo.getWarehouse();
            // The database name is upper-cased before use; it must be non-null here, while
            // warehouse and schema may be blank and are then skipped.
            String dbName = datamartInfo.getDbName().toUpperCase();
            String schema = datamartInfo.getSchema();
            // The order matters on Snowflake: USE SCHEMA with a plain name is resolved in the
            // current database, so the database is selected before the schema.
            setSnowflakeActive("WAREHOUSE", warehouse, statement, isAutoCreateDatabase); //$NON-NLS-1$
            setSnowflakeActive("DATABASE", dbName, statement, isAutoCreateDatabase); //$NON-NLS-1$
            setSnowflakeActive("SCHEMA", schema, statement, isAutoCreateDatabase); //$NON-NLS-1$
        } catch (SQLException e) {
            throw e;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Use the given Snowflake object, creating it first when it does not exist and auto creation is on.
     * 
     * @param typeString
     * @param typeValue
     * @param statement
     * @throws SQLException
     */
    private static void setSnowflakeActive(String typeString, String typeValue, Statement statement,
            boolean isAutoCreateDatabase) throws SQLException {
        // Blank values are skipped; the object name is always double-quoted, so it must match the
        // stored case.
        try {
            if (StringUtils.isNotBlank(typeValue)) {
                statement.execute("USE " + typeString + " \"" + typeValue + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        } catch (SQLException e) {
            // Without auto creation a failed USE is only logged, and the connection keeps its
            // previous active object.
            if (!isAutoCreateDatabase) {
                log.warn(e, e);
            } else {
                log.warn(e.getMessage() + " will try to create the Object " + typeString + " \"" + typeValue + "\""); //$NON-NLS-1$  //$NON-NLS-2$
                // Only the "Object does not exist" error leads to a create followed by a new USE;
                // other errors are logged and ignored.
                if (e.getMessage().contains("Object does not exist")) { //$NON-NLS-1$
                    try {
                        statement.execute("create " + typeString + " \"" + typeValue + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        statement.execute("USE " + typeString + " \"" + typeValue + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    } catch (SQLException e1) {
                        log.error("\nthe " + typeString + " \"" + typeValue //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                + "\" does not exist, and we try to create it get error:" //$NON-NLS-1$
                                + e1.getMessage());
                        // When creating the object also fails, the original USE error is thrown
                        // rather than the create error.
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Set Snowflake Timestamp Type Mapping to Ntz.
     * 
     * @param connection
     */
    public static void setSnowflakeSession(Connection connection) throws SQLException {
        // Maps client timestamps to timestamp_ntz for this session, so stored timestamps carry no
        // time zone.
        Statement statement = null;
        try {
            statement = connection.createStatement();
            statement.execute("alter session set client_timestamp_type_mapping='timestamp_ntz'"); //$NON-NLS-1$
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    private void setMssqlActiveSchema(DatamartInfo datamartInfo, Connection connection, boolean isAutoCreateDatabase)
            throws SQLException {
    }

    /**
     * Expects a server-level URL (the "postgres" database) in datamartInfo; does nothing unless
     * auto creation is on.
     */
    private void checkAndCreateDatabaseForPostgresql(DatamartInfo datamartInfo, boolean isAutoCreateDatabase) throws Exception {
        if (isAutoCreateDatabase) {
            Connection connection = createConnection(datamartInfo);
            Statement statement = null;
            try {
                statement = connection.createStatement();
                boolean isDatabaseExist = false;
                // The database name is matched exactly and case-sensitively against every row of
                // pg_database.
                ResultSet rs = statement.executeQuery("select * from pg_catalog.pg_database"); //$NON-NLS-1$
                while (rs.next()) {
                    String databaseName = rs.getString("datname"); //$NON-NLS-1$
                    if (datamartInfo.getDbName().equals(databaseName)) {
                        isDatabaseExist = true;
                        break;
                    }
                }
                rs.close();
                // The name is double-quoted in CREATE DATABASE, so the created database keeps the
                // exact case that the check above compared.
                if (!isDatabaseExist) {
                    String sqlScript = "CREATE DATABASE " + getDbNameWithQuote(datamartInfo); //$NON-NLS-1$
                    statement.execute(sqlScript);
                }
            } finally {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    closeConnection(connection);
                }
            }
        }
    }

    /**
     * Return false in two cases: 1.The catalog does not exist and the user does not have permission to create it.
     * 2.The catalog does not exist and the database does not support the creation of the catalog.
     * 
     * @param datamartInfo
     * @return
     */
    private boolean checkAndCreateDatabaseForMssql(DatamartInfo datamartInfo) {
        // Returns true when the catalog exists or was created; connection failures are logged and
        // give false.
        boolean isSupportCreateDatabase = false;
        boolean isDatabaseExist = false;
        // Both resources are closed automatically when the block ends, whatever the outcome.
        try (Connection connection = createConnection(datamartInfo); Statement statement = connection.createStatement()) {
            isDatabaseExist = checkMSSQLCatalogExist(datamartInfo, statement);
            if (!isDatabaseExist) {
                String sqlScript = "CREATE DATABASE " + getDbNameWithQuote(datamartInfo); //$NON-NLS-1$
                try {
                    // A failing CREATE DATABASE is only logged; the existence check that follows
                    // decides the result.
                    statement.execute(sqlScript);
                } catch (SQLException sqle) {
                    log.warn(sqle.getMessage(), sqle);
                }
                // Checking again confirms that the catalog now exists instead of trusting that the
                // CREATE ran.
                if (checkMSSQLCatalogExist(datamartInfo, statement)) {
                    isSupportCreateDatabase = true;
                }
            }
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        if (isDatabaseExist || isSupportCreateDatabase) {
            return true;
        }
        return false;
    }

    /**
     * Check whether the catalog named in the datamartInfo exists.
     * 
     * @param datamartInfo
     * @param statement
     * @return
     */
    private boolean checkMSSQLCatalogExist(DatamartInfo datamartInfo, Statement statement) {
        // Query errors are logged and treated as the catalog being absent.
        boolean isDatabaseExist = false;
        try {
            // Single quotes in the name are doubled to form a valid string literal, so "o'x" is
            // queried as 'o''x'.
            ResultSet rs = statement.executeQuery("SELECT NAME FROM SYS.DATABASES WHERE NAME='" //$NON-NLS-1$
                    + StringUtils.replace(datamartInfo.getDbName(), "'", "''") + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            while (rs.next()) {
                // The final match is an exact, case-sensitive Java comparison, even when the
                // server's own lookup ignores case.
                if (datamartInfo.getDbName().equals(rs.getString(1))) {
                    isDatabaseExist = true;
                    break;
                }
            }
            rs.close();
        } catch (SQLException e) {
            log.warn(e.getMessage(), e);
        }
        return isDatabaseExist;
    }

    private void setOracleActiveSchema(DatamartInfo datamartInfo, Connection connection, boolean isAutoCreateDatabase)
            throws SQLException {
        if (StringUtils.isNotBlank(datamartInfo.getSchema())) {
            Statement statement = connection.createStatement();
            // The schema is upper-cased, trimmed and left unquoted, so the session schema is the
            // upper-case name.
            statement.execute("ALTER SESSION SET CURRENT_SCHEMA=" + datamartInfo.getSchema().toUpperCase().trim()); //$NON-NLS-1$
            if (statement != null) {
                statement.close();
            }
        }
    }

    private void setMysqlActiveSchema(DatamartInfo datamartInfo, Connection connection, boolean isAutoCreateDatabase)
            throws SQLException {
        if (StringUtils.isNotBlank(datamartInfo.getDbName())) {
            Statement statement = connection.createStatement();
            if (isAutoCreateDatabase) {
                // With auto creation the backtick-quoted database is created if missing; USE then
                // makes it the default for unqualified table names.
                String sqlScript = "CREATE DATABASE IF NOT EXISTS " + getDbNameWithQuote(datamartInfo); //$NON-NLS-1$
                statement.execute(sqlScript);
            }
            statement.execute("USE " + getDbNameWithQuote(datamartInfo)); //$NON-NLS-1$
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Upgrades an existing datamart whose display version is older than the product's, refusing
     * datamarts that are newer or hold no version.
     */
    private void upgradeDatamart(ProductVersion productVersion, ProductVersion productDisplayVersion, String productName,
            DatamartInfo datamartInfo) throws Exception {
        ProductVersion dbDisplayVersion = getDisplayVersion(datamartInfo, false).getObject();
        // A missing version row means the database holds other data, so installing on it is
        // refused.
        if (dbDisplayVersion == null) {
            throw new Exception("can't install it on a NON TDQ datamart"); //$NON-NLS-1$
        }
        if (productVersion != null) {
            // Display versions are compared: an older datamart is migrated, an equal one is left
            // alone, a newer one is refused.
            int compareTo = dbDisplayVersion.compareTo(productDisplayVersion);
            if (compareTo < 0) {
                DatamartMigrationTaskProvider datamartTaskProvider = new DatamartMigrationTaskProvider();
                datamartTaskProvider.setDatamartInfo(datamartInfo);
                // Migration runs before the version updates, so each migration record written
                // meanwhile still sees the old display version as its previous version.
                doMigration(productDisplayVersion, dbDisplayVersion, datamartTaskProvider);
                updateVersion(datamartInfo, productVersion);
                updateProductNameDisplayVersion(datamartInfo, productVersion, productDisplayVersion, productName);
                if (log.isInfoEnabled()) {
                    log.info("upgrade the datamart [" + datamartInfo.getDbType() + ":" //$NON-NLS-1$ //$NON-NLS-2$
                            + getHibernateSchema(datamartInfo) + "] successfully."); //$NON-NLS-1$
                }
            } else if (compareTo > 0) {
                throw new Exception("trying to install an old version of the installer on a more recent datamart"); //$NON-NLS-1$
            }
        } else {
            throw new Exception("the version of installer is null"); //$NON-NLS-1$
        }
    }

    /**
     * Load data into properties.
     */
    private void initProperties(DatamartInfo datamartInfo) {
        // These settings feed every later registry build from the shared builder; the dialect
        // comes from getIdGeneratorDialect, not directly from the DatamartInfo.
        serviceBuilder.applySetting("hibernate.connection.username", datamartInfo.getUser()); //$NON-NLS-1$
        serviceBuilder.applySetting("hibernate.connection.password", datamartInfo.getPassword()); //$NON-NLS-1$
        serviceBuilder.applySetting("hibernate.connection.url", datamartInfo.getUrl()); //$NON-NLS-1$
        serviceBuilder.applySetting("hibernate.connection.driver_class", datamartInfo.getDriver()); //$NON-NLS-1$
        serviceBuilder.applySetting("hibernate.dialect", getIdGeneratorDialect(datamartInfo)); //$NON-NLS-1$
    }

    /**
     * HSQL and SQL Server are always given the sequence dialects named here; for other types the
     * DatamartInfo's own dialect is used.
     */
    public static String getIdGeneratorDialect(DatamartInfo datamartInfo) {
        if (isHsql(datamartInfo)) {
            return "org.hibernate.dialect.HsqlSequenceDialect"; //$NON-NLS-1$
        }
        if (isMSsql(datamartInfo.getDbType())) {
            return "org.hibernate.dialect.MssqlSequenceDialect"; //$NON-NLS-1$
        }
        return datamartInfo.getDialect();
    }

    /**
     * The Snowflake default holds a placeholder account part for the user to replace.
     */
    public static String getDefaultHost(String dbType) {
        if (isSnowflake(dbType)) {
            return "<account_name>.snowflakecomputing.com"; //$NON-NLS-1$
        }

        return "localhost"; //$NON-NLS-1$
    }

    /**
     * The default port is looked up by type, for example 1433 for SQL Server and 443 for
     * Snowflake; Oracle OCI, HSQL and unknown types get an empty string.
     */
    public static String getDefaultPort(String dbType) {
        if (isMysql(dbType)) {
            return "3306"; //$NON-NLS-1$
        }
        if (isOracleWithSID(dbType)) {
            return "1521"; //$NON-NLS-1$
        }
        if (isOracleWithServiceName(dbType)) {
            return "1521"; //$NON-NLS-1$
        }
        if (isMSsql(dbType)) {
            return "1433"; //$NON-NLS-1$
        }
        if (isPostgreSQL(dbType)) {
            return "5432"; //$NON-NLS-1$
        }
        if (isSnowflake(dbType)) {
            return "443"; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Types without a default schema, such as MySQL and Oracle, get an empty string here.
     */
    public static String getDefaultSchema(String dbType) {
        if (isMSsql(dbType)) {
            return "dbo"; //$NON-NLS-1$
        }
        if (isPostgreSQL(dbType)) {
            return "public"; //$NON-NLS-1$
        }
        if (isSnowflake(dbType)) {
            return "PUBLIC"; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Any Oracle variant uses the same driver class; unknown types get an empty string.
     */
    public static String getDefaultDriver(String dbType) {
        if (isHsql(dbType)) {
            return "org.hsqldb.jdbcDriver"; //$NON-NLS-1$
        }
        if (isMysql(dbType)) {
            return "com.mysql.cj.jdbc.Driver"; //$NON-NLS-1$
        }
        if (isOracle(dbType)) {
            return "oracle.jdbc.OracleDriver"; //$NON-NLS-1$
        }
        if (isMSsql(dbType)) {
            return "com.microsoft.sqlserver.jdbc.SQLServerDriver"; //$NON-NLS-1$
        }
        if (isPostgreSQL(dbType)) {
            return "org.postgresql.Driver"; //$NON-NLS-1$
        }
        if (isSnowflake(dbType)) {
            return "net.snowflake.client.jdbc.SnowflakeDriver"; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Oracle with SID or service name starts with no database name, because that field holds the
     * SID or service name instead.
     */
    public static String getDefaultDBname(String dbType) {
        if (isOracleWithSID(dbType)) {
            return ""; //$NON-NLS-1$
        }
        if (isOracleWithServiceName(dbType)) {
            return ""; //$NON-NLS-1$
        }
        return "talend_dq"; //$NON-NLS-1$
    }

    /**
     * Default dialect per type; all Oracle variants share one dialect and unknown types get an
     * empty string.
     */
    public static String getDefaultDialect(String dbType) {
        if (isHsql(dbType)) {
            return "org.hibernate.dialect.HsqlSequenceDialect"; //$NON-NLS-1$
        }
        if (isMysql(dbType)) {
            return "org.hibernate.dialect.MySQL8Dialect"; //$NON-NLS-1$
        }
        if (isOracle(dbType)) {
            return "org.hibernate.dialect.OracleDialect"; //$NON-NLS-1$
        }
        if (isMSsql(dbType)) {
            return "org.hibernate.dialect.MssqlSequenceDialect"; //$NON-NLS-1$
        }
        if (isPostgreSQL(dbType)) {
            return "org.hibernate.dialect.PostgreSQLDialect"; //$NON-NLS-1$
        }
        if (isSnowflake(dbType)) {
            return "org.hibernate.dialect.SnowflakeDialect"; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    public static String getDefaultParameter(String dbType) {
        if (isMysql(dbType)) {
            return "characterEncoding=UTF8"; //$NON-NLS-1$
        }
        if (isSnowflake(dbType)) {
            return "CLIENT_RESULT_COLUMN_CASE_INSENSITIVE=true"; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Returns a message key for the label of the database name field: SID, service name, or
     * database name.
     */
    public static String getDBnameFieldLabel(String dbType) {

        if (isOracleWithSID(dbType)) {
            return "TdqCorePreferencePage.Sid"; //$NON-NLS-1$
        }
        if (isOracleWithServiceName(dbType) || isOracleOci(dbType)) {
            return "TdqCorePreferencePage.ServiceName"; //$NON-NLS-1$
        }
        return "TdqCorePreferencePage.DbName"; //$NON-NLS-1$
    }

    /**
     * Falls back to a per-type default schema when the configured one is blank; any other case
     * returns the trimmed configured value.
     */
    private static String getSchema(DatamartInfo datamartInfo) {
        String dbType = datamartInfo.getDbType();

        if (StringUtils.isBlank(datamartInfo.getSchema())) {
            if (isOracle(dbType)) {
                // Oracle's default schema is the user name, since each Oracle user owns a schema
                // of that name.
                return datamartInfo.getUser();
            } else if (isMSsql(dbType)) {
                return "dbo"; //$NON-NLS-1$
            } else if (isPostgreSQL(dbType)) {
                return "public"; //$NON-NLS-1$
            } else if (isHsql(dbType)) {
                return "public"; //$NON-NLS-1$
            } else if (isSnowflake(dbType)) {
                return "PUBLIC"; //$NON-NLS-1$
            }
        }
        return datamartInfo.getSchema().trim();
    }

    /**
     * Spells the schema as Hibernate's default_schema setting needs it: "\"public\"" for
     * PostgreSQL, "\"TALEND_DQ\".\"PUBLIC\"" for Snowflake, "`talend_dq`" for MySQL, and the
     * upper-cased schema for Oracle.
     */
    public static String getHibernateSchema(DatamartInfo datamartInfo) {
        String dbType = datamartInfo.getDbType();

        if (isMSsql(dbType)) {
            return getSchema(datamartInfo);
        } else if (isPostgreSQL(dbType)) {
            return "\"" + getSchema(datamartInfo) + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (isSnowflake(dbType)) {
            return getDbNameWithQuote(datamartInfo) + ".\"" + getSchema(datamartInfo) + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (isMysql(dbType)) {
            return getDbNameWithQuote(datamartInfo);
        } else if (isOracle(dbType)) {
            return getSchema(datamartInfo).toUpperCase();
        }
        return getSchema(datamartInfo);
    }

    /**
     * Get the name of the script which creates the datamart for the database type.
     */
    public String getCreateDatamartScriptFileName(DatamartInfo datamartInfo) {
        // Picks the creation script by type; MySQL and any unknown type use talend_dq_all.sql.
        String dbType = datamartInfo.getDbType();

        if (isPostgreSQL(dbType)) {
            return "talend_dq_postgresql.sql"; //$NON-NLS-1$
        } else if (isMSsql(dbType)) {
            return "talend_dq_mssql.sql"; //$NON-NLS-1$
        } else if (isOracle(dbType)) {
            return "talend_dq_oracle.sql"; //$NON-NLS-1$
        } else if (isHsql(dbType)) {
            return "talend_dq_hsql.sql"; //$NON-NLS-1$
        } else if (isSnowflake(dbType)) {
            return "talend_dq_snowflake.sql";
        }
        return "talend_dq_all.sql"; //$NON-NLS-1$
    }

    public String getCreateDatamartScriptFileName(DatamartInfo datamartInfo, boolean isStandalone) {
        String createDatamartScriptFileName = getCreateDatamartScriptFileName(datamartInfo);
        // "ddl/" is added unless the standalone flag is set: talend_dq_mssql.sql becomes
        // "ddl/talend_dq_mssql.sql".
        return isStandalone ? createDatamartScriptFileName : "ddl/" + createDatamartScriptFileName; //$NON-NLS-1$
    }

    /**
     * Builds the qualifier placed before table and sequence names, ending in "."; HSQL and unknown
     * types get none, so their names stay unqualified.
     */
    private static String generatePrefix(DatamartInfo datamartInfo) {
        if (isMysql(datamartInfo.getDbType())) {
            return getDbNameWithQuote(datamartInfo) + "."; //$NON-NLS-1$
        }
        if (isOracle(datamartInfo.getDbType())) {
            return getSchema(datamartInfo) + "."; //$NON-NLS-1$
        }
        if (isPostgreSQL(datamartInfo.getDbType())) {
            return "\"" + getSchema(datamartInfo) + "\"."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // SQL Server and Snowflake qualify with database and schema, for example
        // "\"talend_dq\".\"dbo\".".
        if (isMSsql(datamartInfo.getDbType()) || isSnowflake(datamartInfo.getDbType())) {
            return getDbNameWithQuote(datamartInfo) + ".\"" + getSchema(datamartInfo) + "\"."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Returns an empty string for a null or empty name, which generatePrefix then turns into a
     * bare "." prefix for MySQL.
     */
    private static String getDbNameWithQuote(DatamartInfo datamartInfo) {
        String dbName = datamartInfo.getDbName();
        if (dbName == null || "".equals(dbName)) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        // Snowflake names are upper-cased, so "talend_dq" becomes "\"TALEND_DQ\"".
        if (isSnowflake(datamartInfo.getDbType())) {
            dbName = dbName.toUpperCase();
        }
        String quoteStr = getDBQuote(datamartInfo);
        String quotedDbName = dbName;
        // Quotes are added only where missing, so an already quoted name is not quoted twice; for
        // HSQL the quote is empty and the name is unchanged.
        if (!quotedDbName.startsWith(quoteStr)) {
            quotedDbName = quoteStr + quotedDbName;
        }
        if (!quotedDbName.endsWith(quoteStr)) {
            quotedDbName = quotedDbName + quoteStr;
        }
        return quotedDbName;
    }

    /**
     * MySQL uses backticks; Oracle, PostgreSQL, SQL Server and Snowflake use double quotes; others
     * use none.
     */
    private static String getDBQuote(DatamartInfo datamartInfo) {
        String dbType = datamartInfo.getDbType();
        if (isMysql(dbType)) {
            return "`"; //$NON-NLS-1$
        }
        if (isOracle(dbType) || isPostgreSQL(dbType) || isMSsql(dbType) || isSnowflake(dbType)) {
            return "\""; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    public static String generatePrefix(DatamartInfo datamartInfo, String tableName) {
        // On PostgreSQL the table name is lower-cased: TDQ_PRODUCT gives "\"public\".tdq_product".
        return generatePrefix(datamartInfo) + getTableOrColumnName(datamartInfo, tableName);
    }

    /**
     * 
     * get the version of the current data mart.
     * 
     * @param datamartInfo information of the data mart database
     * @return a ReturnCode containing the version of the DB if the function is successful
     * @throws Exception
     */
    public TypedReturnCode<ProductVersion> getVersion(DatamartInfo datamartInfo, boolean isAutoCreateDatabase)
            throws Exception {
        // Reads PR_VERSION, the version used to check a freshly created datamart.
        return getAnyVersion(datamartInfo, isAutoCreateDatabase, "PR_VERSION"); //$NON-NLS-1$
    }

    /**
     * 
     * get the dispaly version of the current data mart.
     * 
     * @param datamartInfo information of the data mart database
     * @return a ReturnCode containing the version of the DB if the function is successful
     * @throws Exception
     */
    public TypedReturnCode<ProductVersion> getDisplayVersion(DatamartInfo datamartInfo, boolean isAutoCreateDatabase)
            throws Exception {
        // Reads PR_DISPLAY_VERSION, which decides between creating and upgrading in
        // handleDatamart.
        return getAnyVersion(datamartInfo, isAutoCreateDatabase, "PR_DISPLAY_VERSION"); //$NON-NLS-1$
    }

    /**
     * 
     * get the version stored in the given column of the current data mart.
     * 
     * @param datamartInfo information of the data mart database
     * @param columnName the column of TDQ_PRODUCT to read
     * @return a ReturnCode containing the version of the DB if the function is successful
     * @throws Exception
     */
    public TypedReturnCode<ProductVersion> getAnyVersion(DatamartInfo datamartInfo, boolean isAutoCreateDatabase,
            String columnName)
            throws Exception {
        // The result starts as "datamart does not exist", which is returned unless a version row
        // is read.
        TypedReturnCode<ProductVersion> returnValue = new TypedReturnCode<ProductVersion>();
        returnValue.setReturnCode(Messages.getString("DatamartUtils.DataMartNotExist"), false, null); //$NON-NLS-1$

        Connection connection = null;
        ResultSet result = null;
        PreparedStatement stat = null;
        Connection connectionWithDBName = null;
        try {
            // SQL Server and PostgreSQL first try the URL with the database name; a failure is
            // only logged and the general path is tried next.
            if (isMSsql(datamartInfo.getDbType()) || isPostgreSQL(datamartInfo.getDbType())) {
                try {
                    connectionWithDBName = createConnection(datamartInfo);
                } catch (Exception e) {
                    log.warn(e.getMessage(), e);
                }
            }
            // The fallback never creates anything, since auto creation is off here.
            if (connectionWithDBName == null) {
                connection = createConnectionAndSetActiveSchema(datamartInfo, false);
            }
            String sql = "select " + getTableOrColumnName(datamartInfo, columnName) + " from " //$NON-NLS-1$ //$NON-NLS-2$ 
                    + generatePrefix(datamartInfo, "TDQ_PRODUCT");//$NON-NLS-1$
            if (connectionWithDBName != null) {
                stat = connectionWithDBName.prepareStatement(sql);
            } else if (connection != null) {
                stat = connection.prepareStatement(sql);
            }
            // When no statement exists the early return leads to the finally block, which throws
            // if no connection was obtained.
            if (stat == null) {
                return returnValue;
            }
            stat.execute();

            result = stat.getResultSet();
            // Only the first row of TDQ_PRODUCT is read.
            if (result.next()) {
                String versionStr = result.getString(1);

                returnValue.setReturnCode(Messages.getString("DatamartUtils.DataMartExist", //$NON-NLS-1$
                        getHibernateSchema(datamartInfo)), true, ProductVersion.fromString(versionStr, true, true));
                return returnValue;
            }
        } catch (Exception e) {
            // A query failure, such as a missing TDQ_PRODUCT table, returns the "does not exist"
            // result instead of throwing.
            return returnValue;
        } finally {
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                    log.warn(e);
                }
            }
            // With no connection at all this exception replaces whatever the try block returned,
            // so callers see a connection failure, not a missing datamart.
            if (connection == null && connectionWithDBName == null) {
                throw new Exception(Messages.getString("DatamartUtils.ConnectionFailed", datamartInfo.getUrl())); //$NON-NLS-1$
            }
            if (connection != null) {
                closeConnection(connection);
            }
            if (connectionWithDBName != null) {
                closeConnection(connectionWithDBName);
            }
        }

        return returnValue;
    }

    /**
     * Set the version, the product name and the display version to the database.
     * 
     * @param productVersion the version to set
     * @param productDisplayVersion the display version to set
     * @param productName the product name to set
     * @param datamartInfo information of the data mart database
     * @return false if the values could not be set
     */
    private boolean setVersion(ProductVersion productVersion, ProductVersion productDisplayVersion, String productName,
            DatamartInfo datamartInfo) {
        // Each argument must be non-null; Eclipse's Assert throws AssertionFailedException
        // otherwise.
        Assert.isNotNull(productVersion);
        Assert.isNotNull(productDisplayVersion);
        Assert.isNotNull(productName);

        String version = productVersion.toString();
        String displayVersion = productDisplayVersion.toString();
        boolean result = true;
        Connection connection = null;
        String sql = null;
        Statement stat = null;
        PreparedStatement prepStat = null;
        try {
            // SQL Server and PostgreSQL connect with the URL that names the database; others use
            // the server-level connection with the active schema set.
            if (isMSsql(datamartInfo.getDbType()) || isPostgreSQL(datamartInfo.getDbType())) {
                connection = createConnection(datamartInfo);
            } else {
                connection = createConnectionAndSetActiveSchema(datamartInfo, false);
            }
            if (connection != null) {
                stat = connection.createStatement();
                String prVersion = getTableOrColumnName(datamartInfo, "PR_VERSION"); //$NON-NLS-1$
                String prName = getTableOrColumnName(datamartInfo, "PR_NAME"); //$NON-NLS-1$
                String prDisplayVersion = getTableOrColumnName(datamartInfo, "PR_DISPLAY_VERSION"); //$NON-NLS-1$
                String tdqProduct = generatePrefix(datamartInfo, "TDQ_PRODUCT");//$NON-NLS-1$
                // Decides between update and insert by whether TDQ_PRODUCT already has a row.
                ResultSet rs = stat.executeQuery("select " + prVersion + "," + prName + "," + prDisplayVersion + " from " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + tdqProduct);
                if (rs.next()) {
                    // The update has no WHERE clause, so every row of TDQ_PRODUCT receives the
                    // three values.
                    sql = "update " + tdqProduct + " set " + prVersion + " = ?, " + prName + " = ?, " + prDisplayVersion + " = ?"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                } else {
                    sql = "insert into " + tdqProduct + "(" + prVersion + "," + prName + "," + prDisplayVersion + ") values(?,?,?)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                }
                rs.close();
                prepStat = connection.prepareStatement(sql);
                prepStat.setString(1, version);
                prepStat.setString(2, productName);
                prepStat.setString(3, displayVersion);
                prepStat.executeUpdate();
            } else {
                result = false;
                log.error(Messages.getString("DatamartUtils.FaileToSetVersion")); //$NON-NLS-1$
            }
        } catch (Exception e) {
            result = false;
            log.error(e, e);
        } finally {
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                    log.warn(e);
                }
            }
            if (prepStat != null) {
                try {
                    prepStat.close();
                } catch (SQLException e) {
                    log.warn(e);
                }
            }
            if (connection != null) {
                closeConnection(connection);
            }
        }
        return result;
    }

    /**
     * Check parameter to make sure the parameter is right.
     * 
     * @param datamartInfo information of the data mart database
     * @return a ReturnCode which is ok when the parameters are valid.
     */
    public static ReturnCode checkParameters(DatamartInfo datamartInfo) {
        // The result starts as failed; each failing check sets its message and returns, and only
        // passing every check sets it ok.
        ReturnCode rc = new ReturnCode(false);

        // HSQL and SQL Server skip all checks and are always accepted.
        if (!isHsql(datamartInfo) && !isMSsql(datamartInfo.getDbType())) {
            if (StringUtils.isBlank(datamartInfo.getDbName())) {
                rc.setMessage(Messages.getString("DatamartUtils.CheckFailure")); //$NON-NLS-1$
                return rc;
            }

            // Oracle OCI and Snowflake have no host and port to test; all others must name both
            // and accept a TCP connection.
            if (!isOracleOci(datamartInfo.getDbType()) && !isSnowflake(datamartInfo.getDbType())) {
                if (StringUtils.isBlank(datamartInfo.getHost())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureHost")); //$NON-NLS-1$
                    return rc;
                }

                if (StringUtils.isBlank(datamartInfo.getPort())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailurePort")); //$NON-NLS-1$
                    return rc;
                }

                Socket s;
                try {
                    // The port is parsed before the socket is created, so "33o6" gives the
                    // incorrect-port message and an unknown host gives the unreachable-host
                    // message.
                    s = new Socket(datamartInfo.getHost(), Integer.valueOf(datamartInfo.getPort()).intValue());
                    s.setSoTimeout(20 * 1000);
                    s.close();
                } catch (UnknownHostException e1) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureHostNotReachable")); //$NON-NLS-1$
                    log.error(e1);
                    return rc;
                } catch (NumberFormatException e1) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailurePortincorrect")); //$NON-NLS-1$
                    log.error(e1);
                    return rc;
                } catch (IOException e) {
                    rc.setMessage(e.getMessage());
                    log.error(e);
                    return rc;
                }
            }
            // Snowflake needs warehouse, schema and account; the DatamartInfo must then be a
            // SnowflakeDatamartInfo for the cast.
            if (isSnowflake(datamartInfo.getDbType())) {
                if (StringUtils.isBlank(datamartInfo.getWarehouse())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureWarehouse")); //$NON-NLS-1$
                    return rc;
                }
                if (StringUtils.isBlank(datamartInfo.getSchema())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureSchema")); //$NON-NLS-1$
                    return rc;
                }
                if (StringUtils.isBlank(((SnowflakeDatamartInfo) datamartInfo).getAccount())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureAccount")); //$NON-NLS-1$
                    return rc;
                }

            } else {
                // Every type other than Snowflake that reaches here must name a user.
                if (StringUtils.isBlank(datamartInfo.getUser())) {
                    rc.setMessage(Messages.getString("DatamartUtils.CheckFailureUserName")); //$NON-NLS-1$
                    return rc;
                }
            }
        }
        rc.setOk(true);
        return rc;
    }

    /**
     * Uses the singleton with no extra properties, the running product's versions and name, and
     * auto creation on.
     */
    public static void handleDatamart(DatamartInfo datamartInfo) throws Exception {
        getInstance().handleDatamart(datamartInfo, null, getCurrentProductVersion(), getProductDisplayVersion(),
                getFullProductName(), true);
    }

    public void createDatamart(DatamartInfo datamartInfo) throws Exception {
        // The current URL doubles as the HSQL path.
        getInstance().createDatamart(datamartInfo, null, getCurrentProductVersion(), getProductDisplayVersion(),
                getFullProductName(), datamartInfo.getUrl(), true);
    }

    /**
     * Inside a running Eclipse platform the version comes from the migration plugin; otherwise
     * from the "studio.version" system property, and "0.0.0" when that is blank.
     */
    public static ProductVersion getCurrentProductVersion() {
        if (Platform.isRunning()) {
            return MigrationPlugin.getDefault().getProductVersion();
        }
        String version = System.getProperty("studio.version"); //$NON-NLS-1$
        if (StringUtils.isBlank(version)) {
            version = "0.0.0"; //$NON-NLS-1$
        }
        return ProductVersion.fromString(version);
    }

    /**
     * The product name comes from a system property with a built-in default; a non-empty edition
     * is appended after a space, so name "X" and edition "Y" give "X Y".
     */
    public static String getFullProductName() {
        String optionName = getOptionName();
        String productName = getProductName();
        if (productName == null) {
            productName = "TALEND DATA QUALITY";//$NON-NLS-1$
        }

        if (optionName == null || "".equals(optionName)) { //$NON-NLS-1$
            return productName;
        }
        return productName + " " + optionName; //$NON-NLS-1$
    }

    private static String getProductName() {
        return System.getProperty("talend.product.name");
    }

    private static String getOptionName() {
        return System.getProperty("talend.product.edition");
    }

    /**
     * Same sources as getCurrentProductVersion, but the display form including patch is returned.
     */
    public static ProductVersion getProductDisplayVersion() {
        if (Platform.isRunning()) {
            return MigrationPlugin.getDefault().getProductDisplayVersionWithPatch();
        }
        String version = System.getProperty("studio.version"); //$NON-NLS-1$
        if (StringUtils.isBlank(version)) {
            version = "0.0.0"; //$NON-NLS-1$
        }
        return ProductVersion.fromString(version, true, true);
    }

    /**
     * The table counts as existing when a select on it runs without error; errors are not logged.
     */
    public static boolean isTableExisted(DatamartInfo datamartInfo, String tableName) {
        String sql = "select * from " + generatePrefix(datamartInfo, tableName); //$NON-NLS-1$
        return execSQLs(datamartInfo, false, sql);
    }

    /**
     * Runs every statement in order on one new connection and returns false at the first failure;
     * statements that already ran stay run.
     */
    public static boolean execSQLs(DatamartInfo datamartInfo, boolean isNeedLogError, String... sqls) {
        assert datamartInfo != null;

        Statement stmt = null;
        Connection connection = null;

        try {

            connection = createConnection(datamartInfo);
            stmt = connection.createStatement();

            for (String sql : sqls) {
                if (log.isDebugEnabled()) {
                    log.debug("Executing SQL: " + sql); //$NON-NLS-1$
                }

                stmt.execute(sql);
            }
        } catch (Exception e) {
            if (isNeedLogError) {
                log.error(e, e);
            }
            // The finally block still runs after this return, so the statement and connection are
            // closed on failure too.
            return false;
        } finally {
            if (stmt != null) {
                try {
                    // For HSQL a "shutdown;" is executed before the statement is closed, so the
                    // database files are written out after each call.
                    if (isHsql(datamartInfo)) {
                        stmt.execute("shutdown;"); //$NON-NLS-1$
                    }
                    stmt.close();
                } catch (SQLException e) {
                    if (isNeedLogError) {
                        log.error(e);
                    }
                }
            }
            if (connection != null) {
                closeConnection(connection);
            }
        }

        return true;
    }

    /**
     * Insert a record of the migration into the TDQ_MIGRATION table.
     * 
     * @param datamartInfo
     * @param taskName
     * @param updateVersion
     * @return
     */
    public boolean insertRecord(DatamartInfo datamartInfo, String taskName, String updateVersion) throws Exception {

        // The previous version is the stored display version; the datamart must already hold one,
        // since a missing value leaves no object to convert.
        String preVersion = getDisplayVersion(datamartInfo, false).getObject().toString();
        String sql;
        // MySQL uses a column list only when ID is auto_increment; a MySQL table without it falls
        // through to the final branch with an id computed as max plus one.
        if (isMysql(datamartInfo.getDbType()) && isMysqlIdColumnAutoIncrement(datamartInfo)) {

            sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") //$NON-NLS-1$ //$NON-NLS-2$ 
                    + " (MIGRATION_NAME,PREVIOUS_VERSION,UPDATE_VERSION,MIGRATION_DATE) VALUES " //$NON-NLS-1$
                    + "('" + taskName + "','" + preVersion + "','" + updateVersion + "',now())"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (isOracle(datamartInfo.getDbType())) {
            // Without a column list the values fill ID, migration name, previous version, update
            // version and date in table order.
            sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") + " VALUES " + "(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    + getNewMigrationRowId(datamartInfo) + ",'" + taskName + "','" + preVersion + "','" + updateVersion //$NON-NLS-1$  //$NON-NLS-2$
                    + "',sysdate)"; //$NON-NLS-1$
        } else if (isPostgreSQL(datamartInfo.getDbType())) {
            sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") + " VALUES " + "(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    + getNewMigrationRowId(datamartInfo) + ",'" + taskName + "','" + preVersion + "','" + updateVersion //$NON-NLS-1$ //$NON-NLS-2$
                    + "',now())"; //$NON-NLS-1$ 
        } else if (isMSsql(datamartInfo.getDbType())) {
            // For a SQL Server identity column the ID is left out so the server assigns it.
            if (isMssqlIdColumnIdentity(datamartInfo)) {
                sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") //$NON-NLS-1$ //$NON-NLS-2$ 
                        + " (MIGRATION_NAME,PREVIOUS_VERSION,UPDATE_VERSION,MIGRATION_DATE) VALUES " + "('" + taskName + "','" //$NON-NLS-1$
                        + preVersion + "','" + updateVersion + "',getdate())"; //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") + " VALUES " + "(" //$NON-NLS-1$ //$NON-NLS-2$
                        + getNewMigrationRowId(datamartInfo) + ",'" + taskName + "','" + preVersion + "','" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + updateVersion + "',getdate())"; //$NON-NLS-1$ 
            }
        } else if (isSnowflake(datamartInfo.getDbType())) {
            sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") + " VALUES " + "(" //$NON-NLS-1$ //$NON-NLS-2$
                    + getNewMigrationRowId(datamartInfo) + ",'" + taskName + "','" + preVersion + "','" + updateVersion //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + "',to_timestamp_ntz(getdate()))";
        } else {
            // The final branch serves HSQL, unknown types and MySQL without auto_increment.
            sql = "INSERT INTO " + generatePrefix(datamartInfo, "TDQ_MIGRATION") + " VALUES " + "(" //$NON-NLS-1$ //$NON-NLS-2$
                    + getNewMigrationRowId(datamartInfo) + ",'" + taskName + "','" + preVersion + "','" + updateVersion //$NON-NLS-1$ //$NON-NLS-2$
                    + "',now())";
        }
        // The record is written on a separate connection, with errors logged.
        return execSQLs(datamartInfo, true, sql);
    }

    /**
     * 
     * Get new id for tdq_migration table.
     * 
     * @return the next value of the migration sequence, otherwise the max id + 1.
     */
    private static int getNewMigrationRowId(DatamartInfo datamartInfo) {
        // A sequence value is preferred; only when none can be read is the id derived from the
        // table.
        Integer generatedId = getNextMigrationSequenceValue(datamartInfo);
        if (generatedId != null) {
            return generatedId.intValue();
        }
        int id = 0;
        Statement statement = null;
        Connection connection = null;
        try {
            connection = createConnection(datamartInfo);
            statement = connection.createStatement();
            // An empty table yields NULL, which getInt reads as 0, so the first id is 1; a highest
            // ID of 7 gives 8.
            String sql = "SELECT max(" + getTableOrColumnName(datamartInfo, "ID") + ") from " + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + generatePrefix(datamartInfo, "TDQ_MIGRATION"); //$NON-NLS-1$
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                int maxId = rs.getInt(1);
                id = maxId + 1;
            }
        } catch (Exception ex) {
            log.error(ex);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    closeConnection(connection);
                }
            } catch (SQLException e) {
                log.warn(e);
            }
        }
        return id;
    }

    /**
     * MySQL has no sequence, so null sends the caller to the max-plus-one path.
     */
    private static Integer getNextMigrationSequenceValue(DatamartInfo datamartInfo) {
        if (isMysql(datamartInfo.getDbType())) {
            return null;
        }

        String sequenceName = generatePrefix(datamartInfo, "TDQ_MIGRATION_SEQ");
        String sql;
        if (isOracle(datamartInfo.getDbType())) {
            sql = "SELECT " + sequenceName + ".NEXTVAL FROM DUAL";
        } else if (isPostgreSQL(datamartInfo.getDbType())) {
            // For PostgreSQL the qualified name goes inside a string literal with its single
            // quotes doubled, such as nextval('"public".tdq_migration_seq').
            sql = "SELECT nextval('" + sequenceName.replace("'", "''") + "')";
        } else if (isMSsql(datamartInfo.getDbType())) {
            sql = "SELECT NEXT VALUE FOR " + sequenceName;//$NON-NLS-1$
        } else if (isSnowflake(datamartInfo.getDbType())) {
            sql = "SELECT " + sequenceName + ".NEXTVAL";
        } else {
            // HSQL and unknown types use the CALL NEXT VALUE FOR form.
            sql = "CALL NEXT VALUE FOR " + sequenceName;
        }

        try (Connection connection = createConnection(datamartInfo); Statement statement = connection.createStatement();
                ResultSet result = statement.executeQuery(sql)) {
            // Any failure, including a missing sequence, yields null instead of an exception.
            return result.next() ? Integer.valueOf(result.getInt(1)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tells whether TDQ_MIGRATION.ID on SQL Server is an identity column; errors and a missing
     * table give false.
     */
    private boolean isMssqlIdColumnIdentity(DatamartInfo datamartInfo) {
        Connection connection = null;
        Statement statement = null;
        try {
            connection = createConnection(datamartInfo);
            statement = connection.createStatement();
            String sql = "SELECT COLUMNPROPERTY(OBJECT_ID(N'" + getSchema(datamartInfo)//$NON-NLS-1$
                    + ".TDQ_MIGRATION'), N'ID', 'IsIdentity')";//$NON-NLS-1$
            ResultSet rs = statement.executeQuery(sql);
            if (rs.next()) {
                // COLUMNPROPERTY returns 1 for an identity column; NULL for an unknown column
                // reads as 0 and gives false.
                return rs.getInt(1) == 1;
            }
            return false;
        } catch (Exception ex) {
            log.error(ex);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    closeConnection(connection);
                }
            } catch (SQLException e) {
                log.warn(e);
            }
        }
        return false;
    }

    /**
     * Tells whether TDQ_MIGRATION.ID on MySQL is auto_increment; errors give false.
     */
    private boolean isMysqlIdColumnAutoIncrement(DatamartInfo datamartInfo) {
        Connection connection = null;
        Statement statement = null;
        try {
            connection = createConnection(datamartInfo);
            statement = connection.createStatement();
            // DATABASE() is the database named in the connection URL, so the lookup covers that
            // database only.
            String sql = "SELECT EXTRA FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'TDQ_MIGRATION' AND COLUMN_NAME = 'ID'";
            ResultSet rs = statement.executeQuery(sql);
            if (rs.next()) {
                return StringUtils.containsIgnoreCase(rs.getString(1), "auto_increment");
            }
            return false;
        } catch (Exception ex) {
            log.error(ex);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    closeConnection(connection);
                }
            } catch (SQLException e) {
                log.warn(e);
            }
        }
        return false;
    }

    /**
     * 
     * Get table name or column name.
     * 
     * @param datamartInfo
     * @param tableOrColumnName
     * @return
     */
    public static String getTableOrColumnName(DatamartInfo datamartInfo, String tableOrColumnName) {
        // Only PostgreSQL lower-cases the name: "PR_VERSION" becomes "pr_version"; other types
        // keep it as given.
        if (isPostgreSQL(datamartInfo.getDbType())) {
            return tableOrColumnName.toLowerCase();
        } else {
            return tableOrColumnName;
        }
    }

    /**
     * Records the migration first and updates PR_VERSION only when the record was written; true
     * only when both succeed.
     */
    public boolean updateVersion(DatamartInfo datamartInfo, ProductVersion curVersion) {

        try {
            String sql = "update " + generatePrefix(datamartInfo, "TDQ_PRODUCT") + " set " //$NON-NLS-1$ //$NON-NLS-2$
                    + getTableOrColumnName(datamartInfo, "PR_VERSION") + " = '" + curVersion + "'"; // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // insertRecord reads the display version before this update, so the record names the
            // version being left.
            if (insertRecord(datamartInfo, "Update DB Version", "" + curVersion)) { //$NON-NLS-1$
                if (execSQLs(datamartInfo, true, sql)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            log.error(e, e);
            return false;
        }
    }

    /**
     * Sets PR_NAME and PR_DISPLAY_VERSION the same way as updateVersion: migration record first,
     * then the update, true only when both succeed.
     */
    public boolean updateProductNameDisplayVersion(DatamartInfo datamartInfo, ProductVersion curVersion,
            ProductVersion productDisplayVersion, String productName) {
        try {
            String sql = "update " + generatePrefix(datamartInfo, "TDQ_PRODUCT") + " set " //$NON-NLS-1$ //$NON-NLS-2$
                    + getTableOrColumnName(datamartInfo, "PR_NAME") + " = '" + productName + "', " //$NON-NLS-1$ //$NON-NLS-2$
                    + getTableOrColumnName(datamartInfo, "PR_DISPLAY_VERSION") + " = '" + productDisplayVersion + "'"; // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (insertRecord(datamartInfo, "Update the value of PR_NAME and PR_DISPLAY_VERSION in TDQ_PRODUCT", //$NON-NLS-1$ 
                    "" + productDisplayVersion)) { //$NON-NLS-1$
                if (execSQLs(datamartInfo, true, sql)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            log.error(e, e);
            return false;
        }

    }

    /**
     * Treats two doubles as equal when they differ by at most 0.000001: 0.1+0.2 and 0.3 differ by
     * about 5.5e-17 and match, while 1.0 and 1.00001 differ by 1e-5 and do not.
     */
    public static boolean considerDelta(double v1, double v2) {
        if (Math.abs(v1 - v2) <= 0.000001) {
            return true;
        }
        return false;
    }

}
