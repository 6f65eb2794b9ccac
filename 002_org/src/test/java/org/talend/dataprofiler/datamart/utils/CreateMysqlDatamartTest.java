/*
 * Creates a MySQL datamart twice on the configured server and loads a short calendar into it; the
 * test database is dropped after each test, so every test begins without it.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.talend.dataprofiler.datamart.data.generator.MysqlCalendarGenerator;

class CreateMysqlDatamartTest {

    private static final String DB = "datamart_create_test";

    @AfterEach
    void dropDatabase() throws Exception {
        Datamarts.drop("MySQL", DB);
    }

    @Test
    void createsTheDatabaseAndDatamartOnceAndLeavesItAtTheSameVersion() throws Exception {
        // For MySQL the tables are listed by the database name as catalog, and the sequence check
        // is skipped.
        Datamarts.assertCreatedOnce(Datamarts.server("MySQL", DB), DB);
    }

    @Test
    void calendarRowsLoadInTheTableColumnOrder() throws Exception {
        DatamartInfo info = Datamarts.server("MySQL", DB);
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            for (String sql : new MysqlCalendarGenerator(new GregorianCalendar(2024, 0, 30), new GregorianCalendar(2024, 1, 4))
                    .generateSql()) {
                statement.execute(sql);
            }
            // The single multi-row insert gives six rows, 30 January to 4 February, and key 6216
            // is the last one, in February.
            assertEquals("6", Datamarts.value(connection, "select count(*) from TDQ_CALENDAR"));
            assertEquals("2024-02-03", Datamarts.value(connection, "select CAL_DATE from TDQ_CALENDAR where CAL_DAY_OFF = 'Y' order by 1"));
            assertEquals("February", Datamarts.value(connection, "select CAL_MONTH_NAME from TDQ_CALENDAR where CAL_PK = 6216"));
        }
    }
}
