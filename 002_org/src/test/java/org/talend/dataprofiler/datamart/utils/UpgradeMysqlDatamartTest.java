/*
 * Runs datamart upgrades and single tasks against a MySQL server, in the database named by DB,
 * which is dropped after every test. Constraint checks read information_schema.table_constraints
 * for that schema, so counts and names come from the server catalogue. One test upgrades a 7.4.0
 * datamart to 8.0.3. The other two build an 8.0.3 datamart, reshape TDQ_PRODUCT or
 * TDQ_INDICATOR_VALUE by hand, and then run one task directly.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.talend.dataprofiler.datamart.migration.database.AddPrimaryKeyTdqProductMysqlTask;
import org.talend.dataprofiler.datamart.migration.database.RemoveForeignKeyTask;

class UpgradeMysqlDatamartTest {

    private static final String DB = "datamart_upgrade_test";

    /**
     * Counts the primary key constraints on TDQ_PRODUCT; the tests compare the result as the
     * string 0 or 1 returned by Datamarts.value.
     */
    private static final String PRIMARY_KEYS = "select count(*) from information_schema.table_constraints where table_schema = '"
            + DB + "' and table_name = 'TDQ_PRODUCT' and constraint_type = 'PRIMARY KEY'";

    /**
     * Lists the name of each foreign key on TDQ_INDICATOR_VALUE, one row per key, so the loop
     * below can drop them by name and the final check can expect an empty list.
     */
    private static final String FOREIGN_KEYS = "select constraint_name from information_schema.table_constraints where table_schema = '"
            + DB + "' and table_name = 'TDQ_INDICATOR_VALUE' and constraint_type = 'FOREIGN KEY'";

    /**
     * Each test creates the same database name, so dropping it here lets the next test start from
     * nothing.
     */
    @AfterEach
    void dropDatabase() throws Exception {
        Datamarts.drop("MySQL", DB);
    }

    @Test
    void anOlderDatamartRunsTheDueTasksAndTakesTheNewVersion() throws Exception {
        DatamartInfo info = Datamarts.server("MySQL", DB);
        Datamarts.createAt740WithEndDateIn2035(info);
        try (Connection connection = Datamarts.connect(info)) {
            // No primary key exists before the upgrade, so the later count of 1 shows that the
            // upgrade added it.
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
            // With a secondary index on TDQ_PRODUCT, the task still reports valid and succeeds,
            // yet the primary key count stays 0.
            statement.execute("create index TDQ_PRODUCT_NAME on TDQ_PRODUCT (PR_NAME)");
            AddPrimaryKeyTdqProductMysqlTask task = new AddPrimaryKeyTdqProductMysqlTask();
            task.setDatamartInfo(info);
            assertTrue(task.valid());
            assertTrue(task.execute());
            assertEquals("0", Datamarts.value(connection, PRIMARY_KEYS));
        }
    }

    @Test
    void theSixForeignKeysOfTheIndicatorValueTableAreDropped() throws Exception {
        DatamartInfo info = Datamarts.server("MySQL", DB);
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            // All foreign keys that the 8.0.3 schema holds are dropped first, so only the six
            // added below remain.
            for (List<String> key : Datamarts.rows(connection, FOREIGN_KEYS)) {
                statement.execute("alter table TDQ_INDICATOR_VALUE drop foreign key " + key.get(0));
            }
            // Each row gives a name prefix, the TDQ_INDICATOR_VALUE column and the referenced
            // table and column; for example, the third row creates
            // TDQ_CALENDAR_TDQ_INDICATOR_VALUE_fk on CALENDAR_PK referencing TDQ_CALENDAR
            // (CAL_PK).
            String[][] keys = { { "TDQ_INDICATOR_DEFINITION", "INDICATOR_PK", "TDQ_INDICATOR_DEFINITION (IND_PK)" },
                    { "TDQ_ANALYZED_ELEMENT", "ELEMENT_PK", "TDQ_ANALYZED_ELEMENT (ELT_PK)" },
                    { "TDQ_CALENDAR", "CALENDAR_PK", "TDQ_CALENDAR (CAL_PK)" }, { "TDQ_DAY_TIME", "TIME_PK", "TDQ_DAY_TIME (TIME_PK)" },
                    { "VALUES", "VALUE_PK", "TDQ_VALUES (VAL_PK)" }, { "TDQ_REGEXP", "OPTION_PK", "TDQ_INDICATOR_OPTIONS (INO_PK)" } };
            for (String[] key : keys) {
                statement.execute("alter table TDQ_INDICATOR_VALUE add constraint " + key[0] + "_TDQ_INDICATOR_VALUE_fk foreign key ("
                        + key[1] + ") references " + key[2]);
            }
            RemoveForeignKeyTask task = new RemoveForeignKeyTask();
            task.setDatamartInfo(info);
            assertTrue(task.execute());
            // An empty catalogue result means the task removed all six constraints.
            assertEquals(List.of(), Datamarts.rows(connection, FOREIGN_KEYS));
        }
    }
}
