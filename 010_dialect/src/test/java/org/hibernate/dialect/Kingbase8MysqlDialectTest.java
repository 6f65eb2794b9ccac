/*
 * Checks the MySQL-style behaviour of Kingbase8MysqlDialect as Hibernate builds it from the
 * hibernate.dialect setting: type names chosen by length, precision and scale, three registered
 * functions rendered with their arguments, identifier quoting and the GUID query.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;
import java.util.List;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class Kingbase8MysqlDialectTest {

	@Test
	void mysqlStyleTypesFunctionsQuotesAndGuid() {
		Dialect dialect = load(Kingbase8MysqlDialect.class.getName());
		assertEquals("varchar(255)", dialect.getTypeName(Types.VARCHAR, 255, 0, 0));
		// The length picks among registered ranges: 255 keeps varchar(255) but 70000 moves to
		// longtext, and binary lengths of 200 and 100000 pick tinyblob and mediumblob.
		assertEquals("longtext", dialect.getTypeName(Types.VARCHAR, 70000, 0, 0));
		assertEquals("tinyblob", dialect.getTypeName(Types.VARBINARY, 200, 0, 0));
		assertEquals("mediumblob", dialect.getTypeName(Types.VARBINARY, 100000, 0, 0));
		// Precision 10 and scale 2 are written into the numeric type as decimal(10,2).
		assertEquals("decimal(10,2)", dialect.getTypeName(Types.NUMERIC, 0, 10, 2));
		assertEquals("datetime(6)", dialect.getTypeName(Types.TIMESTAMP));
		// stddev renders as std around the given argument, and null type and factory arguments are
		// enough for all three renderings.
		assertEquals("std(x)", dialect.getFunctions().get("stddev").render(null, List.of("x"), null));
		assertEquals("current_date", dialect.getFunctions().get("current_date").render(null, List.of(), null));
		assertEquals("now()", dialect.getFunctions().get("now").render(null, List.of(), null));
		// A name already in backticks comes back unchanged.
		assertEquals("`x`", dialect.quote("`x`"));
		assertEquals("select sys_guid_name()", dialect.getSelectGUIDString());
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
