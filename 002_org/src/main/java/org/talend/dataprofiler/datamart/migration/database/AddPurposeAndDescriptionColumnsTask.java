/*
 * Adds purpose and description columns to the indicator definition table and to the analysis
 * table, which gets one pair for analyses and one for reports. On MySQL each table gets a single
 * multi-column ALTER, qualified by getDqDBName and carrying column comments. Every other database
 * gets six one-column statements. getOrder supplies the task date.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

public class AddPurposeAndDescriptionColumnsTask extends AbstractDatabaseUpdateTask {

    @Override
    protected void prepareSQLs() throws Exception {
        // Shared DEFAULT clause, appended to every purpose column and, on databases other than
        // MySQL, to the description columns as well.
        String defaultNullValue = "DEFAULT 'NULL TALEND'"; //$NON-NLS-N$
        if (this.isMysql()) {
            // On MySQL the indicator description is TEXT with no DEFAULT clause.
            this.prepareSQL("ALTER TABLE "
                    + getDqDBName()
                    + ".TDQ_INDICATOR_DEFINITION ADD COLUMN IND_PURPOSE VARCHAR(255) "
                    + defaultNullValue
                    + " COMMENT 'the purpose of the indicator', "
                    + "ADD COLUMN IND_DESCRIPTION TEXT  COMMENT 'the description of the indicator'");
            // All four analysis and report columns are declared NOT NULL here, and the two TEXT
            // description columns get no DEFAULT.
            this.prepareSQL("ALTER TABLE "
                    + getDqDBName()
                    + ".TDQ_ANALYSIS ADD COLUMN AN_PURPOSE VARCHAR(255) "
                    + defaultNullValue
                    + " NOT NULL COMMENT 'the purpose of the analysis' , "
                    + "ADD COLUMN AN_DESCRIPTION TEXT NOT NULL COMMENT 'the description of the analysis' , "
                    + "ADD COLUMN REP_PURPOSE VARCHAR(255) "
                    + defaultNullValue
                    + " NOT NULL COMMENT 'the purpose of the report' , "
                    + "ADD COLUMN REP_DESCRIPTION TEXT NOT NULL COMMENT 'the description of the report'");
        } else {
            // One column per statement. Descriptions become VARCHAR(1000) instead of TEXT, and no
            // column on this path is NOT NULL.
            this.prepareSQL("ALTER TABLE TDQ_INDICATOR_DEFINITION ADD COLUMN IND_PURPOSE VARCHAR(255) " + defaultNullValue);
            this.prepareSQL("ALTER TABLE TDQ_INDICATOR_DEFINITION ADD COLUMN IND_DESCRIPTION VARCHAR(1000) " + defaultNullValue);
            this.prepareSQL("ALTER TABLE TDQ_ANALYSIS ADD COLUMN AN_PURPOSE VARCHAR(255) " + defaultNullValue);
            this.prepareSQL("ALTER TABLE TDQ_ANALYSIS ADD COLUMN AN_DESCRIPTION VARCHAR(1000) " + defaultNullValue);
            this.prepareSQL("ALTER TABLE TDQ_ANALYSIS ADD COLUMN REP_PURPOSE VARCHAR(255) " + defaultNullValue);
            this.prepareSQL("ALTER TABLE TDQ_ANALYSIS ADD COLUMN REP_DESCRIPTION VARCHAR(1000) " + defaultNullValue);
        }
    }

    @Override
    public Date getOrder() {
        // The leading zero makes 01 an octal int literal, which still equals 1.
        return createDate(2010, 01, 25);
    }

}
