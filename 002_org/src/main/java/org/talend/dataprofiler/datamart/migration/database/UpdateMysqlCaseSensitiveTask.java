/*
 * On MySQL only, redefines ELT_UUID of TDQ_ANALYZED_ELEMENT as VARCHAR(50) BINARY, so comparisons
 * on it use the character set's binary collation and become case-sensitive. valid() returns true
 * only for MySQL connections that pass the parent's check.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * If current SQL connection is MySQL, alter TDQ_ANALYZED_ELEMENT's ELT_UUID column to be case sensitive.
 */
public class UpdateMysqlCaseSensitiveTask extends AbstractDatabaseUpdateTask {

    @Override
    public boolean valid() {
        if (super.valid() && isMysql()) {
            return true;
        }
        return false;
    }

    @Override
    protected void prepareSQLs() throws Exception {
        if (isMysql()) {
            String alterSql = "ALTER TABLE `" + getDqDBName()
                    + "`.`TDQ_ANALYZED_ELEMENT` MODIFY COLUMN `ELT_UUID` VARCHAR(50) BINARY";
            prepareSQL(alterSql);
        }
    }

    public Date getOrder() {
        return createDate(2016, 6, 14);
    }
}
