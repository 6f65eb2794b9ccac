/*
 * Checks which delegate SqlMxIdentityGenerator returns and how its insert-select delegate prepares
 * statements, with no database. Connections, metadata, sessions and preparers are dynamic proxies
 * that stub builds from method-name maps. The prepare helper calls the delegate's own prepare
 * method by reflection. It passes a session whose connection access records each released
 * connection in released, and whose preparer returns the shared prepared stub.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.dialect.identity.GetGeneratedKeysDelegate;
import org.hibernate.engine.jdbc.connections.spi.JdbcConnectionAccess;
import org.hibernate.engine.jdbc.spi.JdbcCoordinator;
import org.hibernate.engine.jdbc.spi.StatementPreparer;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.PostInsertIdentityPersister;
import org.hibernate.id.insert.InsertGeneratedIdentifierDelegate;
import org.junit.jupiter.api.Test;

class SqlMxIdentityGeneratorTest {

	private final PostInsertIdentityPersister persister = stub(PostInsertIdentityPersister.class, new HashMap<>());
	/**
	 * Connections passed to releaseConnection, in call order; both prepare calls within one test
	 * add to the same list.
	 */
	private final List<Connection> released = new ArrayList<>();
	/**
	 * Every stubbed preparer returns this object, so assertSame proves the delegate hands back
	 * what was prepared.
	 */
	private final PreparedStatement prepared = stub(PreparedStatement.class, new HashMap<>());

	@Test
	void generatedKeysEnabledGivesTheGeneratedKeysDelegate() {
		InsertGeneratedIdentifierDelegate delegate = new SqlMxIdentityGenerator()
				.getInsertGeneratedIdentifierDelegate(persister, new SQLServerDialect(), true);
		assertInstanceOf(GetGeneratedKeysDelegate.class, delegate);
	}

	@Test
	void insertSelectPreparesOnVersion31AndRefusesOlderVersions() throws Throwable {
		Connection v31 = connection("3.1");
		// Version 3.1 is accepted, and the connection opened to read the version is released once.
		assertSame(prepared, prepare(v31));
		assertEquals(List.of(v31), released);

		Connection v24 = connection("2.4");
		// Version 2.4 makes prepare throw HibernateException, yet its connection is still
		// released, so released ends with both connections in order.
		assertThrows(HibernateException.class, () -> prepare(v24));
		assertEquals(List.of(v31, v24), released);
	}

	private Object prepare(Connection connection) throws Throwable {
		InsertGeneratedIdentifierDelegate delegate = new SqlMxIdentityGenerator()
				.getInsertGeneratedIdentifierDelegate(persister, new SQLServerDialect(), false);
		// getDeclaredMethod finds prepare only if the delegate's own class declares it;
		// setAccessible allows the call whatever its access.
		Method prepare = delegate.getClass().getDeclaredMethod("prepare", String.class, SessionImplementor.class);
		prepare.setAccessible(true);
		try {
			return prepare.invoke(delegate, "insert into T values (1) select scope_identity()", session(connection));
		} catch (InvocationTargetException e) {
			// Rethrowing the cause lets assertThrows see the HibernateException itself instead of
			// the reflective wrapper.
			throw e.getCause();
		}
	}

	private SessionImplementor session(Connection connection) {
		Map<String, Object> access = new HashMap<>();
		access.put("obtainConnection", connection);
		access.put("releaseConnection", (Answer) args -> released.add((Connection) args[0]));
		Map<String, Object> preparer = new HashMap<>();
		preparer.put("prepareStatement", (Answer) args -> {
			// The second argument must be NO_GENERATED_KEYS, so this path never asks the driver
			// for generated keys.
			assertEquals(PreparedStatement.NO_GENERATED_KEYS, args[1]);
			return prepared;
		});
		Map<String, Object> coordinator = new HashMap<>();
		coordinator.put("getStatementPreparer", stub(StatementPreparer.class, preparer));
		Map<String, Object> session = new HashMap<>();
		session.put("getJdbcConnectionAccess", stub(JdbcConnectionAccess.class, access));
		session.put("getJdbcCoordinator", stub(JdbcCoordinator.class, coordinator));
		return stub(SessionImplementor.class, session);
	}

	/**
	 * Only getMetaData and getDatabaseProductVersion have entries; any other method name finds
	 * nothing in the map and returns null.
	 */
	private static Connection connection(String version) {
		Map<String, Object> metaData = new HashMap<>();
		metaData.put("getDatabaseProductVersion", version);
		Map<String, Object> connection = new HashMap<>();
		connection.put("getMetaData", stub(DatabaseMetaData.class, metaData));
		return stub(Connection.class, connection);
	}

	interface Answer {
		Object answer(Object[] args);
	}

	/** A JDBC and session test double: each named method returns its value or runs its answer. */
	private static <T> T stub(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Object methods are answered by identity, so stubs can be compared and kept in lists.
			if (method.getName().equals("toString")) {
				return type.getSimpleName();
			}
			if (method.getName().equals("equals")) {
				return proxy == args[0];
			}
			if (method.getName().equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			Object value = answers.get(method.getName());
			// An Answer entry runs with the call's arguments; any other entry is returned as it
			// is.
			return value instanceof Answer ? ((Answer) value).answer(args) : value;
		}));
	}
}
