package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * When Datamart is installed for the first time, a SQL file will generate the datamart. However when generating the
 * SQL file, it takes the char '' as empty char which is a mistake (it should be 'EMPTY (TDQ)'). For the history data,
 * this task runs a SQL to fix the stored values.
 */
public class UpdateTdqValueStringTask extends AbstractDatabaseUpdateTask {

    @Override
    protected void prepareSQLs() throws Exception {
        // Oracle is skipped because it stores an empty string as NULL, so VAL_STRING='' would
        // match no row.
        if (!isOracle()) {
            if (isMysql()) {

                // Only MySQL qualifies the table with the datamart database name. Other databases
                // use the connection's default schema.
                String tdq = getDqDBName() + ".";
                prepareSQL("UPDATE " + tdq + "tdq_values t set t.`VAL_STRING`='EMPTY (TDQ)'"
                        + "where t.`VAL_STRING`='';");

            } else {
                prepareSQL("UPDATE tdq_values set VAL_STRING='EMPTY (TDQ)'" + "where VAL_STRING='';");
            }
        }

    }

    public Date getOrder() {
        return createDate(2011, 8, 30);
    }
}
