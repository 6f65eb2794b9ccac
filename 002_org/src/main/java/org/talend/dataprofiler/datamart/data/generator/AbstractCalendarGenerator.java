package org.talend.dataprofiler.datamart.data.generator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Walks the days from a base date to an end date and turns each into a TDQ_CALENDAR row.
 */
public abstract class AbstractCalendarGenerator {

    /**
     * The key of the next row. Each generator advances it and never resets it; the first key is
     * 6211, where Oracle's first INSERT ALL group opens.
     */
    protected int calPK = 6211;

    private final Calendar current;

    private final Calendar endCal;

    private final int step;

    public AbstractCalendarGenerator(Calendar baseCal, Calendar endCal) {
        this(baseCal, endCal, 1);
    }

    public AbstractCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        this.current = (Calendar) baseCal.clone();
        this.endCal = endCal;
        this.step = step;
    }

    /**
     * The next day, step days after the one before; null once past the end date.
     */
    public Calendar next() {
        if (current.after(endCal)) {
            return null;
        }
        Calendar day = (Calendar) current.clone();
        current.add(Calendar.DAY_OF_MONTH, step);
        return day;
    }

    /**
     * The quarter of the year the date falls in, 1 to 4.
     */
    protected int getYeartQuarterIndex(Date date) {
        return month(date) / 3 + 1;
    }

    /**
     * The half of the year the date falls in, 1 or 2.
     */
    protected int getYeartSemesterIndex(Date date) {
        return month(date) / 6 + 1;
    }

    private static int month(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * The statements that insert the rows.
     */
    public abstract List<String> generateSql();
}
