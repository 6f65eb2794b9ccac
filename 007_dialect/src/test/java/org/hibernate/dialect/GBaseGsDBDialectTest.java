/*
 * Builds GBaseGsDBDialect from the hibernate.dialect setting and checks the table type suffix,
 * which keeps a leading space because Hibernate appends it after the create table body, together
 * with cascade delete support and the self-referential foreign key flag.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class GBaseGsDBDialectTest {

	@Test
	void gsDbEngineSupportsCascadeDelete() {
		Dialect dialect = load(GBaseGsDBDialect.class.getName());
		assertEquals(" ENGINE=GsDB", dialect.getTableTypeString());
		assertTrue(dialect.supportsCascadeDelete());
		assertTrue(dialect.hasSelfReferentialForeignKeyBug());
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		// JDBC metadata defaults are off, so no connection is opened.
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
