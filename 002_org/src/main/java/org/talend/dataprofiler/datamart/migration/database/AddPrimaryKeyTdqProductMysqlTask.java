/*
 * For a MySQL datamart that already has TDQ_PRODUCT, queues an ALTER that makes PR_VERSION the
 * primary key, but only when SHOW INDEX finds no index on the table. The check opens and closes
 * its own connection while the SQL is being prepared, before the queued statement runs.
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

/**
 * Adds a primary key on the TDQ_PRODUCT table of a MySQL datamart when it has no index yet.
 */
public class AddPrimaryKeyTdqProductMysqlTask extends AbstractDatabaseUpdateTask {

    private static Logger log = Logger.getLogger(AddPrimaryKeyTdqProductMysqlTask.class);

    String tableName = "TDQ_PRODUCT"; //$NON-NLS-1$

    @Override
    public Date getOrder() {
        return createDate(2023, 6, 20);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        // Any index row counts, not just a primary key. A failed check reports false, so the ALTER
        // is queued anyway.
        if (!isExistPrimaryKey()) {
            prepareSQL("ALTER TABLE  " + getDqDBName() + "." + tableName + " ADD PRIMARY KEY (PR_VERSION)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    @Override
    public boolean valid() {
        // super.valid comes first so datamartInfo is known to be non-null before isMysql and
        // isTableExisted read it.
        if (super.valid() && isMysql() && isTableExisted(tableName)) {
            return true;
        }
        return false;

    }

    private boolean isExistPrimaryKey() {
        String sql = "SHOW INDEX FROM " + getDqDBName() + "." + tableName;//$NON-NLS-1$ //$NON-NLS-2$ 
        ResultSet resultSet;
        Statement stmt = null;
        Connection connection = null;
        try {
            connection = DatamartUtils.createConnection(getDatamartInfo());
            stmt = connection.createStatement();
            stmt.execute(sql);
            resultSet = stmt.getResultSet();
            if (resultSet.next()) {
                return true;// exist
            }
            return false;
        } catch (Exception exc) {
            log.error(exc);
            return false;
        } finally {
            // The statement is closed before the connection, and each close is handled on its own.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    log.error(e);
                }
            }

            if (connection != null) {
                DatamartUtils.closeConnection(connection);
            }
        }
    }
}
