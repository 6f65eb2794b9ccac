package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.junit.jupiter.api.Test;

class DmOracleDialectTest {

	@Test
	void oracleModeHasSequencesButNoIdentityColumns() {
		Dialect dialect = load(DmOracleDialect.class.getName());
		assertFalse(dialect.supportsIdentityColumns());
		assertTrue(dialect.supportsSequences());
		assertEquals("select T_SEQ.nextval", dialect.getSequenceNextValString("T_SEQ"));
		assertEquals("create sequence T_SEQ", dialect.getCreateSequenceStrings("T_SEQ")[0]);
		assertEquals("drop sequence T_SEQ", dialect.getDropSequenceStrings("T_SEQ")[0]);
	}

	/** The dialect as Hibernate builds it from the hibernate.dialect setting. */
	private static Dialect load(String name) {
		return new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, name)
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.build().getService(JdbcServices.class).getDialect();
	}
}
