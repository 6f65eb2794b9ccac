/*
 * Widens the version columns of TDQ_PRODUCT and TDQ_MIGRATION to varchar(30), then records the
 * current product version in the datamart. doExecute builds a fresh list of dialect-specific ALTER
 * statements through prepareSQL and runs them all in one execSQLs call. It then calls the two
 * DatamartUtils update methods. Every step reads the datamartInfo field, so setDatamartInfo must
 * be called before doExecute. It extends AProjectTask directly and carries its own dialect tests
 * and name helpers.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.ArrayList;
import java.util.List;

import org.talend.dataprofiler.datamart.utils.DatamartInfo;
import org.talend.dataprofiler.datamart.utils.DatamartUtils;
import org.talend.dataprofiler.migration.AProjectTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask;
import org.talend.utils.ProductVersion;

/**
 * Update database version.
 *
 */
public class UpdateDBVersionTask extends AProjectTask {

    /**
     * Holds the statements queued by prepareSQL for the current run. doExecute replaces the list
     * first, so statements from an earlier run are not executed again.
     */
    private List<String> sqlList = new ArrayList<String>();

    /**
     * Stays null until setDatamartInfo is called; every dialect test and name helper dereferences
     * it.
     */
    private DatamartInfo datamartInfo = null;

    @Override
    protected boolean doExecute() throws Exception {
        sqlList = new ArrayList<String>();
        if (isOracle()) {
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_PRODUCT MODIFY PR_DISPLAY_VERSION varchar(30)");
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_MIGRATION MODIFY PREVIOUS_VERSION varchar(30)");
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_MIGRATION MODIFY UPDATE_VERSION  varchar(30)");
        } else if (isMysql()) {
            // MySQL MODIFY COLUMN replaces the whole column definition, so NOT NULL and the
            // comment are restated to keep them.
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_PRODUCT MODIFY COLUMN PR_DISPLAY_VERSION varchar(30) NOT NULL COMMENT "
                    + "'contains the version of the OEM tool and used in reports'");
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_MIGRATION MODIFY COLUMN PREVIOUS_VERSION varchar(30) NOT NULL COMMENT "
                    + "'The previous product version'");
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_MIGRATION MODIFY COLUMN UPDATE_VERSION varchar(30) NOT NULL COMMENT "
                    + "'The updated product version'");
        } else if (isMSsql()) {
            // NOT NULL is restated so that the columns stay non-nullable after ALTER COLUMN.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_PRODUCT") + " ALTER COLUMN PR_DISPLAY_VERSION varchar(30) NOT NULL");
            prepareSQL(
                    "ALTER TABLE " + toQualifiedName("TDQ_MIGRATION") + " ALTER COLUMN PREVIOUS_VERSION varchar(30) NOT NULL");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_MIGRATION") + " ALTER COLUMN UPDATE_VERSION varchar(30) NOT NULL");
        } else if (isPostgreSQL()) {
            prepareSQL("ALTER TABLE " + toQualifiedName("tdq_product") + " ALTER COLUMN PR_DISPLAY_VERSION TYPE varchar(30)");
            prepareSQL(
                    "ALTER TABLE " + toQualifiedName("tdq_migration") + " ALTER COLUMN PREVIOUS_VERSION TYPE varchar(30)");
            prepareSQL("ALTER TABLE " + toQualifiedName("tdq_migration") + " ALTER COLUMN UPDATE_VERSION TYPE varchar(30)");
        } else if (isSnowflake()){
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_PRODUCT") + " ALTER PR_DISPLAY_VERSION set data type varchar(30)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_MIGRATION") + " ALTER PREVIOUS_VERSION set data type varchar(30)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_MIGRATION") + " ALTER UPDATE_VERSION set data type varchar(30)");
        }

        // A dialect not matched above leaves the list empty. What execSQLs returns does not affect
        // the steps that follow.
        execSQLs(sqlList.toArray(new String[sqlList.size()]));

        ProductVersion productDisplayVersion = DatamartUtils.getProductDisplayVersion();
        ProductVersion productVersion = DatamartUtils.getCurrentProductVersion();
        // Because of the short-circuit &&, the product name and display version are written only
        // when updateVersion returns true. The task returns true only when both calls do.
        if (DatamartUtils.getInstance().updateVersion(datamartInfo, productVersion)
                && DatamartUtils.getInstance().updateProductNameDisplayVersion(datamartInfo, productVersion, productDisplayVersion,
                        DatamartUtils.getFullProductName())) {
            return true;
        }
        return false;
    }

    @Override
    public IWorkspaceMigrationTask.MigrationTaskType getMigrationTaskType() {
        return IWorkspaceMigrationTask.MigrationTaskType.DATABASE;
    }

    public void setDatamartInfo(DatamartInfo datamartInfo) {
        this.datamartInfo = datamartInfo;
    }

    protected void prepareSQL(String sql) {
        sqlList.add(sql);
    }

    protected boolean execSQLs(String... sqls) {
        return DatamartUtils.execSQLs(datamartInfo, true, sqls);
    }

    private String getDqDBName() {
        // A null database name becomes an empty string, so the concatenated SQL never contains the
        // text null.
        return datamartInfo.getDbName() != null ? datamartInfo.getDbName() : "";
    }

    private boolean isMysql() {
        return DatamartUtils.isMysql(datamartInfo.getDbType());
    }

    private boolean isOracle() {
        return DatamartUtils.isOracle(datamartInfo.getDbType());
    }

    private boolean isPostgreSQL() {
        return DatamartUtils.isPostgreSQL(datamartInfo.getDbType());
    }

    private boolean isMSsql() {
        return DatamartUtils.isMSsql(datamartInfo.getDbType());
    }

    private boolean isSnowflake() {
        return DatamartUtils.isSnowflake(datamartInfo.getDbType());
    }

    private String toQualifiedName(String tableName) {
        return DatamartUtils.generatePrefix(datamartInfo, tableName);
    }

    private String getFinalSchemaNameForOracle() {
        String schemaName = datamartInfo.getSchema();
        String user = datamartInfo.getUser();
        // A blank schema, or one equal to the user, yields the user name; otherwise the schema is
        // used, so schema DQ with user APP gives DQ. A null schema throws NullPointerException at
        // trim.
        if ("".equals(schemaName.trim()) || schemaName.equals(user)) {
            return user;
        }

        return schemaName;
    }
}
