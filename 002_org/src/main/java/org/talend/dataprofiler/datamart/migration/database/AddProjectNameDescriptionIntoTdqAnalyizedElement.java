/*
 * Extends the analyzed-element table with project name and project description columns, then
 * rebuilds the analyzed-element view so that it also selects the project name. prepareSQLs chooses
 * the ALTER syntax by checking isMysql, isOracle and isHsql. It hands each statement to prepareSQL
 * in the order it must run: first the column additions, then the view changes, because the views
 * read the new column. On HSQL the indicator history view is dropped and recreated around the
 * analyzed-element view. getOrder supplies this task's date through createDate.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Adds the project name and description columns to the analyzed element table and updates the dependent views.
 */
public class AddProjectNameDescriptionIntoTdqAnalyizedElement extends AbstractDatabaseUpdateTask {

    @Override
    protected void prepareSQLs() throws Exception {
        // Generic form with two ADD COLUMN clauses in one statement. It is used only when none of
        // the MySQL, Oracle or HSQL checks match, since the MySQL and Oracle branches overwrite it
        // and the HSQL branch bypasses it.
        String alterSql = "ALTER TABLE TDQ_ANALYZED_ELEMENT ADD COLUMN ELT_PROJECT_NAME VARCHAR(50), "
                + "ADD COLUMN ELT_PROJECT_DESCRIPTION VARCHAR(200)";
        if (isMysql()) {
            // The MySQL variant qualifies the table with the database name from getDqDBName,
            // backquotes each identifier and attaches a COMMENT to each new column.
            alterSql = "ALTER TABLE `" + getDqDBName() + "`.`TDQ_ANALYZED_ELEMENT` ADD COLUMN `ELT_PROJECT_NAME` VARCHAR(50) "
                    + "COMMENT 'current project name', ADD COLUMN `ELT_PROJECT_DESCRIPTION` VARCHAR(200) "
                    + "COMMENT 'current project description'";
        }

        if (isOracle()) {
            String schemaName = getFinalSchemaNameForOracle();
            // Oracle adds several columns through one parenthesized ADD list, with the table
            // prefixed by the schema from getFinalSchemaNameForOracle.
            alterSql = "ALTER TABLE " + schemaName + ".TDQ_ANALYZED_ELEMENT ADD ("
                    + "ELT_PROJECT_NAME VARCHAR(50), ELT_PROJECT_DESCRIPTION VARCHAR(200)" + ")";

        }
        // HSQL adds each column with its own statement
        if (isHsql()) {
            // Table names stay unqualified on HSQL.
            prepareSQL("ALTER TABLE TDQ_ANALYZED_ELEMENT ADD ELT_PROJECT_NAME VARCHAR(50)");

            prepareSQL("ALTER TABLE TDQ_ANALYZED_ELEMENT ADD ELT_PROJECT_DESCRIPTION VARCHAR(200)");

        }
        // The HSQL branch has already passed its two statements, so alterSql is skipped there;
        // otherwise the columns would be added a second time.
        if (!isHsql()) {
            prepareSQL(alterSql);
        }

        // update view TDQ_V_ANALYZED_ELEMENT
        if (isOracle()) {
            String schemaName = getFinalSchemaNameForOracle();
            // CREATE OR REPLACE rebuilds the view in place. The join keeps only rows whose
            // ELT_VERSION equals LAST_VERSION for the same ELT_UUID in
            // tdq_v_last_analyzed_element, and ELT_PROJECT_NAME is appended as the last column.
            prepareSQL("CREATE OR REPLACE VIEW "
                    + schemaName
                    + ".TDQ_V_ANALYZED_ELEMENT AS select t.ELT_PK AS ELT_PK,"
                    + "t.ELT_UUID AS ELT_UUID,t.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID,t.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME,t.ELT_CATALOG_NAME AS ELT_CATALOG_NAME,t.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME,t.ELT_TABLE_NAME AS ELT_TABLE_NAME,t.ELT_COLUMN_NAME AS ELT_COLUMN_NAME,t.ELT_BEGIN_DATE AS ELT_BEGIN_DATE,t.ELT_END_DATE AS ELT_END_DATE,t.ELT_VERSION AS ELT_VERSION,t.ELT_PROJECT_NAME AS ELT_PROJECT_NAME from tdq_analyzed_element t join tdq_v_last_analyzed_element tae on (((t.ELT_UUID = tae.ELT_UUID) and (t.ELT_VERSION = tae.LAST_VERSION)))");
        } else if (isHsql()) {
            // TDQ_V_IND_HISTO joins TDQ_V_ANALYZED_ELEMENT, as its definition below shows. It is
            // dropped first and recreated only after the analyzed-element view exists again. IF
            // EXISTS keeps the drop from failing when the view is absent.
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_IND_HISTO");
            // (1)update view TDQ_V_ANALYZED_ELEMENT
            prepareSQL("DROP VIEW IF EXISTS TDQ_V_ANALYZED_ELEMENT");
            // Same select list and latest-version join as the Oracle view. A plain CREATE is used
            // because the old view was just dropped.
            prepareSQL("CREATE VIEW TDQ_V_ANALYZED_ELEMENT AS  select t.ELT_PK AS ELT_PK,"
                    + "t.ELT_UUID AS ELT_UUID,t.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID,"
                    + "t.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME,t.ELT_CATALOG_NAME AS ELT_CATALOG_NAME,"
                    + "t.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME,t.ELT_TABLE_NAME AS ELT_TABLE_NAME,"
                    + "t.ELT_COLUMN_NAME AS ELT_COLUMN_NAME,t.ELT_BEGIN_DATE AS ELT_BEGIN_DATE,"
                    + "t.ELT_END_DATE AS ELT_END_DATE,t.ELT_VERSION AS ELT_VERSION,"
                    + "t.ELT_PROJECT_NAME AS ELT_PROJECT_NAME from tdq_analyzed_element t join tdq_v_last_analyzed_element tae "
                    + "on(((t.ELT_UUID = tae.ELT_UUID) and (t.ELT_VERSION = tae.LAST_VERSION)))");
            // (2)update view TDQ_V_IND_HISTO
            prepareSQL("CREATE VIEW TDQ_V_IND_HISTO AS SELECT A.REP_UUID AS REP_UUID, A.AN_UUID AS AN_UUID, A.REP_LABEL AS REP_LABEL, "
                    + "A.AN_LABEL AS AN_LABEL, A.AN_CREATION_DATE AS AN_CREATION_DATE, A.AN_AUTHOR AS AN_AUTHOR, A.AN_DATA_FILTER AS AN_DATA_FILTER, "
                    + "A.REP_CREATION_DATE AS REP_CREATION_DATE, A.REP_AUTHOR AS REP_AUTHOR, A.REP_STATUS AS REP_STATUS, "
                    + "AE.ELT_UUID AS ELT_UUID, AE.ELT_CONNECTION_UUID AS ELT_CONNECTION_UUID, AE.ELT_CONNECTION_NAME AS ELT_CONNECTION_NAME, "
                    + "AE.ELT_CATALOG_NAME AS ELT_CATALOG_NAME, AE.ELT_SCHEMA_NAME AS ELT_SCHEMA_NAME, AE.ELT_TABLE_NAME AS ELT_TABLE_NAME, "
                    + "AE.ELT_COLUMN_NAME AS ELT_COLUMN_NAME, I2.IND_UUID AS IND_UUID, I2.IND_LABEL AS IND_LABEL, I2.IND_CATEG_UUID AS IND_CATEG_UUID, "
                    + "I2.IND_CATEGORY AS IND_CATEGORY, O.INO_REGEXP AS INO_REGEXP, TC.CAL_DATE AS CAL_DATE, DT.TIME_HOUR AS TIME_HOUR, "
                    + "DT.TIME_MINUTE AS TIME_MINUTE, T.AN_RUNTIME AS RUN_TIME, T.INDV_INT_VALUE AS INDV_INT_VALUE, T.INDV_ROW_COUNT AS INDV_ROW_COUNT "
                    + "FROM TDQ_INDICATOR_VALUE T JOIN TDQ_INDICATOR_DEFINITION I2 ON (I2.IND_PK = T.INDICATOR_PK) "
                    + "JOIN TDQ_INDICATOR_OPTIONS O ON (O.INO_PK = T.OPTION_PK) "
                    + "JOIN TDQ_V_ANALYSIS A ON (A.AN_PK = T.ANALYSIS_PK) "
                    + "JOIN TDQ_CALENDAR TC ON (TC.CAL_PK = T.CALENDAR_PK) "
                    + "JOIN TDQ_V_ANALYZED_ELEMENT AE ON (AE.ELT_PK = T.ELEMENT_PK) "
                    + "JOIN TDQ_DAY_TIME DT ON (DT.TIME_PK = T.TIME_PK)");

        } else {
            // Any database that is neither Oracle nor HSQL reaches this ALTER VIEW, which uses
            // MySQL backquoted identifiers. It redefines the view with the same latest-version
            // join plus ELT_PROJECT_NAME.
            prepareSQL("ALTER VIEW TDQ_V_ANALYZED_ELEMENT AS  select `t`.`ELT_PK` AS `ELT_PK`,`t`.`ELT_UUID` AS `ELT_UUID`,"
                    + "`t`.`ELT_CONNECTION_UUID` AS `ELT_CONNECTION_UUID`,`t`.`ELT_CONNECTION_NAME` AS `ELT_CONNECTION_NAME`,"
                    + "`t`.`ELT_CATALOG_NAME` AS `ELT_CATALOG_NAME`,`t`.`ELT_SCHEMA_NAME` AS `ELT_SCHEMA_NAME`,`t`.`ELT_TABLE_NAME` AS `ELT_TABLE_NAME`,"
                    + "`t`.`ELT_COLUMN_NAME` AS `ELT_COLUMN_NAME`,`t`.`ELT_BEGIN_DATE` AS `ELT_BEGIN_DATE`,`t`.`ELT_END_DATE` AS `ELT_END_DATE`,"
                    + "`t`.`ELT_VERSION` AS `ELT_VERSION`,`t`.`ELT_PROJECT_NAME` AS `ELT_PROJECT_NAME` "
                    + "from (`tdq_analyzed_element` `t` join `tdq_v_last_analyzed_element` `tae` "
                    + "on(((`t`.`ELT_UUID` = `tae`.`ELT_UUID`) and (`t`.`ELT_VERSION` = `tae`.`LAST_VERSION`))))");
        }

    }

    @Override
    public Date getOrder() {
        // The date returned here is this task's order value, built by createDate.
        return createDate(2011, 8, 1);
    }
}
