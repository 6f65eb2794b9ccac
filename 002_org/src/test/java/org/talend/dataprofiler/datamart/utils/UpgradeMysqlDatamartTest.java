package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.talend.dataprofiler.datamart.migration.database.AddPrimaryKeyTdqProductMysqlTask;

class UpgradeMysqlDatamartTest {

    private static final String DB = "datamart_upgrade_test";

    private static final String PRIMARY_KEYS = "select count(*) from information_schema.table_constraints where table_schema = '"
            + DB + "' and table_name = 'TDQ_PRODUCT' and constraint_type = 'PRIMARY KEY'";

    @AfterEach
    void dropDatabase() throws Exception {
        Datamarts.drop("MySQL", DB);
    }

    @Test
    void anOlderDatamartRunsTheDueTasksAndTakesTheNewVersion() throws Exception {
        DatamartInfo info = Datamarts.server("MySQL", DB);
        Datamarts.handle(info, "7.4.0");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            statement.execute("insert into TDQ_ANALYSIS (AN_PK, AN_END_DATE) values (1, '2035-06-30 00:00:00')");
            assertEquals("0", Datamarts.value(connection, PRIMARY_KEYS));
        }
        Datamarts.handle(info, "8.0.3");
        Datamarts.assertVersion(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals("2050-06-30 00:00:00", Datamarts.value(connection, "select AN_END_DATE from TDQ_ANALYSIS"));
            assertEquals(List.of(List.of("7.4.0", "8.0.3")), Datamarts.migrations(connection, "Move the end dates of 2035 to 2050"));
            assertEquals(List.of(List.of("7.4.0", "8.0.3")),
                    Datamarts.migrations(connection, "Add the primary key of the MySQL TDQ_PRODUCT"));
            assertEquals(List.of(), Datamarts.migrations(connection, "Lengthen ELT_CONNECTION_URL"));
            assertEquals("1", Datamarts.value(connection, PRIMARY_KEYS));
        }
    }

    @Test
    void thePrimaryKeyTaskIsSkippedWhenTheProductTableHasAnIndex() throws Exception {
        DatamartInfo info = Datamarts.server("MySQL", DB);
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            statement.execute("create index TDQ_PRODUCT_NAME on TDQ_PRODUCT (PR_NAME)");
            AddPrimaryKeyTdqProductMysqlTask task = new AddPrimaryKeyTdqProductMysqlTask();
            task.setDatamartInfo(info);
            assertTrue(task.valid());
            assertTrue(task.execute());
            assertEquals("0", Datamarts.value(connection, PRIMARY_KEYS));
        }
    }
}
