/*
 * Holds the shared string constants for setting up the datamart database: keys for stored
 * settings, the standard Hibernate and JDBC connection property names, and per-database defaults
 * such as driver, dialect, port, schema, display version and DDL script file. It also holds
 * regular expressions for the parts of a connection URL. The nested EDatabaseConnVar enum pairs
 * each URL placeholder, such as <host>, with the pattern its value must match. Nothing here holds
 * run-time state.
 */
package org.talend.dataprofiler.datamart;

public class DatamartConstant {
    
    /**
     * A plugin id, distinct from the datamart plugin id that Messages uses for its bundle.
     */
    public static final String TDQ_UI_PLUGIN_ID = "org.talend.dataprofiler.core.tdq.ui"; //$NON-NLS-1$

    /**
     * From here on, each TDQ_ key except TDQ_CONTEXT_ITEM_NAME, along with the PRODUCT_ and
     * REPORTINGENABLE keys, has a value equal to its constant's own name. Renaming a constant
     * therefore keeps the key string, but editing the string changes the key itself.
     */
    public static final String TDQ_REPORT_FOLDER = "TDQ_REPORT_FOLDER"; //$NON-NLS-1$

    public static final String TDQ_LOGO_FILE = "TDQ_LOGO_FILE"; //$NON-NLS-1$

    public static final String PRODUCT_VERSION = "PRODUCT_VERSION"; //$NON-NLS-1$

    public static final String PRODUCT_NAME = "PRODUCT_NAME"; //$NON-NLS-1$
    
    public static final String PRODUCT_DISPLAY_VERSION = "PRODUCT_DISPLAY_VERSION"; //$NON-NLS-1$

    // properties
    public static final String USER_PROPERTY = "user"; //$NON-NLS-1$

    /**
     * user and password are the lowercase property names that JDBC drivers commonly read from a
     * java.util.Properties passed to DriverManager.getConnection.
     */
    public static final String PASSWORD_PROPERTY = "password"; //$NON-NLS-1$

    /**
     * The hibernate.* values are Hibernate's standard configuration property names, so each string
     * must match Hibernate's spelling exactly.
     */
    public static final String DB_USER_KEY = "hibernate.connection.username"; //$NON-NLS-1$

    public static final String DB_PASSWORD_KEY = "hibernate.connection.password"; //$NON-NLS-1$

    public static final String DB_URL_KEY = "hibernate.connection.url"; //$NON-NLS-1$

    public static final String DB_DRIVER_KEY = "hibernate.connection.driver_class"; //$NON-NLS-1$

    public static final String DB_DIALECT_KEY = "hibernate.dialect"; //$NON-NLS-1$

    public static final String DB_SCHEMA_KEY = "hibernate.default_schema"; //$NON-NLS-1$

    public static final String DB_CATALOG_KEY = "hibernate.default_catalog"; //$NON-NLS-1$

    public static final String REPORTINGENABLE = "REPORTINGENABLE"; //$NON-NLS-1$

    public static final String TDQ_DBTYPE = "TDQ_DBTYPE"; //$NON-NLS-1$
    
    public static final String TDQ_DBVERSION = "TDQ_DBVERSION";//$NON-NLS-1$

    public static final String TDQ_HOST = "TDQ_HOST"; //$NON-NLS-1$
    
    /**
     * TDQ_ACCOUNT through TDQ_KEYALIAS name the extra connection settings: OAuth endpoint, client,
     * user and scope, authentication type, autocommit, login timeout, role, region and similar.
     */
    public static final String TDQ_ACCOUNT = "TDQ_ACCOUNT"; //$NON-NLS-1$

    public static final String TDQ_OAUTHENDPOINT = "TDQ_OAUTHENDPOINT"; //$NON-NLS-1$

    public static final String TDQ_OAUTHCLIENTID = "TDQ_OAUTHCLIENTID"; //$NON-NLS-1$

    public static final String TDQ_OAUTHCLIENTSECRET = "TDQ_OAUTHCLIENTSECRET"; //$NON-NLS-1$

    public static final String TDQ_OAUTHUSERNAME = "TDQ_OAUTHUSERNAME"; //$NON-NLS-1$

    public static final String TDQ_OAUTHPASSWORD = "TDQ_OAUTHPASSWORD"; //$NON-NLS-1$

    public static final String TDQ_OAUTHSCOPE = "TDQ_OAUTHSCOPE"; //$NON-NLS-1$

    public static final String TDQ_AUTHENTICATIONTYPE = "TDQ_AUTHENTICATIONTYPE"; //$NON-NLS-1$

    public static final String TDQ_AUTOCOMMIT = "TDQ_AUTOCOMMIT"; //$NON-NLS-1$

    public static final String TDQ_ADDITATIONPARAMETERS = "TDQ_ADDITATIONPARAMETERS"; //$NON-NLS-1$

