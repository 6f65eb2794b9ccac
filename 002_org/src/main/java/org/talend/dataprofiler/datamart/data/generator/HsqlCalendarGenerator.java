/*
 * Produces one HSQLDB INSERT statement per calendar day for TDQ_CALENDAR, with values given by
 * position. generateSql pulls Calendar instances from the inherited next() until it returns null.
 * It turns each one into a VALUES row keyed by the inherited calPK counter and adds one to calPK
 * after each row. The returned list holds one statement per day, in the order next() supplied
 * them.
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

public class HsqlCalendarGenerator extends AbstractCalendarGenerator {

    /**
     * The two-argument form fixes the step at 1.
     */
    public HsqlCalendarGenerator(Calendar baseCal, Calendar endCal) {
        super(baseCal, endCal, 1);
    }

    public HsqlCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        super(baseCal, endCal, step);
    }

    @Override
    public List<String> generateSql() {
        String sysLineSeparator = System.getProperty("line.separator");
        Calendar cal = this.next();
        List<String> sqlList = new ArrayList<>();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("YYYYww");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMM");

        while (cal != null) {
            Date date = cal.getTime();
            // The conversion uses the calendar's own time zone, so the LocalDate falls on the same
            // day that cal.get reports. The month length and the English names are read from this
            // LocalDate.
            LocalDate localDate = LocalDateTime.ofInstant(cal.toInstant(), cal.getTimeZone().toZoneId()).toLocalDate();
            StringBuffer lines = new StringBuffer();
            lines.append("INSERT INTO TDQ_CALENDAR VALUES (");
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
            // Gives the last day of the current month: for 2024-02-10, withDayOfMonth(29) gives
            // 29.
            lines.append(localDate.withDayOfMonth(localDate.lengthOfMonth()).getDayOfMonth());
            lines.append(",");
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            lines.append(cal.get(Calendar.DAY_OF_WEEK));
            lines.append(",");
            String dayName = localDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            lines.append("'" + dayName + "'");
            lines.append(",");
            lines.append(cal.get(Calendar.WEEK_OF_YEAR));
            lines.append(",");
            // Pattern letter Y is the week-based year, so a date at the turn of the year can carry
            // the neighbouring year next to its week number.
            lines.append("'" + sdf2.format(date) + "'");
            lines.append(",");
            // Calendar.MONTH is zero-based, so January becomes 1.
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
            // Joins the year and the quarter index as text: 2024 with index 3 gives '20243'.
            lines.append("'" + year + getYeartQuarterIndex(date) + "'");
            lines.append(",");
            lines.append(getYeartSemesterIndex(date));
            lines.append(",");
            // The zero is added by hand: 2024 with index 2 gives '202402'.
            lines.append("'" + year + "0" + getYeartSemesterIndex(date) + "'");
            lines.append(",");
            // The weekend flag depends on dayName being rendered in English above.
            lines.append(("Saturday".equals(dayName) || "Sunday".equals(dayName)) ? "'Y'" : "'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(")");

            // Each statement ends with ';' and a line separator, so entries can be run one by one
            // or joined.
            lines.append(";");
            lines.append(sysLineSeparator);
            sqlList.add(lines.toString());
            cal = this.next();
            calPK = calPK + 1;
        }
        return sqlList;
    }

}
