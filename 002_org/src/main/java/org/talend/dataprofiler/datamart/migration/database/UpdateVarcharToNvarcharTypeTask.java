/*
 * On MSSQL, converts text columns of TDQ_VALUES, TDQ_ANALYSIS, TDQ_ANALYZED_ELEMENT,
 * TDQ_INDICATOR_DEFINITION, TDQ_INDICATOR_OPTIONS and TDQ_OVERVIEW_INDVALUE to nvarchar. valid()
 * returns true only when the parent's check passes and the connection is MSSQL. For a column that
 * carries an index, the statements come as a fixed triple: drop the index, alter the column, then
 * create the index again with the same name on the same column. A column without an index is
 * altered by a single statement.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * On MSSQL, changes the varchar text columns of the datamart tables to nvarchar, recreating the indexes on them.
 */
public class UpdateVarcharToNvarcharTypeTask extends AbstractDatabaseUpdateTask {

    @Override
    public boolean valid() {
        if (super.valid() && isMSsql()) {
            return true;
        }
        return false;
    }

    public Date getOrder() {
        return createDate(2018, 7, 6);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        // Because of this repeated MSSQL test, prepareSQLs hands over no statement on other
        // databases even when it is reached without valid().
        if (isMSsql()) {
            // values
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_VALUES") + " ALTER COLUMN VAL_STRING nvarchar(255)");

            // analysis
            prepareSQL("drop index TDQ_ANALYSIS.TdqAnalysis_index_anLabel");
            // Runs between dropping TdqAnalysis_index_anLabel just above and recreating it below.
            // SQL Server rejects ALTER COLUMN while an index depends on the column, so reordering
            // these three steps would make the alter fail.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN AN_LABEL nvarchar(255)");
            // The index is rebuilt over the nvarchar values; nvarchar stores two bytes per
            // character, so an nvarchar(255) key can take up to 510 bytes.
            prepareSQL("create index TdqAnalysis_index_anLabel on TDQ_ANALYSIS(AN_LABEL)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN AN_AUTHOR nvarchar(255)");
            // No index is dropped before AN_AUTHOR or AN_DATA_FILTER, so each is altered directly.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN AN_DATA_FILTER nvarchar(1000)");

            // The same drop, alter and recreate triple, here for REP_LABEL.
            prepareSQL("drop index TDQ_ANALYSIS.TdqAnalysis_index_repLabel");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN REP_LABEL nvarchar(255)");
            prepareSQL("create index TdqAnalysis_index_repLabel on TDQ_ANALYSIS(REP_LABEL)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN REP_AUTHOR nvarchar(255)");

            // The purpose and description columns take 255 or 1000 characters and carry no index
            // here.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN AN_PURPOSE nvarchar(255)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN AN_DESCRIPTION nvarchar(1000)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN REP_PURPOSE nvarchar(255)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYSIS") + " ALTER COLUMN REP_DESCRIPTION nvarchar(1000)");

            // analyzed element
            prepareSQL("drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltConnName");
            // The drop statements name the table unqualified in table.index form, and the create
            // statements use the bare table name, while the ALTER statements use toQualifiedName.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CONNECTION_NAME nvarchar(255)");
            prepareSQL("create index Tdq_AnaEle_index_eltConnName on TDQ_ANALYZED_ELEMENT(ELT_CONNECTION_NAME)");

            prepareSQL("drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltCataName");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CATALOG_NAME nvarchar(255)");
            prepareSQL("create index Tdq_AnaEle_index_eltCataName on TDQ_ANALYZED_ELEMENT(ELT_CATALOG_NAME)");

            prepareSQL("drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltSchemaName");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_SCHEMA_NAME nvarchar(255)");
            prepareSQL("create index Tdq_AnaEle_index_eltSchemaName on TDQ_ANALYZED_ELEMENT(ELT_SCHEMA_NAME)");

            prepareSQL("drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltTableName");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_TABLE_NAME nvarchar(255)");
            prepareSQL("create index Tdq_AnaEle_index_eltTableName on TDQ_ANALYZED_ELEMENT(ELT_TABLE_NAME)");

            prepareSQL("drop index TDQ_ANALYZED_ELEMENT.Tdq_AnaEle_index_eltColumnName");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_COLUMN_NAME nvarchar(255)");
            prepareSQL("create index Tdq_AnaEle_index_eltColumnName on TDQ_ANALYZED_ELEMENT(ELT_COLUMN_NAME)");

            // From here to ELT_CTX_NAME, no index is dropped for the columns, so a single ALTER
            // each is enough; their lengths range from 50 to 200 characters.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CONNECTION_URL nvarchar(200)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_PROJECT_NAME nvarchar(50)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_PROJECT_DESCRIPTION nvarchar(200)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CTX_GROUP_NAME nvarchar(50)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " ALTER COLUMN ELT_CTX_NAME nvarchar(50)");

            // indicator definition
            prepareSQL("drop index TDQ_INDICATOR_DEFINITION.TdqIndicaDef_index_indLabel");
            // IND_LABEL follows the index triple, while IND_PURPOSE and IND_DESCRIPTION below are
            // altered without one.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_DEFINITION")
                    + " ALTER COLUMN IND_LABEL nvarchar(255)");
            prepareSQL("create index TdqIndicaDef_index_indLabel on TDQ_INDICATOR_DEFINITION(IND_LABEL)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_DEFINITION")
                    + " ALTER COLUMN IND_PURPOSE nvarchar(255)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_DEFINITION")
                    + " ALTER COLUMN IND_DESCRIPTION nvarchar(1000)");

            // indicator options
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_INDICATOR_OPTIONS")
                    + " ALTER COLUMN INO_REGEXP nvarchar(1000)");

            // overview indicator value
            prepareSQL("drop index TDQ_OVERVIEW_INDVALUE.TdqOVIndval_index_tvName");
            // TV_NAME is the only column of TDQ_OVERVIEW_INDVALUE handled with an index triple,
            // and it is typed nvarchar(100), shorter than the 255 of the two filter columns below.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_OVERVIEW_INDVALUE") + " ALTER COLUMN TV_NAME nvarchar(100)");
            prepareSQL("create index TdqOVIndval_index_tvName on TDQ_OVERVIEW_INDVALUE(TV_NAME)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_OVERVIEW_INDVALUE")
                    + " ALTER COLUMN TV_TABLE_FILTER nvarchar(255)");
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_OVERVIEW_INDVALUE")
                    + " ALTER COLUMN TV_VIEW_FILTER nvarchar(255)");
        }
    }
}
