/*
 * Adds three context columns (group id, group name and context name) to TDQ_ANALYZED_ELEMENT, then
 * redefines the TDQ_V_ANALYZED_ELEMENT view so it also returns the group name and context name.
 * The column statement is chosen per dialect and queued before the view statements. That order is
 * needed because the new view selects the new columns. HSQL gets one statement per column, plus a
 * drop-and-recreate of the element view and of TDQ_V_IND_HISTO, which reads from it. Oracle
 * replaces the view, and every other database alters it.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Adds context columns into the TDQ_ANALYZED_ELEMENT table and recreates the related views.
 */
public class AddContextInfoIntoTdqAnalyizedElement extends AbstractDatabaseUpdateTask {

    @Override
    protected void prepareSQLs() throws Exception {
        // Generic multi-column form, kept only for databases that match neither the MySQL nor the
        // Oracle override below; HSQL never uses it.
        String alterSql = "ALTER TABLE TDQ_ANALYZED_ELEMENT ADD COLUMN ELT_CTX_GROUP_ID VARCHAR(30), " //$NON-NLS-1$
                + "ADD COLUMN ELT_CTX_GROUP_NAME VARCHAR(50), ADD COLUMN ELT_CTX_NAME VARCHAR(50)"; //$NON-NLS-1$ 
        if (isMysql()) {
            // The MySQL form qualifies the table with the backticked database name and attaches a
            // column comment to each new column.
            alterSql = "ALTER TABLE `" + getDqDBName() + "`.`TDQ_ANALYZED_ELEMENT` ADD COLUMN `ELT_CTX_GROUP_ID`" //$NON-NLS-1$ //$NON-NLS-2$
                    + " VARCHAR(30) COMMENT 'the context group id', ADD COLUMN `ELT_CTX_GROUP_NAME`" //$NON-NLS-1$
                    + " VARCHAR(50) COMMENT 'the context group name', ADD COLUMN `ELT_CTX_NAME`" //$NON-NLS-1$
                    + " VARCHAR(50) COMMENT 'the context name'"; //$NON-NLS-1$
        }
        if (isOracle()) {
            String schemaName = getFinalSchemaNameForOracle();
            // The Oracle form qualifies the table with the resolved schema and adds the three
            // columns in one parenthesised list.
            alterSql = "ALTER TABLE " + schemaName + ".TDQ_ANALYZED_ELEMENT" //$NON-NLS-1$ //$NON-NLS-2$
                    + " ADD (ELT_CTX_GROUP_ID VARCHAR(30), ELT_CTX_GROUP_NAME VARCHAR(50), ELT_CTX_NAME VARCHAR(50))"; //$NON-NLS-1$
        }
        // Three single-column statements, each queued straight away; alterSql is ignored for HSQL
        // by the check below.
        if (isHsql()) {
            prepareSQL("ALTER TABLE TDQ_ANALYZED_ELEMENT ADD ELT_CTX_GROUP_ID VARCHAR(30)"); //$NON-NLS-1$
            prepareSQL("ALTER TABLE TDQ_ANALYZED_ELEMENT ADD ELT_CTX_GROUP_NAME VARCHAR(50)"); //$NON-NLS-1$
            prepareSQL("ALTER TABLE TDQ_ANALYZED_ELEMENT ADD ELT_CTX_NAME VARCHAR(50)"); //$NON-NLS-1$
        }
        // for hsql, it could not support to modify table with multiple columns at once,so add this condition
        if (!isHsql()) {
            prepareSQL(alterSql);
        }

        // The view statements come after the column changes, since each view definition reads
        // ELT_CTX_GROUP_NAME and ELT_CTX_NAME. ELT_CTX_GROUP_ID is added to the table but none of
        // the views exposes it.
        if (isOracle()) {
            String schemaName = getFinalSchemaNameForOracle();

            // CREATE OR REPLACE defines the view in one statement whether or not it already
            // exists. The join to tdq_v_last_analyzed_element keeps only rows whose version equals
            // LAST_VERSION for the same ELT_UUID.
            prepareSQL("CREATE OR REPLACE VIEW " + schemaName + ".TDQ_V_ANALYZED_ELEMENT" //$NON-NLS-1$//$NON-NLS-2$
                    + " AS select t.ELT_PK AS ELT_PK,t.ELT_UUID AS ELT_UUID," //$NON-NLS-1$
                    + "t.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID,t.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME," //$NON-NLS-1$
                    + "t.ELT_CATALOG_NAME AS ELT_CATALOG_NAME,t.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME," //$NON-NLS-1$
                    + "t.ELT_TABLE_NAME AS ELT_TABLE_NAME,t.ELT_COLUMN_NAME AS ELT_COLUMN_NAME," //$NON-NLS-1$
                    + "t.ELT_BEGIN_DATE AS ELT_BEGIN_DATE,t.ELT_END_DATE AS ELT_END_DATE," //$NON-NLS-1$
                    + "t.ELT_VERSION AS ELT_VERSION,t.ELT_PROJECT_NAME AS ELT_PROJECT_NAME, " //$NON-NLS-1$
                    + "t.ELT_CTX_GROUP_NAME AS ELT_CTX_GROUP_NAME, t.ELT_CTX_NAME AS ELT_CTX_NAME" //$NON-NLS-1$
                    + " from tdq_analyzed_element t join tdq_v_last_analyzed_element tae on " //$NON-NLS-1$
                    + "(((t.ELT_UUID = tae.ELT_UUID) and (t.ELT_VERSION = tae.LAST_VERSION)))"); //$NON-NLS-1$
        } else if (isHsql()) {
            // TDQ_V_IND_HISTO selects from TDQ_V_ANALYZED_ELEMENT, so it is dropped first and
            // recreated last. IF EXISTS lets both drops succeed when a view is absent.
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_IND_HISTO"); //$NON-NLS-1$
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_ANALYZED_ELEMENT"); //$NON-NLS-1$
            prepareSQL("CREATE VIEW TDQ_V_ANALYZED_ELEMENT AS " //$NON-NLS-1$
                    + " select t.ELT_PK AS ELT_PK,t.ELT_UUID AS ELT_UUID," //$NON-NLS-1$
                    + "t.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID,t.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME," //$NON-NLS-1$
                    + "t.ELT_CATALOG_NAME AS ELT_CATALOG_NAME,t.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME," //$NON-NLS-1$
                    + "t.ELT_TABLE_NAME AS ELT_TABLE_NAME,t.ELT_COLUMN_NAME AS ELT_COLUMN_NAME," //$NON-NLS-1$
                    + "t.ELT_BEGIN_DATE AS ELT_BEGIN_DATE,t.ELT_END_DATE AS ELT_END_DATE," //$NON-NLS-1$
                    + "t.ELT_VERSION AS ELT_VERSION,t.ELT_PROJECT_NAME AS ELT_PROJECT_NAME, " //$NON-NLS-1$
                    + "t.ELT_CTX_GROUP_NAME AS ELT_CTX_GROUP_NAME, t.ELT_CTX_NAME AS ELT_CTX_NAME" //$NON-NLS-1$
                    + " from tdq_analyzed_element t join tdq_v_last_analyzed_element tae on" //$NON-NLS-1$
                    + "(((t.ELT_UUID = tae.ELT_UUID) and (t.ELT_VERSION = tae.LAST_VERSION)))"); //$NON-NLS-1$

            // Recreated on top of the new element view, joining each indicator value to its
            // definition, options, analysis, calendar day, analyzed element and time of day.
            prepareSQL(
                    "CREATE VIEW TDQ_V_IND_HISTO AS SELECT A.REP_UUID AS REP_UUID, A.AN_UUID AS AN_UUID, A.REP_LABEL AS REP_LABEL, A.AN_LABEL AS AN_LABEL, A.AN_CREATION_DATE AS AN_CREATION_DATE, A.AN_AUTHOR AS AN_AUTHOR, A.AN_DATA_FILTER AS AN_DATA_FILTER, A.REP_CREATION_DATE AS REP_CREATION_DATE, A.REP_AUTHOR AS REP_AUTHOR, A.REP_STATUS AS REP_STATUS, AE.ELT_UUID AS ELT_UUID, AE.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID, AE.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME, AE.ELT_CATALOG_NAME AS ELT_CATALOG_NAME, AE.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME, AE.ELT_TABLE_NAME AS ELT_TABLE_NAME, AE.ELT_COLUMN_NAME AS ELT_COLUMN_NAME, I2.IND_UUID AS IND_UUID, I2.IND_LABEL AS IND_LABEL, I2.IND_CATEG_UUID AS IND_CATEG_UUID, I2.IND_CATEGORY AS IND_CATEGORY, O.INO_REGEXP AS INO_REGEXP, TC.CAL_DATE AS CAL_DATE, DT.TIME_HOUR AS TIME_HOUR, DT.TIME_MINUTE AS TIME_MINUTE, T.AN_RUNTIME AS RUN_TIME, T.INDV_INT_VALUE AS INDV_INT_VALUE, T.INDV_ROW_COUNT AS INDV_ROW_COUNT FROM TDQ_INDICATOR_VALUE T "//$NON-NLS-1$
                            + "JOIN TDQ_INDICATOR_DEFINITION I2 ON (I2.IND_PK = T.INDICATOR_PK) "//$NON-NLS-1$
                            + "JOIN TDQ_INDICATOR_OPTIONS O ON (O.INO_PK = T.OPTION_PK) "//$NON-NLS-1$
                            + "JOIN TDQ_V_ANALYSIS A ON (A.AN_PK = T.ANALYSIS_PK) "//$NON-NLS-1$
                            + "JOIN TDQ_CALENDAR TC ON (TC.CAL_PK = T.CALENDAR_PK) "//$NON-NLS-1$
                            + "JOIN TDQ_V_ANALYZED_ELEMENT AE ON "//$NON-NLS-1$
                            + "(AE.ELT_PK = T.ELEMENT_PK) JOIN TDQ_DAY_TIME DT ON (DT.TIME_PK = T.TIME_PK)");//$NON-NLS-1$ 
        } else {
            // ALTER VIEW path for every database other than Oracle and HSQL, MySQL included. It
            // rewrites the view definition over the same last-version join.
            prepareSQL("ALTER VIEW TDQ_V_ANALYZED_ELEMENT AS " //$NON-NLS-1$
                    + " SELECT T.ELT_PK, T.ELT_UUID, T.ELT_CONNECTION_UUID, T.ELT_CONNECTION_NAME, " //$NON-NLS-1$
                    + "T.ELT_CATALOG_NAME, T.ELT_SCHEMA_NAME, T.ELT_TABLE_NAME, T.ELT_COLUMN_NAME, " //$NON-NLS-1$
                    + "T.ELT_BEGIN_DATE, T.ELT_END_DATE, T.ELT_VERSION, T.ELT_PROJECT_NAME, " //$NON-NLS-1$
                    + "T.ELT_CTX_GROUP_NAME, T.ELT_CTX_NAME" //$NON-NLS-1$
                    + " FROM TDQ_ANALYZED_ELEMENT T join TDQ_V_LAST_ANALYZED_ELEMENT tae" //$NON-NLS-1$
                    + " on (T.ELT_UUID=tae.ELT_UUID and T.ELT_VERSION=tae.LAST_VERSION)"); //$NON-NLS-1$
        }

    }

    @Override
    public Date getOrder() {
        return createDate(2011, 9, 6);
    }
}
