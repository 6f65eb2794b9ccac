/*
 * Moves end dates that fall in 2035 fifteen years later in TDQ_INDICATOR_DEFINITION, TDQ_ANALYSIS
 * and TDQ_ANALYZED_ELEMENT. Each dialect uses its own date-add and year-extract functions. Rows
 * are matched on the year alone, so an end date in 2035 becomes the same day and month in 2050.
 * Updated rows then end in 2050 and no longer match, so running the statements again changes
 * nothing.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * DOC Update End Date: end dates in year 2035 are moved 15 years later.
 *
 */
public class UpdateEndDateTask extends AbstractDatabaseUpdateTask {

    /*
    * (non-Javadoc)
    * 
    * @see org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask#getOrder()
    */
    @Override
    public Date getOrder() {
        return createDate(2021, 9, 6);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask#prepareSQLs()
     */
    @Override
    protected void prepareSQLs() throws Exception {
        if (isMysql()) {
            // MySQL safe-update mode rejects UPDATE statements whose WHERE clause does not use a
            // key column, as filtering on EXTRACT(year ...) does. It is therefore switched off
            // before the three updates and switched back on after them.
            prepareSQL(" set sql_safe_updates=0");
            prepareSQL(
                    "update TDQ_INDICATOR_DEFINITION  set IND_END_DATE=DATE_ADD(IND_END_DATE,interval 15 year)WHERE EXTRACT(year from IND_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYSIS  set AN_END_DATE=DATE_ADD(AN_END_DATE,interval 15 year) WHERE EXTRACT(year from AN_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYZED_ELEMENT  set ELT_END_DATE=DATE_ADD(ELT_END_DATE,interval 15 year) WHERE EXTRACT(year from ELT_END_DATE)=2035");
            prepareSQL(" set sql_safe_updates=1");
        } else if (isMSsql()) {
            // SQL Server and Snowflake tables are qualified through toQualifiedName, while the
            // MySQL, PostgreSQL and Oracle statements use bare table names.
            prepareSQL("update " + toQualifiedName("TDQ_INDICATOR_DEFINITION")
                    + " set IND_END_DATE=DATEADD(year,15,IND_END_DATE) WHERE DATEPART(YYYY, IND_END_DATE)=2035");
            prepareSQL("update " + toQualifiedName("TDQ_ANALYSIS")
                    + " set AN_END_DATE=DATEADD(year,15,AN_END_DATE) WHERE DATEPART(YYYY, AN_END_DATE)=2035");
            prepareSQL("update " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " set ELT_END_DATE=DATEADD(year,15,ELT_END_DATE) WHERE DATEPART(YYYY, ELT_END_DATE)=2035");
        } else if (isPostgreSQL()) {
            // The string '15 year' is read as an interval and added to the date.
            prepareSQL(
                    "update TDQ_INDICATOR_DEFINITION  set IND_END_DATE=(IND_END_DATE+'15 year') WHERE EXTRACT(year from IND_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYSIS  set AN_END_DATE=(AN_END_DATE+'15 year') WHERE EXTRACT(year from AN_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYZED_ELEMENT  set ELT_END_DATE=(ELT_END_DATE+'15 year') WHERE EXTRACT(year from ELT_END_DATE)=2035");
        } else if (isOracle()) {
            // ADD_MONTHS with 180 adds 180 / 12 = 15 years, matching the other dialects.
            prepareSQL(
                    "update TDQ_INDICATOR_DEFINITION  set IND_END_DATE=ADD_MONTHS(IND_END_DATE,180) WHERE EXTRACT(year from IND_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYSIS  set AN_END_DATE=ADD_MONTHS(AN_END_DATE,180) WHERE EXTRACT(year from AN_END_DATE)=2035");
            prepareSQL(
                    "update TDQ_ANALYZED_ELEMENT  set ELT_END_DATE=ADD_MONTHS(ELT_END_DATE,180) WHERE EXTRACT(year from ELT_END_DATE)=2035");
        } else if (isSnowflake()) {
            // Snowflake uses DATE_PART where SQL Server uses DATEPART.
            prepareSQL("update " + toQualifiedName("TDQ_INDICATOR_DEFINITION")
                    + " set IND_END_DATE=DATEADD(year,15,IND_END_DATE)  WHERE DATE_PART(YYYY, IND_END_DATE)=2035");
            prepareSQL("update " + toQualifiedName("TDQ_ANALYSIS")
                    + " set AN_END_DATE=DATEADD(year,15,AN_END_DATE)  WHERE DATE_PART(YYYY, AN_END_DATE)=2035");
            prepareSQL("update  " + toQualifiedName("TDQ_ANALYZED_ELEMENT")
                    + " set ELT_END_DATE=DATEADD(year,15,ELT_END_DATE)  WHERE DATE_PART(YYYY, ELT_END_DATE)=2035");
        }
    }
}
