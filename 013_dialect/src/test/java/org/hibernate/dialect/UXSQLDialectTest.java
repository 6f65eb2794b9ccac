/*
 * Creates a throwaway database on a PostgreSQL server, builds a session factory with UXSQLDialect
 * and schema validation, and expects the factory to open. The setup runs through plain JDBC, first
 * against the postgres database to create the test database and then inside it. The finally block
 * drops the database with force whether or not the factory was built.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.junit.jupiter.api.Test;

/**
 * Runs on the local PostgreSQL, where a view ux_class over pg_class stands in for UXDB's catalog.
 * Host, port, user and password come from the properties datamart.postgresql.host, .port, .user
 * and .password.
 */
class UXSQLDialectTest {

	private static final String DATABASE = "uxsql_dialect_test";

	/**
	 * The URL ends in a slash so that execute and the session factory can append either database
	 * name.
	 */
	private static final String SERVER = "jdbc:postgresql://" + setting("host", "127.0.0.1") + ":" + setting("port", "5432") + "/";

	private static final String USER = setting("user", "postgres");

	private static final String PASSWORD = setting("password", "");

	@Test
	void validatesTheSchemaWithSequencesReadFromUxClass() throws Exception {
		execute("postgres", "create database " + DATABASE);
		try {
			// The sequence and table match the Tag mapping, and the view exists before Hibernate
			// starts, so validation can find both objects.
			execute(DATABASE, "create view ux_class as select * from pg_catalog.pg_class", "create sequence tag_seq",
					"create table Tag (id int8 not null primary key)");
			try (SessionFactory factory = new MetadataSources(new StandardServiceRegistryBuilder()
					.applySetting(AvailableSettings.DIALECT, UXSQLDialect.class.getName())
					.applySetting(AvailableSettings.URL, SERVER + DATABASE)
					.applySetting(AvailableSettings.USER, USER)
					.applySetting(AvailableSettings.PASS, PASSWORD)
					.applySetting(AvailableSettings.HBM2DDL_AUTO, "validate").build())
					.addAnnotatedClass(Tag.class).buildMetadata().buildSessionFactory()) {
				// With validate, building the factory fails if a mapped table or sequence is
				// missing, so an open factory means validation passed.
				assertFalse(factory.isClosed());
			}
		} finally {
			execute("postgres", "drop database if exists " + DATABASE + " with (force)");
		}
	}

	@Entity(name = "Tag")
	static final class Tag {
		@Id
		@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "tag")
		@SequenceGenerator(name = "tag", sequenceName = "tag_seq", allocationSize = 1)
		Long id;
	}

	private static String setting(String key, String fallback) {
		// An unset property falls back to the given default; for example, port becomes 5432.
		return System.getProperty("datamart.postgresql." + key, fallback);
	}

	/**
	 * Opens a new connection for each call so that statements for different databases never share
	 * one; statements run in order, and the first failure stops the rest.
	 */
	private static void execute(String database, String... statements) throws SQLException {
		try (Connection connection = DriverManager.getConnection(SERVER + database, USER, PASSWORD);
				Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}
}
