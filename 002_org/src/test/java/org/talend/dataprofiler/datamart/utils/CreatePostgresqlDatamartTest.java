/*
 * Runs the datamart creation against a PostgreSQL server in three tests. One repeats a full create
 * at the same version, one loads a calendar and moves its sequence, and one tries a port that
 * refuses and a host that does not resolve. The test database is dropped after each test. The
 * failure test checks through the postgres database that the test database was never created.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.talend.dataprofiler.datamart.data.generator.PostgresqlCalendarGenerator;

class CreatePostgresqlDatamartTest {

    private static final String DB = "datamart_create_test";

    @AfterEach
    void dropDatabase() throws Exception {
        Datamarts.drop("PostgreSQL", DB);
    }

    @Test
    void createsTheDatabaseAndDatamartOnceAndLeavesItAtTheSameVersion() throws Exception {
        // PostgreSQL keeps the tables in its lower-case public schema.
        Datamarts.assertCreatedOnce(Datamarts.server("PostgreSQL", DB), "public");
    }

    @Test
    void calendarRowsLoadAndTheirSequenceMovesPastThem() throws Exception {
        DatamartInfo info = Datamarts.server("PostgreSQL", DB);
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            for (String sql : new PostgresqlCalendarGenerator(new GregorianCalendar(2024, 0, 30),
                    new GregorianCalendar(2024, 1, 4)).generateSql()) {
                statement.execute(sql);
            }
            assertEquals("2024-02-03", Datamarts.value(connection, "select CAL_DATE from TDQ_CALENDAR where CAL_DAY_OFF = 'Y' order by 1"));
            Datamarts.synchronizeSequences(info, connection);
            // The loaded keys end at 6216, so the synchronised calendar sequence continues at
            // 6217, while the untouched values sequence starts at 1.
            assertEquals("6217", Datamarts.value(connection, "select nextval('tdq_calendar_seq')"));
            assertEquals("1", Datamarts.value(connection, "select nextval('tdq_values_seq')"));
        }
    }

    @Test
    void aServerThatDoesNotAnswerIsRefusedAndNothingIsCreated() throws Exception {
        // Binding port 0 on loopback takes a free port; once the socket closes nothing listens
        // there, so connecting to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        DatamartInfo info = Datamarts.server("PostgreSQL", DB);
        info.setPort(String.valueOf(closedPort));
        // handleDatamart reports the failed check as an ExceptionInInitializerError carrying the
        // check's message.
        ExceptionInInitializerError refused = assertThrows(ExceptionInInitializerError.class, () -> Datamarts.handle(info, "8.0.3"));
        assertEquals("Connection refused", refused.getMessage());

        DatamartInfo unknownHost = Datamarts.server("PostgreSQL", DB);
        // Names under .invalid never resolve, so the host check fails before any connection is
        // made.
        unknownHost.setHost("no-such-host.invalid");
        assertEquals("The host is not reachable.",
                assertThrows(ExceptionInInitializerError.class, () -> Datamarts.handle(unknownHost, "8.0.3")).getMessage());
        try (Connection admin = Datamarts.admin("PostgreSQL")) {
            // No row for the test database means neither failed attempt created it.
            assertEquals(List.of(), Datamarts.rows(admin, "select datname from pg_database where datname = '" + DB + "'"));
        }
    }
}
