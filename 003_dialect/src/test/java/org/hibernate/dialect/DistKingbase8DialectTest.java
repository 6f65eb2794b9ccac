/*
 * Builds DistKingbase8Dialect as Hibernate does from the hibernate.dialect setting, then checks
 * that a VARCHAR of length 40 is named varchar(40 char), counting characters, and that BOOLEAN
 * stays boolean.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class DistKingbase8DialectTest {

	@Test
	void varcharLengthIsCountedInCharacters() {
		Dialect dialect = load(DistKingbase8Dialect.class.getName());
		assertEquals("varchar(40 char)", dialect.getTypeName(Types.VARCHAR, 40, 0, 0));
		assertEquals("boolean", dialect.getTypeName(Types.BOOLEAN));
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		// With hibernate.temp.use_jdbc_metadata_defaults off, the registry resolves the dialect
		// without opening a database connection.
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
