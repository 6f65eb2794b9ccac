/*
 * Widens ELT_CONNECTION_URL in TDQ_ANALYZED_ELEMENT to 1000 characters on Oracle, MySQL, SQL
 * Server and PostgreSQL; other types queue nothing.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Update the length of ELT_CONNECTION_URL column in TDQ_ANALYZED_ELEMENT table.
 *
 */
public class UpdateEltConnectionUrlLengthTask extends AbstractDatabaseUpdateTask {

    @Override
    public Date getOrder() {
        return createDate(2019, 1, 7);
    }

    @Override
    protected void prepareSQLs() throws Exception {

        if (isOracle()) {
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle()
                    + ".TDQ_ANALYZED_ELEMENT MODIFY ELT_CONNECTION_URL varchar(1000)");
        } else if (isMysql()) {
            // MODIFY COLUMN redefines the full column, so NOT NULL and the column comment are
            // restated to keep them.
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_ANALYZED_ELEMENT MODIFY COLUMN ELT_CONNECTION_URL varchar(1000) NOT NULL COMMENT "
                    + "'Connection URL of the database containing the analyzed element'");
        } else if (isMSsql()) {
            // SQL Server uses nvarchar here and restates NOT NULL so that the column keeps it
            // after ALTER COLUMN.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CONNECTION_URL nvarchar(1000) NOT NULL");
        } else if (isPostgreSQL()) {
            // PostgreSQL TYPE changes only the data type and leaves nullability alone, so no NULL
            // clause is needed.
            prepareSQL("ALTER TABLE tdq_analyzed_element ALTER COLUMN ELT_CONNECTION_URL TYPE varchar(1000)");
        }
    }
}
