/*
 * Drops six named foreign keys from TDQ_INDICATOR_VALUE, on MySQL datamarts only. prepareSQLs
 * queues the ALTER statements through the inherited prepareSQL. It does so only after needDo has
 * opened its own connection, read the table's CREATE TABLE text and found enough foreign-key
 * clauses. On other database types, or when that check fails or finds too few clauses, nothing is
 * queued.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import org.apache.log4j.Logger;
import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;
import org.talend.dataprofiler.datamart.utils.DatamartUtils;

public class RemoveForeignKeyTask extends AbstractDatabaseUpdateTask {

    private Logger log = Logger.getLogger(RemoveForeignKeyTask.class);

    @Override
    public Date getOrder() {
        return createDate(2013, 1, 6);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        // Remove all foreignkey constraints from tdq_indicator_value.
        if (isMysql() && needDo()) {
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY TDQ_INDICATOR_DEFINITION_TDQ_INDICATOR_VALUE_fk;");
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY TDQ_ANALYZED_ELEMENT_TDQ_INDICATOR_VALUE_fk;");
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY TDQ_CALENDAR_TDQ_INDICATOR_VALUE_fk;");
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY TDQ_DAY_TIME_TDQ_INDICATOR_VALUE_fk;");
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY VALUES_TDQ_INDICATOR_VALUE_fk;");
            prepareSQL("ALTER TABLE TDQ_INDICATOR_VALUE DROP FOREIGN KEY TDQ_REGEXP_TDQ_INDICATOR_VALUE_fk;");
        }
    }

    /**
     * Returns false on any exception, so a failed check leaves the task with nothing to run
     * instead of aborting it.
     */
    private boolean needDo() {
        boolean result = false;
        String sql = "show create table TDQ_INDICATOR_VALUE";

        Connection conn = null;
        Statement stmt = null;
        try {
            conn = DatamartUtils.createConnection(getDatamartInfo());
            stmt = conn.createStatement();
            if (log.isDebugEnabled()) {
                log.debug("Executing SQL: " + sql);
            }
            ResultSet rs = stmt.executeQuery(sql);
            if (rs != null && rs.next()) {
                // SHOW CREATE TABLE returns the table name in column 1 and the full DDL text in
                // column 2.
                String str = rs.getString(2);
                // the table definition must still contain the foreign keys to drop
                if (str != null) {
                    // The split counts every " FOREIGN KEY " occurrence, whatever constraint it
                    // belongs to, so the six names dropped above are not checked one by one.
                    String[] strs = str.split(" FOREIGN KEY ");
                    // Splitting around n occurrences gives n + 1 pieces, so this needs at least
                    // the six " FOREIGN KEY " clauses dropped above: six clauses give seven pieces.
                    if (strs.length > 6) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            log.error(e, e);
        } finally {
            // Errors while closing are only logged as warnings and leave the result already
            // computed unchanged.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    DatamartUtils.closeConnection(conn);
                }
            } catch (SQLException e) {
                log.warn(e);
            }
        }
        return result;
    }
}
