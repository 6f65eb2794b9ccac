/*
 * Loads Kingbase8Dialect through a Hibernate registry and checks the names it registers for
 * BOOLEAN, BIT, TINYINT, CLOB and BLOB, and that it creates LOBs on the JDBC connection.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Types;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class Kingbase8DialectTest {

	@Test
	void registersKingbaseTypesAndAlwaysCreatesLobsOnTheConnection() {
		Dialect dialect = load(Kingbase8Dialect.class.getName());
		assertEquals("boolean", dialect.getTypeName(Types.BOOLEAN));
		assertEquals("bit", dialect.getTypeName(Types.BIT));
		assertEquals("tinyint", dialect.getTypeName(Types.TINYINT));
		assertEquals("clob", dialect.getTypeName(Types.CLOB));
		assertEquals("blob", dialect.getTypeName(Types.BLOB));
		// A null metadata argument still yields true, so the answer does not depend on anything
		// the driver reports.
		assertTrue(dialect.supportsJdbcConnectionLobCreation(null));
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		// JDBC metadata defaults are off, so no database connection is opened.
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
