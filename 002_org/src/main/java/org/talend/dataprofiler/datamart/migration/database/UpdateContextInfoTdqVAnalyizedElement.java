/*
 * Redefines two datamart views so that context columns flow through them.
 * TDQ_V_LAST_ANALYZED_ELEMENT takes the highest ELT_VERSION per ELT_UUID together with
 * ELT_CTX_GROUP_ID and ELT_CTX_NAME. TDQ_V_ANALYZED_ELEMENT joins TDQ_ANALYZED_ELEMENT back to it
 * on UUID and that version, and now also exposes ELT_CTX_GROUP_ID. Each branch writes the same
 * definitions in its own dialect: CREATE OR REPLACE for Oracle and PostgreSQL, drop-then-create
 * for HSQL, and ALTER VIEW for every other type. In every branch the last-version view is defined
 * before the view that reads from it.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Update the TDQ_V_LAST_ANALYZED_ELEMENT to add context info and update TDQ_V_ANALYZED_ELEMENT, add
 * GROUP_ID column.
 * 
 *
 */
public class UpdateContextInfoTdqVAnalyizedElement extends AbstractDatabaseUpdateTask {

    @Override
    public Date getOrder() {
        return createDate(2017, 6, 15);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        if (isOracle()) {
            // Only the view names carry this Oracle schema; TDQ_ANALYZED_ELEMENT inside the view
            // bodies is left unqualified.
            String schemaName = getFinalSchemaNameForOracle();
            prepareSQL("CREATE OR REPLACE VIEW " + schemaName
                    + ".TDQ_V_LAST_ANALYZED_ELEMENT  AS   SELECT ELT_UUID, max(ELT_VERSION) AS LAST_VERSION"
                    + ",ELT_CTX_GROUP_ID, ELT_CTX_NAME" + "   FROM TDQ_ANALYZED_ELEMENT" + " group by ELT_UUID"
                    + ",ELT_CTX_GROUP_ID, ELT_CTX_NAME");

            // Grouping also by the context columns makes LAST_VERSION a maximum per UUID and
            // context pair. For example, version 1 under context A and version 2 under context B
            // of one UUID give two last-version rows. The join on UUID and version then returns
            // both element rows, not only version 2.
            prepareSQL("CREATE OR REPLACE VIEW " + schemaName
                    + ".TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, "
                    + "T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME, T.ELT_CTX_NAME"
                    + ",T.ELT_CTX_GROUP_ID" + " FROM TDQ_ANALYZED_ELEMENT T "
                    + "join TDQ_V_LAST_ANALYZED_ELEMENT tae on (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION)");
        } else if (isPostgreSQL()) {
            prepareSQL(
                    "CREATE OR REPLACE VIEW TDQ_V_LAST_ANALYZED_ELEMENT AS "
                            + "  SELECT ELT_UUID, max(ELT_VERSION) AS LAST_VERSION, ELT_CTX_GROUP_ID, ELT_CTX_NAME "
                            + "  FROM TDQ_ANALYZED_ELEMENT" + " group by ELT_UUID, ELT_CTX_GROUP_ID, ELT_CTX_NAME");
            prepareSQL("CREATE OR REPLACE VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, "
                    + "T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME, "
                    + "T.ELT_CTX_GROUP_ID" + " FROM TDQ_ANALYZED_ELEMENT T "
                    + "join TDQ_V_LAST_ANALYZED_ELEMENT tae on (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION)");
        } else if (isHsql()) {
            // drop the previous views before creating them again, the one that reads from the
            // other first
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_ANALYZED_ELEMENT");
            // Plain CREATE VIEW fails when the view already exists, so both views are dropped
            // first; IF EXISTS keeps the drops from failing where a view is absent.
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_LAST_ANALYZED_ELEMENT");
            prepareSQL("CREATE VIEW TDQ_V_LAST_ANALYZED_ELEMENT AS " + "  SELECT ELT_UUID, max(ELT_VERSION) AS LAST_VERSION"
                    + ",ELT_CTX_GROUP_ID, ELT_CTX_NAME" + "   FROM TDQ_ANALYZED_ELEMENT" + " group by ELT_UUID"
                    + ",ELT_CTX_GROUP_ID, ELT_CTX_NAME");
            prepareSQL("CREATE VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, "
                    + "T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME"
                    + ",T.ELT_CTX_GROUP_ID" + " FROM TDQ_ANALYZED_ELEMENT T "
                    + "join TDQ_V_LAST_ANALYZED_ELEMENT tae on (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION)");
        } else {
            // Every type not matched above reaches this branch, including MySQL and SQL Server.
            // ALTER VIEW ... AS redefines an existing view in place, so both views must already
            // exist.
            prepareSQL("ALTER VIEW TDQ_V_LAST_ANALYZED_ELEMENT AS "
                    + "  SELECT ELT_UUID, max(ELT_VERSION) AS LAST_VERSION, ELT_CTX_GROUP_ID, ELT_CTX_NAME"
                    + "   FROM TDQ_ANALYZED_ELEMENT" + " group by ELT_UUID, ELT_CTX_GROUP_ID, ELT_CTX_NAME");
            prepareSQL("ALTER VIEW TDQ_V_ANALYZED_ELEMENT AS "
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, "
                    + "T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, "
                    + "T.ELT_CTX_GROUP_NAME,T.ELT_CTX_NAME,T.ELT_CTX_GROUP_ID" + " FROM TDQ_ANALYZED_ELEMENT T "
                    + "join TDQ_V_LAST_ANALYZED_ELEMENT tae on (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION)");
        }
    }
}
