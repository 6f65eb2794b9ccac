package org.hibernate.dialect;

/**
 * DmDialect sub class for the MySQL compatible mode, which has no sequences.
 */
public class DmMysqlDialect extends DmDialect {

    /**
     * Always false, overriding the parent dialect's answer for this mode.
     */
    @Override
    public boolean supportsSequences() {
        return false;
    }
}
