/*
 * Checks how SqlMxSQLStateConverter maps an SQLException, by vendor code and SQLState, onto a
 * Hibernate JDBCException subtype. It uses the error-code table named by the sqlmxhibernate.er-map
 * property. The lambda given to the converter supplies PK_T as every constraint name.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.sql.SQLException;

import org.hibernate.JDBCException;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.SQLGrammarException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SqlMxSQLStateConverterTest {

	private final SqlMxSQLStateConverter converter = new SqlMxSQLStateConverter(e -> "PK_T");

	@BeforeAll
	static void pointAtTheErrorCodeTable() throws Exception {
		// BeforeAll runs before any test instance exists, so the property is set before a
		// converter field is built.
		System.setProperty("sqlmxhibernate.er-map",
				new File(SqlMxSQLStateConverterTest.class.getResource("/er-map.properties").toURI()).getPath());
	}

	@Test
	void mappedCodeWithSqlStateGivesItsCategory() {
		SQLException grammar = new SQLException("no such table", "42000", -4082);
		JDBCException converted = converter.convert(grammar, "select", "select * from T");
		assertInstanceOf(SQLGrammarException.class, converted);
		assertSame(grammar, converted.getSQLException());
		assertEquals("select * from T", converted.getSQL());

		// Code -8102 with SQLState 23000 gives a constraint violation whose name comes from the
		// lambda.
		JDBCException integrity = converter.convert(new SQLException("duplicate", "23000", -8102), "insert", "insert");
		assertEquals("PK_T", ((ConstraintViolationException) integrity).getConstraintName());
	}

	@Test
	void unmappedCodeOrMissingSqlStateIsGeneric() {
		// An unmapped code, or a mapped code with no SQLState, falls back to GenericJDBCException.
		assertInstanceOf(GenericJDBCException.class,
				converter.convert(new SQLException("other", "42000", -1), "m", "sql"));
		assertInstanceOf(GenericJDBCException.class,
				converter.convert(new SQLException("no state", null, -4082), "m", "sql"));
	}
}
