/*
 * Builds file-based HSQL datamarts in a temporary folder through the full create path and checks
 * the result by plain JDBC and through the Hibernate mapping. Each test uses its own database file
 * under the folder, so none sees another's data. The calendar test loads generated rows and then
 * needs the sequence synchronisation to move the calendar sequence past them. The mapping test
 * inserts parent rows by JDBC first, so the mapped entities can point to them by reference.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talend.dataprofiler.datamart.data.generator.HsqlCalendarGenerator;
import org.talend.dataprofiler.datamart.hibernate.TdqAnalysis;
import org.talend.dataprofiler.datamart.hibernate.TdqAnalyzedElement;
import org.talend.dataprofiler.datamart.hibernate.TdqAnalyzedSet;
import org.talend.dataprofiler.datamart.hibernate.TdqBlockingKey;

class CreateHsqlDatamartTest {

    /**
     * JUnit creates and deletes this folder around each test.
     */
    @TempDir
    Path folder;

    @Test
    void createsTheDatamartOnceAndLeavesItAtTheSameVersion() throws Exception {
        // The schema names where the tables and sequences are looked for.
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
            // The first day-off row by date is Saturday 3 February, the only weekend day before
            // Sunday 4 February.
            assertEquals("2024-02-03", Datamarts.value(connection, "select CAL_DATE from TDQ_CALENDAR where CAL_DAY_OFF = 'Y' order by 1"));
            Datamarts.synchronizeSequences(info, connection);
            // Keys 6211 to 6216 are in the table, so the synchronised sequence hands out 6217
            // next; TDQ_VALUES is empty and its sequence starts at 1.
            assertEquals("6217", Datamarts.value(connection, "CALL NEXT VALUE FOR TDQ_CALENDAR_SEQ"));
            assertEquals("1", Datamarts.value(connection, "CALL NEXT VALUE FOR TDQ_VALUES_SEQ"));
        }
    }

    @Test
    void theMappingWritesItsLinksAndRemovingARowKeepsTheSharedRowsItPointsTo() throws Exception {
        DatamartInfo info = Datamarts.hsql(folder.resolve("mapping").toString());
        Datamarts.handle(info, "8.0.3");
        try (Connection connection = Datamarts.connect(info); Statement statement = connection.createStatement()) {
            // Key 1 of each parent table must exist before the entities below refer to it by
            // reference.
            statement.execute("insert into TDQ_ANALYSIS (AN_PK) values (1)");
            statement.execute("insert into TDQ_ANALYZED_ELEMENT (ELT_PK) values (1)");
        }
        Set<TdqAnalyzedSet> sets = new HashSet<>();
        // Hibernate's default configuration file is read, then the connection settings and dialect
        // are pointed at this datamart; the sa user with an empty password is also what connect
        // uses for HSQL.
        try (SessionFactory factory = new MetadataSources(new StandardServiceRegistryBuilder().configure()
                .applySetting("hibernate.connection.url", info.getUrl()).applySetting("hibernate.connection.username", "sa")
                .applySetting("hibernate.connection.password", "").applySetting("hibernate.dialect", info.getDialect()).build())
                .buildMetadata().buildSessionFactory()) {
            factory.inTransaction(session -> {
                for (int pk = 1; pk <= 2; pk++) {
                    TdqBlockingKey key = new TdqBlockingKey();
                    key.setbKeyPk(pk);
                    key.setRel_ANALYSIS_PK_in_tdq_analysis(session.getReference(TdqAnalysis.class, 1));
                    session.persist(key);
                    TdqAnalyzedSet set = new TdqAnalyzedSet(pk);
                    // Both ends of the set link to the same element row.
                    set.setRel_ELT_A_PK_in_tdq_analyzed_element(session.getReference(TdqAnalyzedElement.class, 1));
                    set.setRel_ELT_B_PK_in_tdq_analyzed_element(session.getReference(TdqAnalyzedElement.class, 1));
                    session.persist(set);
                }
            });
            factory.inTransaction(session -> {
                // Removing the blocking key and the set must delete only those rows, not the
                // analysis or the element they refer to.
                session.remove(session.get(TdqBlockingKey.class, 1));
                session.remove(session.get(TdqAnalyzedSet.class, 1));
            });
            // Each call opens its own session, so the two loads return separate instances of set
            // 2.
            sets.add(factory.fromSession(session -> session.get(TdqAnalyzedSet.class, 2)));
            sets.add(factory.fromSession(session -> session.get(TdqAnalyzedSet.class, 2)));
        }
        // A size of 1 shows that the two instances are equal under equals and hashCode.
        assertEquals(1, sets.size());
        try (Connection connection = Datamarts.connect(info)) {
            // Only key 2 is left, still pointing to analysis 1.
            assertEquals(List.of(List.of("2", "1")), Datamarts.rows(connection, "select B_KEY_PK, ANALYSIS_PK from TDQ_BLOCKING_KEY"));
            assertEquals(List.of(List.of("2", "1", "1")),
                    Datamarts.rows(connection, "select AN_SET_PK, ELT_A_PK, ELT_B_PK from TDQ_ANALYZED_SET"));
            // One row gives the counts of both parent tables, each still 1 after the removals.
            assertEquals(List.of(List.of("1", "1")),
                    Datamarts.rows(connection, "select (select count(*) from TDQ_ANALYSIS), count(*) from TDQ_ANALYZED_ELEMENT"));
        }
    }
}
