/*
 * Loads DmMysqlDialect through a Hibernate service registry and checks that sequences are off
 * while identity columns stay on, with the identity(1,1) clause and the select scope_identity()
 * lookup. The type, table and column arguments passed to the identity methods leave the expected
 * strings unchanged here.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Types;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class DmMysqlDialectTest {

	@Test
	void mysqlModeHasIdentityColumnsButNoSequences() {
		Dialect dialect = load(DmMysqlDialect.class.getName());
		assertFalse(dialect.supportsSequences());
		assertTrue(dialect.supportsIdentityColumns());
		assertEquals("identity(1,1)", dialect.getIdentityColumnString(Types.BIGINT));
		assertEquals("select scope_identity()", dialect.getIdentitySelectString("T", "ID", Types.BIGINT));
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		// JDBC metadata defaults are off, so the dialect is resolved without a database
		// connection.
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
