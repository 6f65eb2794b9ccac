/*
 * Builds a single multi-row MySQL INSERT for TDQ_CALENDAR. generateSql draws days from the
 * inherited next() until it returns null. It appends one parenthesised tuple per day, keyed by the
 * inherited calPK counter, which it raises by one per row, and then closes the statement with ';'.
 * The returned list holds that one statement, or is empty when next() yields no day at all.
 */
package org.talend.dataprofiler.datamart.data.generator;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MysqlCalendarGenerator extends AbstractCalendarGenerator {

    public MysqlCalendarGenerator(Calendar baseCal, Calendar endCal) {
        super(baseCal, endCal, 1);
    }

    public MysqlCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        super(baseCal, endCal, step);
    }

    @Override
    public List<String> generateSql() {
        Calendar cal = this.next();
        StringBuffer lines = new StringBuffer();
        lines.append("INSERT INTO TDQ_CALENDAR VALUES ");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("YYYYww");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMM");

        // Stays true until the first tuple is written. It decides both the comma separators and
        // whether any statement is returned.
        boolean firstRowFlag = true;
        while (cal != null) {
            Date date = cal.getTime();
            LocalDate localDate = LocalDateTime.ofInstant(cal.toInstant(), cal.getTimeZone().toZoneId()).toLocalDate();
            // A comma goes before every tuple except the first, so the list gets neither a leading
            // nor a trailing separator.
            if (!firstRowFlag) {
                lines.append(",");
            }
            firstRowFlag = false;

            lines.append("(");
            lines.append(calPK);
            lines.append(",");
            lines.append("'" + sdf1.format(date) + "'");
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_MONTH));
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_YEAR));
            lines.append(",");
            lines.append("0");
            lines.append(",");
            // Gives the last day of the month: 2023-04-15 gives 30.
            lines.append(localDate.withDayOfMonth(localDate.lengthOfMonth()).getDayOfMonth());
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_WEEK));
            lines.append(",");
            String dayName = localDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            lines.append("'" + dayName + "'");
            lines.append(",");
            lines.append(cal.get(Calendar.WEEK_OF_YEAR));
            lines.append(",");
            // Y is the week-based year, so near New Year this value can differ from the plain year
            // column.
            lines.append("'" + sdf2.format(date) + "'");
            lines.append(",");
            // Calendar.MONTH is zero-based, so +1 turns it into 1 to 12.
            lines.append(cal.get(Calendar.MONTH) + 1);
            lines.append(",");
            lines.append("'" + localDate.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "'");
            lines.append(",");
            int year = cal.get(Calendar.YEAR);
            lines.append(year);
            lines.append(",");
            lines.append("'" + sdf3.format(date) + "'");
            lines.append(",");
            lines.append(getYeartQuarterIndex(date));
            lines.append(",");
            // Joins the year and the index as text: 2024 with index 1 gives '20241'.
            lines.append("'" + year + getYeartQuarterIndex(date) + "'");
            lines.append(",");
            lines.append(getYeartSemesterIndex(date));
            lines.append(",");
            // Pads to two digits by hand: 2024 with index 1 gives '202401'.
            lines.append("'" + year + "0" + getYeartSemesterIndex(date) + "'");
            lines.append(",");
            lines.append(("Saturday".equals(dayName) || "Sunday".equals(dayName)) ? "'Y'" : "'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(")");
            cal = this.next();
            calPK = calPK + 1;
        }
        lines.append(";");
        List<String> sqlList = new ArrayList<String>();
        // With no rows the buffer holds only the header and ';', so it is discarded and an empty
        // list is returned.
        if (!firstRowFlag) {
            sqlList.add(lines.toString());
        }
        return sqlList;
    }

}
