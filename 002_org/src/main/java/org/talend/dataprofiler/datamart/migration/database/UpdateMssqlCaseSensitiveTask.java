/*
 * On MSSQL, makes the ELT_UUID column of TDQ_ANALYZED_ELEMENT compare case-sensitively. valid()
 * returns true only when the parent's check passes and the connection is MSSQL. prepareSQLs then
 * hands five statements to prepareSQL in a fixed order: drop and recreate the
 * TDQ_V_ANALYZED_ELEMENT view, drop the ELT_UUID index, change the column's collation, and rebuild
 * the index.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * If current SQL connection is MSSQL, alter TDQ_ANALYZED_ELEMENT's ELT_UUID column change to case sensitive.
 */
public class UpdateMssqlCaseSensitiveTask extends AbstractDatabaseUpdateTask {

    @Override
    public boolean valid() {
        if (super.valid() && isMSsql()) {
            return true;
        }
        return false;
    }

    @Override
    protected void prepareSQLs() throws Exception {
        // For MSSQL
        if (isMSsql()) {
            String sql = "DROP VIEW TDQ_V_ANALYZED_ELEMENT";
            prepareSQL(sql);
            // The recreated view joins on ELT_UUID with an explicit case-sensitive collation, so
            // two UUIDs that differ only in letter case do not match.
            sql = "CREATE VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, T.ELT_CTX_GROUP_ID"
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae on (T.ELT_UUID=tae.ELT_UUID COLLATE SQL_Latin1_General_CP1_CS_AS and T.ELT_VERSION=tae.LAST_VERSION AND T.ELT_CTX_GROUP_ID=tae.ELT_CTX_GROUP_ID AND T.ELT_CTX_NAME=tae.ELT_CTX_NAME);";
            prepareSQL(sql);
            // SQL Server rejects ALTER COLUMN while an index depends on the column, so the index
            // is dropped here and created again after the collation change.
            sql = "drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltUuid;";
            prepareSQL(sql);
            sql = "ALTER TABLE TDQ_ANALYZED_ELEMENT ALTER COLUMN ELT_UUID VARCHAR(50) COLLATE SQL_Latin1_General_CP1_CS_AS;";
            prepareSQL(sql);
            sql = "create index Tdq_AnaEle_index_eltUuid on TDQ_ANALYZED_ELEMENT(ELT_UUID);";
            prepareSQL(sql);

        }
    }

    public Date getOrder() {
        return createDate(2020, 10, 27);
    }
}
