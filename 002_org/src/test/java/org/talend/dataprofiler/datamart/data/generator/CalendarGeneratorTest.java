/*
 * Checks the SQL that each database's calendar generator writes for a range of days. HSQL gives
 * one insert per day and MySQL one multi-row insert. PostgreSQL and SQL Server give identical
 * inserts that name their columns, and Oracle gives INSERT ALL groups closed by a select from
 * dual. In every case shown, keys start at 6211 and count one per row, and the four generators in
 * the last test agree on the ISO week of a late December day.
 */
package org.talend.dataprofiler.datamart.data.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class CalendarGeneratorTest {

    /** Tuesday 30 January to Sunday 4 February 2024: a month end and a weekend. */
    private static Calendar day(int month, int day) {
        // Calendar months are zero-based, so day(0, 30) is 30 January and day(1, 4) is 4 February:
        // six days, keys 6211 to 6216.
        return new GregorianCalendar(2024, month, day);
    }

    /**
     * The Saturday row without its terminator, so the HSQL test can append a semicolon and the
     * MySQL test can find it inside the multi-row list.
     */
    private static final String SATURDAY_ROW = "6215,'2024-02-03',3,34,0,29,7,'Saturday',5,'202405',2,'February',2024,'202402',1,'20241',1,'202401','Y','N','N')";

    @Test
    void hsqlGivesOneStatementPerRowFromTheFirstKey() {
        List<String> sql = new HsqlCalendarGenerator(day(0, 30), day(1, 4)).generateSql();
        assertEquals(6, sql.size());
        assertEquals("INSERT INTO TDQ_CALENDAR VALUES (6211,'2024-01-30',30,30,0,31,3,'Tuesday',5,'202405',1,'January',2024,'202401',1,'20241',1,'202401','N','N','N');"
                + System.lineSeparator(), sql.get(0));
        // Index 4 has 30 and 31 January and 1 and 2 February before it, so it holds 3 February
        // with key 6215.
        assertTrue(sql.get(4).endsWith("VALUES (" + SATURDAY_ROW + ";" + System.lineSeparator()));
    }

    @Test
    void mysqlGivesOneMultiRowStatement() {
        List<String> sql = new MysqlCalendarGenerator(day(0, 30), day(1, 4)).generateSql();
        assertEquals(1, sql.size());
        assertTrue(sql.get(0).startsWith("INSERT INTO TDQ_CALENDAR VALUES (6211,'2024-01-30',"));
        assertTrue(sql.get(0).contains("(" + SATURDAY_ROW));
        assertTrue(sql.get(0).endsWith("(6216,'2024-02-04',4,35,0,29,1,'Sunday',6,'202406',2,'February',2024,'202402',1,'20241',1,'202401','Y','N','N');"));
    }

    @Test
    void postgresqlNamesItsColumnsAndSqlServerGivesTheSameStatements() {
        // The third argument makes the rows 29 June and 1 July, two days apart, while their keys
        // still go 6211 and 6212.
        List<String> sql = new PostgresqlCalendarGenerator(day(5, 29), day(6, 1), 2).generateSql();
        assertEquals(2, sql.size());
        assertTrue(sql.get(0).startsWith("INSERT INTO TDQ_CALENDAR (CAL_PK, CAL_DATE,"));
        assertTrue(sql.get(0).contains("VALUES (6211,CAST('2024-06-29' AS date),29,181,0,30,7,'Saturday',26,'202426',6,'June',2024,'202406',2,'20242',1,'202401','Y','N','N');"));
        assertTrue(sql.get(1).contains("VALUES (6212,CAST('2024-07-01' AS date),1,183,0,31,2,'Monday',27,'202427',7,'July',2024,'202407',3,'20243',2,'202402','N','N','N');"));
        // The SQL Server generator must produce exactly the same list for the same arguments.
        assertEquals(sql, new MssqlCalendarGenerator(day(5, 29), day(6, 1), 2).generateSql());
    }

    @Test
    void oracleGroupsCloseWithDualAndRestartAtAMultipleOf700() {
        List<String> sql = new OracleCalendarGenerator(day(0, 1), day(3, 30)).generateSql();
        String separator = System.lineSeparator();
        assertEquals(2, sql.size());
        assertTrue(sql.get(0).startsWith("INSERT ALL INTO TDQ_CALENDAR(\"CAL_PK\",\"CAL_DATE\","));
        assertTrue(sql.get(0).contains(" VALUES (6211,to_date('2024-01-01','YYYY-MM-DD'),1,1,0,31,2,'Monday',"));
        assertTrue(sql.get(0).endsWith(",'N','N','N')" + separator + "SELECT * from dual" + separator));
        // 1 January to 30 April 2024 is 121 days. The first group holds keys 6211 to 6299, which
        // is 89 rows, and the second opens at 6300, which is 9 times 700.
        assertEquals(89, sql.get(0).split("INTO TDQ_CALENDAR").length - 1);
        assertTrue(sql.get(1).startsWith("INSERT ALL INTO TDQ_CALENDAR"));
        // Key 6300 is the 90th day, 30 March, which leaves 32 rows for this group.
        assertTrue(sql.get(1).contains(" VALUES (6300,to_date('2024-03-30','YYYY-MM-DD'),"));
        assertTrue(sql.get(1).endsWith("SELECT * from dual" + separator));
    }

    @Test
    void aLateDecemberDayInTheNextYearsFirstWeekTakesThatYearInItsWeekPeriod() {
        // Month 11 is December; 30 December 2024 is a Monday in ISO week 1 of 2025, so its week
        // period reads 202501 while month and year stay December 2024.
        Calendar monday = new GregorianCalendar(2024, 11, 30);
        String weekPeriod = ",1,'202501',12,'December',2024,";
        assertTrue(new HsqlCalendarGenerator(monday, monday).generateSql().get(0).contains(weekPeriod));
        assertTrue(new MysqlCalendarGenerator(monday, monday).generateSql().get(0).contains(weekPeriod));
        assertTrue(new PostgresqlCalendarGenerator(monday, monday).generateSql().get(0).contains(weekPeriod));
        assertTrue(new OracleCalendarGenerator(monday, monday).generateSql().get(0).contains(weekPeriod));
    }
}
