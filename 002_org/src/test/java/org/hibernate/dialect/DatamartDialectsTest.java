/*
 * Builds a Hibernate service registry from a dialect's class name alone, with JDBC metadata access
 * off so no database is contacted. It checks each dialect's native id strategy, its sequence SQL
 * and, for Snowflake, the DDL type names.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;

import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.hibernate.type.descriptor.sql.spi.DdlTypeRegistry;
import org.junit.jupiter.api.Test;

class DatamartDialectsTest {

    /** A registry as DatamartUtils builds it from its hibernate.dialect setting. */
    private static StandardServiceRegistry registry(Class<? extends Dialect> dialect) {
        return new StandardServiceRegistryBuilder().applySetting(AvailableSettings.DIALECT, dialect.getName())
                .applySetting("hibernate.boot.allow_jdbc_metadata_access", "false").build();
    }

    @Test
    void hsqlAndSqlServerTakeNativeIdsFromSequences() {
        Dialect hsql = registry(HsqlSequenceDialect.class).getService(JdbcServices.class).getDialect();
        // Both dialects use sequences for native ids, and MssqlSequenceDialect reads the next
        // value with select next value for.
        assertEquals("sequence", hsql.getNativeIdentifierGeneratorStrategy());
        Dialect mssql = registry(MssqlSequenceDialect.class).getService(JdbcServices.class).getDialect();
        assertEquals("sequence", mssql.getNativeIdentifierGeneratorStrategy());
        assertEquals("select next value for TDQ_ANALYSIS_SEQ", mssql.getSequenceSupport().getSequenceNextValString("TDQ_ANALYSIS_SEQ"));
    }

    @Test
    void snowflakeColumnTypesAndSequences() {
        StandardServiceRegistry registry = registry(SnowflakeDialect.class);
        // Building metadata with no mapped classes is enough to reach the type registry that the
        // dialect filled.
        DdlTypeRegistry types = new MetadataSources(registry).buildMetadata().getDatabase().getTypeConfiguration()
                .getDdlTypeRegistry();
        // The arguments are type code, length, precision and scale; null takes the registered
        // default, and 40 becomes the varchar length.
        assertEquals("numeric(19,0)", types.getTypeName(Types.BIGINT, null, null, null));
        assertEquals("varchar(40)", types.getTypeName(Types.VARCHAR, 40L, null, null));
        // DATE columns are created as datetime.
        assertEquals("datetime", types.getTypeName(Types.DATE, null, null, null));
        assertEquals("text", types.getTypeName(Types.CLOB, null, null, null));
        Dialect snowflake = registry.getService(JdbcServices.class).getDialect();
        assertEquals("sequence", snowflake.getNativeIdentifierGeneratorStrategy());
        // The select is followed by the name.nextval form that SnowflakeSequenceSupport returns
        // for the bare next value.
        assertEquals("select TDQ_ANALYSIS_SEQ.nextval", snowflake.getSequenceSupport().getSequenceNextValString("TDQ_ANALYSIS_SEQ"));
        // The start value and increment appear as given.
        assertEquals("create sequence TDQ_ANALYSIS_SEQ start with 1 increment by 1",
                snowflake.getSequenceSupport().getCreateSequenceString("TDQ_ANALYSIS_SEQ", 1, 1));
    }
}
