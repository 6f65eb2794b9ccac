/*
 * Maps TDQ_CALENDAR rows keyed by CAL_PK, each holding a date and its day, week, month, quarter
 * and semester attributes. DeclaredColumnOrderSchemaManagementTool creates the columns in the
 * order getDeclaredFields lists these @Column fields. Moving, adding or removing a field therefore
 * shifts the positions that the column-less inserts fill.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Persisted in TDQ_CALENDAR. One day of the calendar dimension. The columns stay in this order, since the HSQL and MySQL
 * calendar generators insert their values without a column list.
 */
@Entity
@Table(name = "TDQ_CALENDAR")
public class TdqCalendar implements Serializable {

    private static final long serialVersionUID = -1716792035880858313L;

    /**
     * Assigned, not generated: AbstractCalendarGenerator supplies it from its calPK counter, which
     * starts at 6211.
     */
    @Id
    @Column(name = "CAL_PK", unique = true, nullable = false)
    private Integer calPk;

    @Column(name = "CAL_DATE")
    private LocalDate calDate;

    @Column(name = "CAL_DAY_IN_MONTH")
    private int calDayInMonth;

    @Column(name = "CAL_DAY_IN_YEAR")
    private int calDayInYear;

    @Column(name = "CAL_LAST_WEEK_DAY")
    private int calLastWeekDay;

    @Column(name = "CAL_LAST_MONTH_DAY")
    private int calLastMonthDay;

    @Column(name = "CAL_WEEK_DAY")
    private int calWeekDay;

    @Column(name = "CAL_DAY_NAME")
    private String calDayName;

    @Column(name = "CAL_WEEK_NUM")
    private int calWeekNum;

    @Column(name = "CAL_WEEK_PERIOD")
    private String calWeekPeriod;

    @Column(name = "CAL_MONTH")
    private int calMonth;

    @Column(name = "CAL_MONTH_NAME")
    private String calMonthName;

    @Column(name = "CAL_YEAR")
    private int calYear;

    @Column(name = "CAL_MONTH_PERIOD")
    private String calMonthPeriod;

    /**
     * 1 to 4, computed as month index / 3 + 1: August, index 7, gives 7 / 3 + 1 = 3.
     */
    @Column(name = "CAL_QUARTER")
    private int calQuarter;

    @Column(name = "CAL_QUARTER_PERIOD")
    private String calQuarterPeriod;

    /**
     * 1 or 2, computed as month index / 6 + 1: June, index 5, gives 1; July, index 6, gives 2.
     */
    @Column(name = "CAL_SEMESTER")
    private int calSemester;

    @Column(name = "CAL_SEMESTER_PERIOD")
    private String calSemesterPeriod;

    @Column(name = "CAL_DAY_OFF")
    private char calDayOff;

    @Column(name = "CAL_SPECIAL_DAY")
    private char calSpecialDay;

    @Column(name = "CAL_SPEC_DAY_LABEL")
    private String calSpecDayLabel;
}
