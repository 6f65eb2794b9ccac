/*
 * Queues one ALTER TABLE that adds an AN_TYPE text column to TDQ_ANALYSIS, with the statement
 * written for Oracle, HSQL or MySQL.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Adds the AN_TYPE column into the TDQ_ANALYSIS table.
 */
public class AddAnTypeForTdqAnalysisTask extends AbstractDatabaseUpdateTask {

    @Override
    public Date getOrder() {
        return createDate(2011, 9, 15);
    }

    @Override
    protected void prepareSQLs() throws Exception {

        String alterSql = "";
        // Oracle qualifies the table with the resolved schema and MySQL with the backticked
        // database name; HSQL uses the bare table name.
        if (isOracle()) {
            String schemaName = getFinalSchemaNameForOracle();
            alterSql = "ALTER TABLE " + schemaName + ".TDQ_ANALYSIS Add (AN_TYPE varchar2(100) )"; //$NON-NLS-1$ //$NON-NLS-2$
        } else if (isHsql()) {
            alterSql = "ALTER TABLE TDQ_ANALYSIS ADD COLUMN AN_TYPE VARCHAR "; //$NON-NLS-1$ 
        } else if (isMysql()) {
            alterSql = "ALTER TABLE `" + getDqDBName() + "`.`TDQ_ANALYSIS` ADD `AN_TYPE` VARCHAR(100) "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        prepareSQL(alterSql);
    }

}
