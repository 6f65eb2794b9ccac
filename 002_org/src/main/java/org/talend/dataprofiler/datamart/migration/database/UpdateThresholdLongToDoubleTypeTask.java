/*
 * Changes the two threshold columns of TDQ_INDICATOR_VALUE to a floating point type, with the
 * syntax picked per database. Oracle gets FLOAT through MODIFY under the Oracle schema, and MySQL
 * gets double under the datamart database name. MSSQL and PostgreSQL get float, and any other
 * database gets no statement.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Changes the type of columns INDV_ITHRESH_LOW and INDV_ITHRESH_HI of TDQ_INDICATOR_VALUE table to a floating point
 * type.
 */
public class UpdateThresholdLongToDoubleTypeTask extends AbstractDatabaseUpdateTask {

    public Date getOrder() {
        return createDate(2016, 12, 9);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        if (isOracle()) {
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle()
                    + ".TDQ_INDICATOR_VALUE MODIFY (INDV_ITHRESH_LOW FLOAT, INDV_ITHRESH_HI FLOAT)");
        } else if (isMysql()) {
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_INDICATOR_VALUE MODIFY INDV_ITHRESH_LOW double, MODIFY INDV_ITHRESH_HI double");
        } else if (isMSsql()) {
            // T-SQL ALTER COLUMN changes one column per statement, hence the two separate
            // statements.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_VALUE") + " ALTER COLUMN INDV_ITHRESH_LOW float");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_VALUE") + " ALTER COLUMN INDV_ITHRESH_HI float");
        } else if (isPostgreSQL()) {
            // The table name is unqualified here, unlike in the other branches.
            prepareSQL("ALTER TABLE tdq_indicator_value ALTER INDV_ITHRESH_LOW TYPE float, ALTER INDV_ITHRESH_HI TYPE float");
        }
    }

}
