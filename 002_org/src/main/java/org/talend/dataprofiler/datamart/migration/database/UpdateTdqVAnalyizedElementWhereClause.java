/*
 * Redefines the TDQ_V_ANALYZED_ELEMENT view so that it returns the same fifteen columns of
 * TDQ_ANALYZED_ELEMENT. Those rows are joined to TDQ_V_LAST_ANALYZED_ELEMENT on UUID, on version
 * against LAST_VERSION, and on context group id and context name. One statement form is chosen per
 * database: Oracle and PostgreSQL replace the view in place, HSQL drops and recreates it, and any
 * other database alters the existing view. There is no valid() override, so the task runs under
 * the parent's check alone.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Redefines the TDQ_V_ANALYZED_ELEMENT view for each supported database.
 */
public class UpdateTdqVAnalyizedElementWhereClause extends AbstractDatabaseUpdateTask {

    public Date getOrder() {
        return createDate(2018, 4, 15);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        if (isOracle()) {

            String schemaName = getFinalSchemaNameForOracle();

            // Only the view name carries the Oracle schema prefix; the tables in the FROM clause
            // stay unqualified. A row survives the join only when its ELT_VERSION equals the
            // LAST_VERSION reported for its UUID and context, e.g. stored versions 1, 2 and 3
            // against LAST_VERSION 3 leave only version 3.
            prepareSQL("CREATE OR REPLACE VIEW "
                    + schemaName
                    + ".TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, "
                    + "T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, "
                    + "T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, T.ELT_CTX_GROUP_ID"
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae on"
                    + " (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION AND T.ELT_CTX_GROUP_ID=tae.ELT_CTX_GROUP_ID AND T.ELT_CTX_NAME=tae.ELT_CTX_NAME)");

        } else if (isPostgreSQL()) {
            prepareSQL("CREATE OR REPLACE VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, "
                    + "T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, "
                    + "T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, T.ELT_CTX_GROUP_ID"
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae on"
                    + " (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION AND T.ELT_CTX_GROUP_ID=tae.ELT_CTX_GROUP_ID AND T.ELT_CTX_NAME=tae.ELT_CTX_NAME)");

        } else if (isHsql()) {
            // IF EXISTS keeps this drop from failing when the view is absent, so the CREATE that
            // follows does not collide with an existing view.
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_ANALYZED_ELEMENT");
            prepareSQL("CREATE VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, "
                    + "T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, "
                    + "T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, T.ELT_CTX_GROUP_ID"
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae on"
                    + " (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION AND T.ELT_CTX_GROUP_ID=tae.ELT_CTX_GROUP_ID AND T.ELT_CTX_NAME=tae.ELT_CTX_NAME)");
        } else {
            // ALTER VIEW needs the view to exist already; on MSSQL this join compares ELT_UUID
            // without the COLLATE clause that UpdateMssqlCaseSensitiveTask adds.
            prepareSQL("ALTER VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, "
                    + "T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, "
                    + "T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, T.ELT_CTX_GROUP_ID"
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae on"
                    + " (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION AND T.ELT_CTX_GROUP_ID=tae.ELT_CTX_GROUP_ID AND T.ELT_CTX_NAME=tae.ELT_CTX_NAME)");
        }
    }
}
