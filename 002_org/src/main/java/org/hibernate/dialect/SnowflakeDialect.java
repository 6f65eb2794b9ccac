/*
 * Adapts Hibernate's base dialect for Snowflake: JDBC type codes map to Snowflake column types for
 * schema DDL, sequences become the native id strategy through SnowflakeSequenceSupport, and flags
 * report support for temporary tables, limit/offset and 'if exists' before table names. No state
 * is kept between calls.
 */
package org.hibernate.dialect;

import java.sql.Types;

import org.hibernate.dialect.sequence.SequenceSupport;
import org.hibernate.dialect.sequence.SnowflakeSequenceSupport;

public class SnowflakeDialect extends Dialect {

    @Override
    protected String columnType(int sqlTypeCode) {
        // Hibernate fills $l, $p and $s with the column's length, precision and scale, so a
        // VARCHAR of length 255 gives varchar(255). BIGINT becomes numeric(19,0) because 19 digits
        // hold the largest long, 9223372036854775807, and any code not listed falls back to the
        // base dialect.
        return switch (sqlTypeCode) {
            case Types.BIGINT -> "numeric(19,0)";
            case Types.VARBINARY -> "varbinary($l)";
            case Types.CHAR -> "char(1)";
            case Types.DATE, Types.TIME, Types.TIMESTAMP -> "datetime";
            case Types.NUMERIC -> "numeric($p,$s)";
            case Types.DOUBLE -> "double precision";
            case Types.FLOAT -> "float";
            case Types.INTEGER -> "int";
            case Types.SMALLINT -> "smallint";
            case Types.TINYINT -> "tinyint";
            case Types.VARCHAR -> "varchar($l)";

            case Types.CLOB -> "text";
            default -> super.columnType(sqlTypeCode);
        };
    }

    @Override
    public String getNativeIdentifierGeneratorStrategy() {
        return "sequence";
    }

    @Override
    public SequenceSupport getSequenceSupport() {
        return SnowflakeSequenceSupport.INSTANCE;
    }

    @Override
    public  boolean supportsTemporaryTables(){
        return true;
    }

    public boolean supportsLimit() {
        return true;
    }

    public boolean supportsLimitOffset() {
        return true;
    }

    @Override
    public boolean isCurrentTimestampSelectStringCallable() {
        return false;
    }

    @Override
    public String getCurrentTimestampSelectString() {
        return "select current_timestamp";
    }

    @Override
    public boolean supportsIfExistsBeforeTableName(){
        return true;
    }
}
