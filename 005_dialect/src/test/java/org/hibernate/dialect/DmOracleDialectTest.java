/*
 * Checks DmOracleDialect in two ways: through the dialect the registry resolves, and through
 * Hibernate schema export of two annotated entities. The first test expects sequences without
 * identity columns and reads the next-value, create and drop strings for T_SEQ. The second writes
 * the create script to a temporary file, keeps only the create sequence lines and sorts them, so
 * the comparison does not depend on the order in which the export writes them.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DmOracleDialectTest {

	@Test
	void oracleModeHasSequencesButNoIdentityColumns() {
		Dialect dialect = registry().getService(JdbcServices.class).getDialect();
		assertFalse(dialect.supportsIdentityColumns());
		assertTrue(dialect.supportsSequences());
		assertEquals("select T_SEQ.nextval", dialect.getSequenceNextValString("T_SEQ"));
		assertEquals("create sequence T_SEQ", dialect.getCreateSequenceStrings("T_SEQ")[0]);
		assertEquals("drop sequence T_SEQ", dialect.getDropSequenceStrings("T_SEQ")[0]);
	}

	@Test
	void schemaExportCreatesTheSequencesOfNativeAndSequenceIds(@TempDir Path dir) throws Exception {
		Path script = dir.resolve("create.sql");
		MetadataImplementor metadata = (MetadataImplementor) new MetadataSources(registry()).addAnnotatedClass(Item.class)
				.addAnnotatedClass(Tag.class).buildMetadata();
		// Both flags turn off console and database output, so the script only reaches the file
		// named by setOutputFile.
		new SchemaExport(metadata).setOutputFile(script.toString()).setDelimiter(";").create(false, false);
		// The native generator on Item becomes a sequence because identity columns are off, so
		// Item uses the default hibernate_sequence with increment 1, while Tag's tag_seq takes
		// increment 50, the default allocationSize of @SequenceGenerator.
		assertEquals(List.of("create sequence hibernate_sequence start with 1 increment by 1;",
				"create sequence tag_seq start with 1 increment by 50;"),
				Files.readAllLines(script).stream().filter(line -> line.startsWith("create sequence")).sorted()
						.collect(Collectors.toList()));
	}

	@Entity(name = "Item")
	static final class Item {
		/**
		 * Native lets the dialect choose between identity and sequence generation.
		 */
		@Id
		@GeneratedValue(generator = "native")
		@GenericGenerator(name = "native", strategy = "native")
		Long id;
	}

	@Entity(name = "Tag")
	static final class Tag {
		/**
		 * Tag names its own sequence and leaves allocationSize at its default.
		 */
		@Id
		@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "tag")
		@SequenceGenerator(name = "tag", sequenceName = "tag_seq")
		Long id;
	}

	/** The registry Hibernate builds with DmOracleDialect from the hibernate.dialect setting. */
	private static StandardServiceRegistry registry() {
		// Metadata and schema export built on this registry need no database connection, because
		// JDBC metadata defaults are off.
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, DmOracleDialect.class.getName())
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build();
	}
}
