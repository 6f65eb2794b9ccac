/*
 * Exercises datamart upgrades on file-based HSQL databases, each test in its own subfolder of a
 * JUnit temporary directory so that no state carries between tests. Each test calls
 * Datamarts.handle with one version, changes data or schema by hand, and then either calls handle
 * with another version or runs a single migration task after setDatamartInfo. It then checks the
 * stored version, the data and the migration records through Datamarts helpers. Two tests expect
 * handle to throw ExceptionInInitializerError and read the refusal message from its cause.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talend.dataprofiler.datamart.migration.database.AddDispalyVersionIntoTdqProduct;

class UpgradeHsqlDatamartTest {

    /**
     * JUnit injects a fresh directory for each test, and each test resolves a distinct subfolder
     * name under it for the HSQL files.
     */
    @TempDir
    Path folder;

    @Test
    void anOlderDatamartRunsTheDueTasksAndTakesTheNewVersion() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("talend_dq").toString());
        Datamarts.handle(info, "4.2.0");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            // The empty VAL_STRING is stored before the second handle call so the upgrade has a
            // row to rewrite; the check below expects that row to read EMPTY (TDQ).
            statement.execute("insert into TDQ_VALUES (VAL_PK, VAL_STRING) values (1, '')");
        }
        Datamarts.handle(info, "4.2.1");
        Datamarts.assertVersion(info, "4.2.1");
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals("EMPTY (TDQ)", Datamarts.value(connection, "select VAL_STRING from TDQ_VALUES"));
            // The single pair of versions shows one record for this task, spanning 4.2.0 to 4.2.1,
            // while the next check expects the purpose and description task to have left no record
            // at all.
            assertEquals(List.of(List.of("4.2.0", "4.2.1")), Datamarts.migrations(connection, "Update the empty strings of TDQ_VALUES"));
            assertEquals(List.of(), Datamarts.migrations(connection, "Add purpose and description columns"));
        }
    }

    @Test
    void theAnalyzedElementViewsAreBuiltAgainOverTheirOlderForms() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("views").toString());
        Datamarts.handle(info, "6.4.0");
        Datamarts.handle(info, "6.4.1");
        try (Connection connection = Datamarts.connect(info)) {
            assertEquals(List.of(List.of("6.4.0", "6.4.1")),
                    Datamarts.migrations(connection, "Add the context information into TDQ_V_ANALYZED_ELEMENT"));
        }
    }

    @Test
    void theDisplayVersionIsAddedToAProductTableThatHoldsARow() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("display").toString());
        Datamarts.handle(info, "6.3.0");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            // Both columns are dropped while the existing product row stays, so the task runs
            // against that row without them.
            statement.execute("alter table TDQ_PRODUCT drop column PR_NAME");
            statement.execute("alter table TDQ_PRODUCT drop column PR_DISPLAY_VERSION");
        }
        AddDispalyVersionIntoTdqProduct task = new AddDispalyVersionIntoTdqProduct();
        task.setDatamartInfo(info);
        assertTrue(task.execute());
        try (Connection connection = Datamarts.connect(info)) {
            // PR_VERSION keeps 6.3.0, while the re-added PR_NAME and PR_DISPLAY_VERSION must hold
            // the values the task filled into that row.
            assertEquals(List.of(List.of("6.3.0", "TALEND DATA QUALITY", "4.2.0")),
                    Datamarts.rows(connection, "select PR_VERSION, PR_NAME, PR_DISPLAY_VERSION from TDQ_PRODUCT"));
        }
    }

    @Test
    void aNewerDatamartIsRefusedAndLeftAsItWas() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("newer").toString());
        Datamarts.handle(info, "8.0.3");
        // Requesting 8.0.2 over an 8.0.3 datamart must fail, and the version check below confirms
        // that the refusal left 8.0.3 stored.
        ExceptionInInitializerError refused = assertThrows(ExceptionInInitializerError.class, () -> Datamarts.handle(info, "8.0.2"));
        assertEquals("trying to install an old version of the installer on a more recent datamart", refused.getCause().getMessage());
        Datamarts.assertVersion(info, "8.0.3");
    }

    @Test
    void aProductTableWithoutVersionIsRefused() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("other").toString());
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            // Overwriting PR_DISPLAY_VERSION makes handle refuse even an 8.0.3 request, so the
            // refusal does not depend on a version mismatch.
            statement.execute("update TDQ_PRODUCT set PR_DISPLAY_VERSION = 'none'");
        }
        ExceptionInInitializerError refused = assertThrows(ExceptionInInitializerError.class, () -> Datamarts.handle(info, "8.0.3"));
        assertEquals("can't install it on a NON TDQ datamart", refused.getCause().getMessage());
    }
}
