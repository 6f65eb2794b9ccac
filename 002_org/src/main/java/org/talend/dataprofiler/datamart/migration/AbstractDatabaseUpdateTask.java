/*
 * Base for migration tasks that change the datamart schema. doExecute asks the subclass's
 * prepareSQLs to queue statements through prepareSQL, then runs the whole queue in one execSQLs
 * call against the database described by datamartInfo. The datamartInfo must be set before valid
 * passes, and before any dialect check, qualification helper or execution, since each of them
 * reads it. After a run, persist records the task name with a version, and clear empties the queue
 * so the next run starts fresh.
 */
package org.talend.dataprofiler.datamart.migration;

import java.util.ArrayList;
import java.util.List;

import org.talend.dataprofiler.datamart.utils.DatamartInfo;
import org.talend.dataprofiler.datamart.utils.DatamartUtils;
import org.talend.dataprofiler.migration.AWorkspaceTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask;
import org.talend.dataprofiler.migration.MigrationPlugin;

/**
 * Base class of the migration tasks which update the datamart database with prepared SQL statements.
 */
public abstract class AbstractDatabaseUpdateTask extends AWorkspaceTask {

    /**
     * Fallback version for persist, used only when no MigrationPlugin instance is available.
     */
    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    /**
     * Statements are queued in call order and kept across runs until clear. Running doExecute
     * twice without clear queues the first batch again and executes it again.
     */
    private List<String> sqlList = new ArrayList<String>();

    /**
     * Sets the datamartInfo.
     * 
     * @param datamartInfo the datamartInfo to set
     */
    public void setDatamartInfo(DatamartInfo datamartInfo) {
        this.datamartInfo = datamartInfo;
    }

    /**
     * Null until setDatamartInfo is called; the dialect checks and helpers below dereference it
     * without a null check.
     */
    private DatamartInfo datamartInfo;

    public String getDqDBName() {
        return datamartInfo.getDbName() != null ? datamartInfo.getDbName() : "";
    }

    private String updateVersion;

    public boolean isMysql() {

        return DatamartUtils.isMysql(datamartInfo.getDbType());

    }

    public boolean isOracle() {
        return DatamartUtils.isOracle(datamartInfo.getDbType());
    }

    /**
     * return True if the current database connection is PostgreSQL.
     */
    public boolean isPostgreSQL() {
        return DatamartUtils.isPostgreSQL(datamartInfo.getDbType());
    }

    public boolean isMSsql() {
        return DatamartUtils.isMSsql(datamartInfo.getDbType());
    }

    /**
     * return True if the current database connection is Snowflake.
     */
    public boolean isSnowflake() {
        return DatamartUtils.isSnowflake(datamartInfo.getDbType());
    }

    public boolean isHsql() {
        return DatamartUtils.isHsql(datamartInfo);
    }

    public String toQualifiedName(String tableName) {
        return DatamartUtils.generatePrefix(datamartInfo, tableName);
    }

    /**
     * A blank schema, or one equal to the user, resolves to the user: schema "  " with user "DQ"
     * gives "DQ", while schema "MART" gives "MART". A null schema throws at trim.
     */
    public String getFinalSchemaNameForOracle() {
        String schemaName = datamartInfo.getSchema();
        String user = datamartInfo.getUser();
        if ("".equals(schemaName.trim()) || schemaName.equals(user)) {
            return user;
        } else {
            return schemaName;
        }
    }

    public IWorkspaceMigrationTask.MigrationTaskType getMigrationTaskType() {
        return IWorkspaceMigrationTask.MigrationTaskType.DATABASE;
    }

    public boolean isTableExisted(String tableName) {
        return DatamartUtils.isTableExisted(datamartInfo, tableName);
    }

    protected boolean execSQLs(String... sqls) {
        return DatamartUtils.execSQLs(datamartInfo, true, sqls);
    }

    @Override
    protected boolean doExecute() throws Exception {
        // prepareSQLs must fill the queue first; the statements then run in the order they were
        // added.
        prepareSQLs();
        return execSQLs(sqlList.toArray(new String[sqlList.size()]));
    }

    @Override
    public boolean valid() {
        if (datamartInfo != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean persist() throws Exception {
        String name = getName();
        String updateVer = this.getUpdateVersion();
        // When the plugin is running, its product version replaces the value set through
        // setUpdateVersion.
        if (MigrationPlugin.getDefault() != null) {
            updateVer = MigrationPlugin.getDefault().getProductVersion().toString();
        }

        return DatamartUtils.getInstance().insertRecord(datamartInfo, name, updateVer);
    }

    @Override
    public boolean clear() {
        sqlList.clear();
        return true;
    }

    protected void prepareSQL(String sql) {
        sqlList.add(sql);
    }

    protected void prepareSQL(List<String> sqlList) {
        this.sqlList.addAll(sqlList);
    }

    /**
     * Collects the SQL statements to execute for this task.
     */
    protected abstract void prepareSQLs() throws Exception;

    /**
     * Getter for datamartInfo.
     * 
     * @return the datamartInfo
     */
    public DatamartInfo getDatamartInfo() {
        return this.datamartInfo;
    }

}
