/*
 * Emits Oracle INSERT ALL statements for TDQ_CALENDAR. Each statement holds a group of INTO ...
 * VALUES clauses and is closed by SELECT * from dual. generateSql reads days from the inherited
 * next() until it returns null, keys each row with the inherited calPK counter and raises it per
 * row. Groups are split on calPK values, so each list entry is one multi-row insert of at most 700
 * rows.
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

public class OracleCalendarGenerator extends AbstractCalendarGenerator {

    public OracleCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        super(baseCal, endCal, step);

    }

    public OracleCalendarGenerator(Calendar baseCal, Calendar endCal) {
        super(baseCal, endCal);
    }

    @Override
    public List<String> generateSql() {
        String sysLineSeparator = System.getProperty("line.separator");
        Calendar cal = this.next();
        List<String> sqlList = new ArrayList<>();
        StringBuffer lines = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("YYYYww");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMM");
        boolean newGroudStart = true;
        String insertAllStr = "INSERT ALL ";
        // Starts at 1 and goes up with each opened group, so a value above 1 means an earlier
        // group is still open and must be closed and stored before a new buffer replaces it.
        int groupNumber = 1;
        while (cal != null) {
            // A group starts when the key is 6211 or a multiple of 700: keys 1400 and 2100 each
            // open a group, which caps a group at 700 rows. lines is assigned only in this branch,
            // so the loop relies on the first calPK passing this test.
            newGroudStart = calPK == 6211 || (calPK % 700) == 0;
            if (newGroudStart) {
                if (groupNumber > 1) {
                    // Closes the open group before the buffer is replaced; without this its rows
                    // would be lost.
                    lines.append("SELECT * from dual");
                    lines.append(sysLineSeparator);
                    sqlList.add(lines.toString());
                }
                lines = new StringBuffer();
                lines.append(insertAllStr);
                groupNumber = groupNumber + 1;
            }

            Date date = cal.getTime();
            LocalDate localDate = LocalDateTime.ofInstant(cal.toInstant(), cal.getTimeZone().toZoneId()).toLocalDate();
            //Generate for Calendar
            lines.append(
                    "INTO TDQ_CALENDAR(\"CAL_PK\",\"CAL_DATE\",\"CAL_DAY_IN_MONTH\",\"CAL_DAY_IN_YEAR\",\"CAL_LAST_WEEK_DAY\",\"CAL_LAST_MONTH_DAY\",\"CAL_WEEK_DAY\",\"CAL_DAY_NAME\",\"CAL_WEEK_NUM\",\"CAL_WEEK_PERIOD\",\"CAL_MONTH\",\"CAL_MONTH_NAME\",\"CAL_YEAR\",\"CAL_MONTH_PERIOD\",\"CAL_QUARTER\",\"CAL_QUARTER_PERIOD\",\"CAL_SEMESTER\",\"CAL_SEMESTER_PERIOD\",\"CAL_DAY_OFF\",\"CAL_SPECIAL_DAY\",\"CAL_SPEC_DAY_LABEL\") VALUES (");
            lines.append(calPK);
            lines.append(",");
            // to_date with an explicit 'YYYY-MM-DD' mask makes the literal parse the same whatever
            // date format the Oracle session uses.
            lines.append("to_date('" + sdf1.format(date) + "','YYYY-MM-DD')");
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_MONTH));
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_YEAR));
            lines.append(",");
            lines.append("0");
            lines.append(",");
            // Gives the last day of the month: 2024-12-05 gives 31.
            lines.append(localDate.withDayOfMonth(localDate.lengthOfMonth()).getDayOfMonth());
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_WEEK));
            lines.append(",");
            String dayName = localDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            lines.append("'" + dayName + "'");
            lines.append(",");
            lines.append(cal.get(Calendar.WEEK_OF_YEAR));
            lines.append(",");
            // Y is the week-based year, so a late-December date can show the next year.
            lines.append("'" + sdf2.format(date) + "'");
            lines.append(",");
            // Zero-based Calendar.MONTH is shifted to 1 to 12.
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
            // Joins the year and the index as text: 2024 with index 4 gives '20244'.
            lines.append("'" + year + getYeartQuarterIndex(date) + "'");
            lines.append(",");
            lines.append(getYeartSemesterIndex(date));
            lines.append(",");
            // Pads to two digits by hand: 2024 with index 2 gives '202402'.
            lines.append("'" + year + "0" + getYeartSemesterIndex(date) + "'");
            lines.append(",");
            lines.append(("Saturday".equals(dayName) || "Sunday".equals(dayName)) ? "'Y'" : "'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(",");
            lines.append("'N'");
            lines.append(")");
            // Clauses end with a line separator rather than ';', because they all belong to one
            // INSERT ALL statement.
            lines.append(sysLineSeparator);

            cal = this.next();
            calPK = calPK + 1;

        }
        // The last group is never closed inside the loop, so it is closed and stored here.
        lines.append("SELECT * from dual");
        lines.append(sysLineSeparator);
        sqlList.add(lines.toString());
        return sqlList;
    }

}
