/*
 * Adds a report duration column and a report runtime column, both NOT NULL with defaults, to four
 * indicator value tables. prepareSQLs builds each statement from the ALTER_TABLE, DOT and
 * table-name constants. HSQL gets two unqualified statements per table. MySQL and Oracle get one
 * statement per table that adds both columns, with the table qualified by a database or schema
 * name. getOrder supplies the task date.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Adds the report duration and runtime columns to the indicator value tables.
 */
public class AddrepDurationAndrepRuntimeTask extends AbstractDatabaseUpdateTask {

    private static final String DOT = ".";

    private static final String ALTER_TABLE = "ALTER TABLE ";

    private static final String TABLE_NAME_1 = "TDQ_MATCH_INDVALUE";

    private static final String TABLE_NAME_2 = "TDQ_OVERVIEW_INDVALUE";

    private static final String TABLE_NAME_3 = "TDQ_SET_INDVALUE";

    private static final String TABLE_NAME_4 = "TDQ_INDICATOR_VALUE";

    @Override
    protected void prepareSQLs() throws Exception {
        if (this.isHsql()) {
            // HSQL adds one column per statement. The defaults give existing rows a value, so the
            // NOT NULL constraint can be applied to a populated table.
            String tmpSql_1 = " ADD REP_DURATION INTEGER DEFAULT '0' NOT NULL";
            String tmpSql_2 = " ADD REP_RUNTIME TIMESTAMP DEFAULT '1900-01-01 01:01:01' NOT NULL";
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_1 + tmpSql_1);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_1 + tmpSql_2);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_2 + tmpSql_1);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_2 + tmpSql_2);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_3 + tmpSql_1);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_3 + tmpSql_2);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_4 + tmpSql_1);
            this.prepareSQL(ALTER_TABLE + TABLE_NAME_4 + tmpSql_2);
        } else {
            String tmpSql = "";
            // The Oracle schema name is fetched on every non-HSQL path, but dbName uses it only
            // when the database is not MySQL; MySQL uses getDqDBName instead.
            String schemaName = this.getFinalSchemaNameForOracle();
            String dbName = this.isMysql() ? getDqDBName() : schemaName;
            if (this.isMysql()) {
                // MySQL stores the runtime as DATETIME and adds a comment to each column.
                tmpSql = " ADD COLUMN REP_DURATION INTEGER DEFAULT '0' NOT NULL COMMENT 'the duration of the report',"
                        + " ADD COLUMN REP_RUNTIME DATETIME DEFAULT '1900-01-01 01:01:01' NOT NULL COMMENT 'execution date of the report'";
            } else if (this.isOracle()) {
                // Oracle uses NUMBER(10) and DATE, converting the default text with to_date and an
                // explicit format mask.
                tmpSql = " ADD (REP_DURATION NUMBER(10) DEFAULT '0' not null, "
                        + "REP_RUNTIME DATE DEFAULT to_date('1900-01-01 01:01:01','yyyy-MM-dd HH24:mi:ss') not null)";
            }
            // Example: on Oracle with schema S, this yields ALTER TABLE S.TDQ_MATCH_INDVALUE ADD
            // (REP_DURATION ..., REP_RUNTIME ...), and the same pattern follows for the other
            // three tables.
            this.prepareSQL(ALTER_TABLE + dbName + DOT + TABLE_NAME_1 + tmpSql);
            this.prepareSQL(ALTER_TABLE + dbName + DOT + TABLE_NAME_2 + tmpSql);
            this.prepareSQL(ALTER_TABLE + dbName + DOT + TABLE_NAME_3 + tmpSql);
            this.prepareSQL(ALTER_TABLE + dbName + DOT + TABLE_NAME_4 + tmpSql);
        }
    }

    @Override
    public Date getOrder() {
        // createDate builds the date that this task reports as its order value.
        return createDate(2012, 8, 14);
    }
}