    public static final String TDQ_LOGINTIMEOUT = "TDQ_LOGINTIMEOUT"; //$NON-NLS-1$

    public static final String TDQ_ROLE = "TDQ_ROLE"; //$NON-NLS-1$

    public static final String TDQ_REGION = "TDQ_REGION"; //$NON-NLS-1$

    public static final String TDQ_URLSUGGIX = "TDQ_URLSUGGIX"; //$NON-NLS-1$

    public static final String TDQ_GRANTTYPE = "TDQ_GRANTTYPE"; //$NON-NLS-1$

    public static final String TDQ_KEYALIAS = "TDQ_KEYALIAS"; //$NON-NLS-1$

    public static final String TDQ_PARAMETER = "TDQ_PARAMETER"; //$NON-NLS-1$

    public static final String TDQ_PORT = "TDQ_PORT"; //$NON-NLS-1$

    public static final String TDQ_WAREHOUSE = "TDQ_WAREHOUSE"; //$NON-NLS-1$

    public static final String TDQ_DBNAME = "TDQ_DBNAME"; //$NON-NLS-1$
    
    public static final String TDQ_USER = "TDQ_USER"; //$NON-NLS-1$

    public static final String TDQ_PASSWORD = "TDQ_PASSWORD"; //$NON-NLS-1$

    public static final String TDQ_SCHEMA = "TDQ_SCHEMA"; //$NON-NLS-1$

    public static final String TDQ_URL = "TDQ_URL"; //$NON-NLS-1$
    
    public static final String TDQ_DRIVER = "TDQ_DRIVER"; //$NON-NLS-1$
    
    public static final String TDQ_DIALECT = "TDQ_DIALECT"; //$NON-NLS-1$
    
    public static final String TDQ_CONTEXT_MODE = "TDQ_CONTEXT_MODE"; //$NON-NLS-1$

    public static final String TDQ_CONTEXT_ID = "TDQ_CONTEXT_ID"; //$NON-NLS-1$

    public static final String TDQ_CONTEXT_MAPPING = "TDQ_CONTEXT_MAPPING"; //$NON-NLS-1$

    /**
     * Unlike the keys above, this value, TdqContext, is not the same as its constant's name.
     */
    public static final String TDQ_CONTEXT_ITEM_NAME = "TdqContext"; //$NON-NLS-1$
    
    /**
     * Fallback database name and host, used when no other value is given for those parts.
     */
    public static final String DEFAULT_DBNAME = "talend_dq";
    
    public static final String DEFAULT_HOST = "localhost";
    
    /**
     * An empty string, whereas SNOWFLAKE_DEFAULT_PARAMERTERS carries one setting.
     */
    public static final String DEFAULT_PARAMETER = "";

    // HSQL
    public static final String HSQL = "HSQL"; //$NON-NLS-1$

    /**
     * HSQL defaults are user sa with an empty password and the lowercase public schema.
     */
    public static final String HSQL_DEFAULT_USER = "sa"; //$NON-NLS-1$

    public static final String HSQL_DEFAULT_PASSWORD = ""; //$NON-NLS-1$

    public static final String HSQL_DEFAULT_DRIVER = "org.hsqldb.jdbcDriver"; //$NON-NLS-1$

    /**
     * Names HsqlSequenceDialect, which keeps HSQLDialect but returns sequence as the native id
     * strategy; the string must match that class's package and name exactly.
     */
    public static final String HSQL_DEFAULT_DIALECT = "org.hibernate.dialect.HsqlSequenceDialect"; //$NON-NLS-1$

    public static final String HSQL_DEFAULT_SCHEMA = "public"; //$NON-NLS-1$

    // Microsoft
    public static final String MSSQL = "Microsoft SQL Server"; //$NON-NLS-1$

    /**
     * MSSQL defaults are port 1433 and schema dbo; no default user is set here.
     */
    public static final String MSSQL_DEFAULT_PORT = "1433"; //$NON-NLS-1$

    public static final String MSSQL_DEFAULT_SCHEMA = "dbo"; //$NON-NLS-1$

    public static final String MSSQL_DEFAULT_DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver"; //$NON-NLS-1$

    /**
     * Names MssqlSequenceDialect, which also supplies SQL Server sequence support, so the sequence
     * id strategy has sequences to use.
     */
    public static final String MSSQL_DEFAULT_DIALECT = "org.hibernate.dialect.MssqlSequenceDialect"; //$NON-NLS-1$


    // PostgreSQL
    public static final String PostgreSQL = "PostgreSQL"; //$NON-NLS-1$

    public static final String PostgreSQL_DEFAULT_PORT = "5432"; //$NON-NLS-1$

