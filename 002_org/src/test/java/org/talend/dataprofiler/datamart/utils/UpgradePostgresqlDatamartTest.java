package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpgradePostgresqlDatamartTest {

    private static final String DB = "datamart_upgrade_test";

    @AfterEach
    void dropDatabase() throws Exception {
        Datamarts.drop("PostgreSQL", DB);
    }

    @Test
    void anOlderDatamartRunsTheDueTasksAndTakesTheNewVersion() throws Exception {
        DatamartInfo info = Datamarts.server("PostgreSQL", DB);
        Datamarts.handle(info, "7.4.0");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            statement.execute("insert into TDQ_ANALYSIS (AN_PK, AN_END_DATE) values (1, '2035-06-30 00:00:00')");
        }
        Datamarts.handle(info, "8.0.3");
        Datamarts.assertVersion(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals("2050-06-30 00:00:00", Datamarts.value(connection, "select AN_END_DATE from TDQ_ANALYSIS"));
            assertEquals(List.of(List.of("7.4.0", "8.0.3")), Datamarts.migrations(connection, "Move the end dates of 2035 to 2050"));
            assertEquals(List.of(), Datamarts.migrations(connection, "Lengthen ELT_CONNECTION_URL"));
            assertEquals("255", Datamarts.value(connection, "select character_maximum_length from information_schema.columns"
                    + " where table_name = 'tdq_analyzed_element' and column_name = 'elt_connection_url'"));
        }
    }
}
