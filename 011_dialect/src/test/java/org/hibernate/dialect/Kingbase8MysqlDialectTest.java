/*
 * Builds Kingbase8MysqlDialect through the static Dialect.getDialect lookup on a Properties object
 * instead of a service registry. It then checks type names by length, how stddev renders and its
 * double return type, current_date, and the GUID query.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.hibernate.Hibernate;
import org.hibernate.cfg.Environment;
import org.junit.jupiter.api.Test;

class Kingbase8MysqlDialectTest {

	@Test
	void mysqlStyleTypesFunctionsAndGuid() {
		Properties settings = new Properties();
		settings.setProperty(Environment.DIALECT, Kingbase8MysqlDialect.class.getName());
		Dialect dialect = Dialect.getDialect(settings);
		assertEquals("varchar(255)", dialect.getTypeName(Types.VARCHAR, 255, 0, 0));
		assertEquals("longtext", dialect.getTypeName(Types.VARCHAR, 70000, 0, 0));
		// A CHAR of length 10 is still named char(1), and a VARBINARY of 1000 is named blob, so
		// these two names do not carry the requested length.
		assertEquals("char(1)", dialect.getTypeName(Types.CHAR, 10, 0, 0));
		assertEquals("blob", dialect.getTypeName(Types.VARBINARY, 1000, 0, 0));
		assertEquals("std(x)", dialect.getFunctions().get("stddev").render(null, Arrays.asList("x"), null));
		// With null arguments, getReturnType still answers Hibernate.DOUBLE for stddev.
		assertEquals(Hibernate.DOUBLE, dialect.getFunctions().get("stddev").getReturnType(null, null));
		assertEquals("current_date", dialect.getFunctions().get("current_date").render(null, Collections.emptyList(), null));
		assertEquals("select sys_guid_name()", dialect.getSelectGUIDString());
	}
}