    public static final String PostgreSQL_DEFAULT_SCHEMA = "public"; //$NON-NLS-1$

    public static final String PostgreSQL_DEFAULT_DRIVER = "org.postgresql.Driver"; //$NON-NLS-1$

    /**
     * PostgreSQL keeps Hibernate's stock dialect, unlike HSQL and MSSQL, which use the sequence
     * subclasses.
     */
    public static final String PostgreSQL_DEFAULT_DIALECT = "org.hibernate.dialect.PostgreSQLDialect"; //$NON-NLS-1$

    // Snowflake
    public static final String SNOWFLAKE = "Snowflake"; //$NON-NLS-1$
    public static final String SNOWFLAKE_DEFAULT_HOST = "<account_name>.snowflakecomputing.com"; //$NON-NLS-1$
    /**
     * 443 is the standard HTTPS port.
     */
    public static final String SNOWFLAKE_DEFAULT_PORT = "443"; //$NON-NLS-1$
    public static final String SNOWFLAKE_DEFAULT_DRIVER = "net.snowflake.client.jdbc.SnowflakeDriver"; //$NON-NLS-1$
    /**
     * Must match SnowflakeDialect's full class name.
     */
    public static final String SNOWFLAKE_DEFAULT_DIALECT = "org.hibernate.dialect.SnowflakeDialect"; //$NON-NLS-1$
    /**
     * Uppercase PUBLIC, where HSQL and PostgreSQL use lowercase public.
     */
    public static final String SNOWFLAKE_DEFAULT_SCHEMA = "PUBLIC"; //$NON-NLS-1$
    /**
     * No default warehouse: the value is an empty string.
     */
    public static final String SNOWFLAKE_DEFAULT_WAREHOUSE = ""; //$NON-NLS-1$
    /**
     * A single key=value pair made only of word characters and =, so it fits PATTERN_ADDPARAM.
     */
    public static final String SNOWFLAKE_DEFAULT_PARAMERTERS = "CLIENT_RESULT_COLUMN_CASE_INSENSITIVE=true"; //$NON-NLS-1$
    
    // MySQL
    public static final String MYSQL = "MySQL"; //$NON-NLS-1$

    /**
     * MySQL defaults are port 3306, the com.mysql.cj driver and Hibernate's MySQL8Dialect; no
     * default schema is set here.
     */
    public static final String MYSQL_DEFAULT_PORT = "3306"; //$NON-NLS-1$

    public static final String MYSQL_DEFAULT_DRIVER = "com.mysql.cj.jdbc.Driver"; //$NON-NLS-1$
    
    public static final String MYSQL_DEFAULT_DIALECT = "org.hibernate.dialect.MySQL8Dialect"; //$NON-NLS-1$
    
    // oracle
    public static final String ORACLE_SID = "Oracle with SID";

    /**
     * Oracle has three connection forms here: by SID, by service name and OCI. The SID and service
     * name forms share this port, driver and dialect, and both of their defaults are empty
     * strings.
     */
    public static final String ORACLE_DEFAULT_PORT = "1521";

    public static final String ORACLE_DEFAULT_SID = "";

    public static final String ORACLE_DEFAULT_DRIVER = "oracle.jdbc.OracleDriver";

    public static final String ORACLE_DEFAULT_DIALECT = "org.hibernate.dialect.OracleDialect"; //$NON-NLS-1$

    public static final String ORACLE_SERVICE_NAME = "Oracle with service name";
    
    public static final String ORACLE_DEFAULT_SERVICE_NAME = "";
    
    public static final String ORACLE_OCI= "Oracle OCI";
	
    /**
     * Built from MYSQL, so the value reads MySQL 8.
     */
    public static final String MYSQL_DEFAULT_DISPLAY_VERSION = MYSQL + " 8"; //$NON-NLS-1$

    public static final String ORACLE_DEFAULT_DISPLAY_VERSION = "Oracle 23ai"; //$NON-NLS-1$

    public static final String MSSQL_DEFAULT_DISPLAY_VERSION = "Microsoft"; //$NON-NLS-1$
    
    public static final String PostgreSQL_DEFAULT_DISPLAY_VERSION = "v12 and later"; //$NON-NLS-1$

    /**
     * An extra URL parameter that sets the character encoding; it fits PATTERN_ADDPARAM because it
     * has only word characters and =.
     */
    public static final String MYSQL_PARAM = "characterEncoding=UTF8"; //$NON-NLS-1$
    
    /**
     * Ends in a slash, so appending a script name such as talend_dq_hsql.sql gives
     * ddl/talend_dq_hsql.sql.
     */
    public static final String DATAMART_SCRIPT_PATH = "ddl/"; //$NON-NLS-1$

    public static final String HSQL_DATAMART_SCRIPT_FILE = "talend_dq_hsql.sql"; //$NON-NLS-1$

