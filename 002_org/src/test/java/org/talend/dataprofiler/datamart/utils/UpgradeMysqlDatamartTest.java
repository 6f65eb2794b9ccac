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
        Datamarts.createAt740WithEndDateIn2035(info);
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals("0", Datamarts.value(connection, PRIMARY_KEYS));
        }
        Datamarts.assertUpgradedTo803(info);
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals(List.of(List.of("7.4.0", "8.0.3")),
                    Datamarts.migrations(connection, "Add the primary key of the MySQL TDQ_PRODUCT"));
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
