/*
 * Holds the settings of one datamart connection as String fields that start null and are filled
 * through setters. HandleDatamart fills the type, driver, dialect, schema and parameters from the
 * type's defaults. It then sets either the URL alone, or host, port, name, user and password, from
 * which it builds the URL. clone gives an independent copy, and SnowflakeDatamartInfo adds the
 * account.
 */
package org.talend.dataprofiler.datamart.utils;

/**
 * The connection settings of a datamart database, as the host reads them from its preferences.
 */
public class DatamartInfo implements Cloneable {

    private String dbType;

    private String dbVersion;

    private String host;

    private String port;

    private String dbName;

    private String schema;

    private String user;

    /**
     * HandleDatamart stores an empty string when no password argument is given.
     */
    private String password;

    private String url;

    private String driver;

    private String dialect;

    private String parameters;

    private String warehouse;

    public String getDbType() {
        return this.dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getDbVersion() {
        return this.dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return this.port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDbName() {
        return this.dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getSchema() {
        return this.schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDriver() {
        return this.driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDialect() {
        return this.dialect;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public String getParameters() {
        return this.parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getWarehouse() {
        return this.warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * An independent copy of the same class; changing the copy leaves this one as it is.
     */
    @Override
    public DatamartInfo clone() {
        // Object.clone copies every field, and all of them are immutable Strings, so the shallow
        // copy is already independent. A subclass comes back as its own class with its own fields
        // copied.
        try {
            return (DatamartInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it means callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static DatamartInfo clone(DatamartInfo datamartInfo) {
        // Delegates to the instance clone, so a subclass's override applies; a null argument
        // throws NullPointerException.
        return datamartInfo.clone();
    }
}
