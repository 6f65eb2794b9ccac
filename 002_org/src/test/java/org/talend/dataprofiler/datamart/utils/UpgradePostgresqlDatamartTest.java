/*
 * Upgrades a 7.4.0 datamart on a PostgreSQL server to 8.0.3 through the Datamarts helpers,
 * dropping the database after every test. It then reads information_schema.columns to check that
 * elt_connection_url allows 255 characters. The names are written in lower case because PostgreSQL
 * folds unquoted identifiers.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;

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
        Datamarts.createAt740WithEndDateIn2035(info);
        Datamarts.assertUpgradedTo803(info);
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals("255", Datamarts.value(connection, "select character_maximum_length from information_schema.columns"
                    + " where table_name = 'tdq_analyzed_element' and column_name = 'elt_connection_url'"));
        }
    }
}