    /**
     * MySQL's script is talend_dq_all.sql, while each other script's name ends in its database's
     * name.
     */
    public static final String MYSQL_DATAMART_SCRIPT_FILE = "talend_dq_all.sql"; //$NON-NLS-1$
    
    public static final String ORACLE_DATAMART_SCRIPT_FILE = "talend_dq_oracle.sql";

    public static final String MSSQL_DATAMART_SCRIPT_FILE = "talend_dq_mssql.sql"; //$NON-NLS-1$
    
    public static final String POSTGRESQL_DATAMART_SCRIPT_FILE = "talend_dq_postgresql.sql"; //$NON-NLS-1$

    public static final String SNOWFLAKE_DATAMART_SCRIPT_FILE = "talend_dq_snowflake.sql"; //$NON-NLS-1$
    
    /**
     * The form every placeholder must have: angle brackets around one or more letters or
     * underscores. So <host> and <dbRootPath> match, but <db-name> and <> do not.
     */
    public static final String PATTERN_VAR = "<[a-zA-Z_]+>"; //$NON-NLS-1$

    /**
     * Each pattern from here on is one capture group. All of them except PATTERN_FILEMDB can match
     * the empty string, through {0,} or {0,5}, so a missing part still matches.
     */
    public static final String PATTERN_HOST = "(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.|[\\w\\.\\-_]{0,})"; //$NON-NLS-1$

    /**
     * Zero to five digits, so 1433 and 65535 match, but a six-digit port does not fit one match.
     */
    public static final String PATTERN_PORT = "(\\d{0,5})"; //$NON-NLS-1$

    public static final String PATTERN_WORD = "([\\w\\.\\-_]{0,})"; //$NON-NLS-1$

    public static final String PATTERN_SID = "([\\w\\.\\-_]{0,})"; //$NON-NLS-1$

    /**
     * Adds colon and slash to the character set, so a path such as C:/data/talend_dq matches.
     */
    public static final String PATTERN_FILE = "([\\:\\/\\w\\.\\-_]{0,})"; //$NON-NLS-1$

    /**
     * Captures the file name before the mdb ending, for example sample from sample.mdb.
     */
    public static final String PATTERN_FILEMDB = "([\\w\\.\\-_]{0,}).mdb"; //$NON-NLS-1$

    /**
     * Adds =, & and * to the character set for parameter strings such as a=1&b=2.
     */
    public static final String PATTERN_ADDPARAM = "([\\w\\.\\-_=\\&*]{0,})"; //$NON-NLS-1$

    public static final String PATTERN_SCHEMA = "([\\w\\.\\-_]{0,})"; //$NON-NLS-1$
    
    /**
     * Each constant ties a URL placeholder to the regular expression its value must match. LOGIN
     * and PASSWORD have no pattern, so getPattern returns null for them.
     */
    public enum EDatabaseConnVar {
        HOST(
                "<host>", DatamartConstant.PATTERN_HOST), //$NON-NLS-1$
        PORT(
                "<port>", DatamartConstant.PATTERN_PORT), //$NON-NLS-1$

        SID("<sid>", DatamartConstant.PATTERN_SID), //$NON-NLS-1$

        PROPERTY(
                "<property>", DatamartConstant.PATTERN_ADDPARAM), //$NON-NLS-1$
        SERVICE_NAME("<service_name>", DatamartConstant.PATTERN_SID),
        DATASOURCE(
                "<datasource>", DatamartConstant.PATTERN_WORD), //$NON-NLS-1$

        FILENAME(
                "<filename>", DatamartConstant.PATTERN_FILE), //$NON-NLS-1$

        DBROOTPATH(
                "<dbRootPath>", DatamartConstant.PATTERN_WORD), //$NON-NLS-1$
        LOGIN("<login>"), PASSWORD("<password>"), XXX("<xxx>", "xxxx");

        private String variable;

        private String pattern;

        /**
         * Used only by LOGIN and PASSWORD; it skips the PATTERN_VAR check and leaves pattern null.
         */
        private EDatabaseConnVar(String varString) {
            this.variable = varString;
        }

        private EDatabaseConnVar(String varString, String varSymbol) {
            // The check runs only when assertions are enabled with -ea. XXX's <xxx> passes it, and
            // its pattern is the literal xxxx.
            assert varString.matches(PATTERN_VAR);
            this.variable = varString;
            this.pattern = varSymbol;
        }

        /**
         * The placeholder text with its angle brackets, for example <port>.
         */
        public String getVariable() {
            return this.variable;
        }

        public String getPattern() {
            return this.pattern;
        }

        /**
         * Returns the Java constant name, for example SERVICE_NAME, not the placeholder
         * <service_name>.
         */
        public String getName() {
            return this.name();
        }
    }

}
