/*
 * Writes one standalone INSERT per day, with an explicit TDQ_CALENDAR column list and CAST date
 * literals. generateSql reads days from the inherited next() until it returns null and keys the
 * rows with the inherited calPK, which it raises per row. It adds the non-blank results of
 * getIdentityInsertOn before the inserts and getIdentityInsertOff after them. Both hooks return
 * null here, so only INSERT statements come out; subclasses change the wrapping by overriding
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

public class PostgresqlCalendarGenerator extends AbstractCalendarGenerator {

    public PostgresqlCalendarGenerator(Calendar baseCal, Calendar endCal) {
        super(baseCal, endCal);
    }

    public PostgresqlCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        super(baseCal, endCal, step);
    }

    /**
     * This hook supplies a statement placed before the inserts. Null or blank means nothing is
     * added.
     */
    protected String getIdentityInsertOn() {
        return null;
    }

    /**
     * The counterpart placed after the last insert follows the same blank rule.
     */
    protected String getIdentityInsertOff() {
        return null;
    }

    @Override
    public List<String> generateSql() {
        String sysLineSeparator = System.getProperty("line.separator");
        Calendar cal = this.next();
        List<String> sqlList = new ArrayList<>();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("YYYYww");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMM");

        // Each hook is called twice, once for the test and once for the add, so an override must
        // return the same value on both calls.
        if (!isBlank(getIdentityInsertOn())) {
            sqlList.add(getIdentityInsertOn());
        }
        while (cal != null) {
            Date date = cal.getTime();
            LocalDate localDate = LocalDateTime.ofInstant(cal.toInstant(), cal.getTimeZone().toZoneId()).toLocalDate();
            StringBuffer lines = new StringBuffer();
            // Naming the columns lets CAL_PK and the other values line up whatever the physical
            // column order of the table is.
            lines.append(
                    "INSERT INTO TDQ_CALENDAR (CAL_PK, CAL_DATE, CAL_DAY_IN_MONTH, CAL_DAY_IN_YEAR, CAL_LAST_WEEK_DAY,"
                            + "CAL_LAST_MONTH_DAY, CAL_WEEK_DAY, CAL_DAY_NAME,"
                            + " CAL_WEEK_NUM, CAL_WEEK_PERIOD, CAL_MONTH, CAL_MONTH_NAME,"
                            + "CAL_YEAR, CAL_MONTH_PERIOD, CAL_QUARTER, CAL_QUARTER_PERIOD, CAL_SEMESTER, "
                            + "CAL_SEMESTER_PERIOD, CAL_DAY_OFF,"
                            + "CAL_SPECIAL_DAY, CAL_SPEC_DAY_LABEL) VALUES (");
            lines.append(calPK);
            lines.append(",");
            // Casts the ISO 'yyyy-MM-dd' text to a date.
            lines.append("CAST('" + sdf1.format(date) + "' AS date)");
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_MONTH));
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_YEAR));
            lines.append(",");
            lines.append("0");
            lines.append(",");
            // Gives the last day of the month: 2023-02-14 gives 28.
            lines.append(localDate.withDayOfMonth(localDate.lengthOfMonth()).getDayOfMonth());
            lines.append(",");
            lines.append(cal.get(Calendar.DAY_OF_WEEK));
            lines.append(",");
            String dayName = localDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            lines.append("'" + dayName + "'");
            lines.append(",");
            lines.append(cal.get(Calendar.WEEK_OF_YEAR));
            lines.append(",");
            // Y is the week-based year, so a date at year end can carry the neighbouring year.
            lines.append("'" + sdf2.format(date) + "'");
            lines.append(",");
            // Calendar.MONTH is zero-based, hence the +1.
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
            // Joins the year and the index as text: 2024 with index 2 gives '20242'.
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
            lines.append(";");
            lines.append(sysLineSeparator);
            cal = this.next();
            // Raising calPK before the add is harmless, because the buffer already holds this
            // row's key.
            calPK = calPK + 1;
            sqlList.add(lines.toString());
        }
        if (!isBlank(getIdentityInsertOff())) {
            sqlList.add(getIdentityInsertOff());
        }
        return sqlList;
    }

    /**
     * Null or whitespace-only text counts as blank: " " gives true, while any text with a visible
     * character gives false.
     */
    private static boolean isBlank(String str) {
        return str == null ? true : str.trim().length() == 0;
    }

}
