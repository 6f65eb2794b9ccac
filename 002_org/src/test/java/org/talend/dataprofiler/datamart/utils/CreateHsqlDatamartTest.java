package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talend.dataprofiler.datamart.data.generator.HsqlCalendarGenerator;

class CreateHsqlDatamartTest {

    @TempDir
    Path folder;

    @Test
    void createsTheDatamartOnceAndLeavesItAtTheSameVersion() throws Exception {
        Datamarts.assertCreatedOnce(Datamarts.hsql(folder.resolve("talend_dq").toString()), "PUBLIC");
    }

    @Test
    void calendarRowsLoadAndTheirSequenceMovesPastThem() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("calendar").toString());
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            for (String sql : new HsqlCalendarGenerator(new GregorianCalendar(2024, 0, 30), new GregorianCalendar(2024, 1, 4))
                    .generateSql()) {
                statement.execute(sql);
            }
            assertEquals("2024-02-03", Datamarts.value(connection, "select CAL_DATE from TDQ_CALENDAR where CAL_DAY_OFF = 'Y' order by 1"));
            Datamarts.synchronizeSequences(info, connection);
            assertEquals("6217", Datamarts.value(connection, "CALL NEXT VALUE FOR TDQ_CALENDAR_SEQ"));
            assertEquals("1", Datamarts.value(connection, "CALL NEXT VALUE FOR TDQ_VALUES_SEQ"));
        }
    }
}
