/*
 * Reuses the PostgreSQL generator unchanged. Both constructors only forward their arguments, so
 * the output is the same column-listed INSERT statements with CAST dates.
 */
package org.talend.dataprofiler.datamart.data.generator;

import java.util.Calendar;

public class MssqlCalendarGenerator extends PostgresqlCalendarGenerator {

    public MssqlCalendarGenerator(Calendar baseCal, Calendar endCal) {
        super(baseCal, endCal);
    }

    public MssqlCalendarGenerator(Calendar baseCal, Calendar endCal, Integer step) {
        super(baseCal, endCal, step);
    }
}
