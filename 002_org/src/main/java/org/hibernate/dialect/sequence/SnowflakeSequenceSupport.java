package org.hibernate.dialect.sequence;

/**
 * Snowflake's sequence syntax: the next value is read as {@code <name>.nextval}.
 */
public final class SnowflakeSequenceSupport implements SequenceSupport {

    public static final SequenceSupport INSTANCE = new SnowflakeSequenceSupport();

    @Override
    public String getSelectSequenceNextValString(String sequenceName) {
        return sequenceName + ".nextval";
    }
}
