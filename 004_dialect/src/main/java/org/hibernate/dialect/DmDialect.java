/*
 * Gives SQL strings for sequences and identity columns together: the next value reads as
 * name.nextval, sequences are created and dropped by name alone, and identity keys use
 * identity(1,1) with scope_identity().
 */
package org.hibernate.dialect;

/**
 * Base dialect for DM: it supports both sequences and identity columns; each compatible mode's
 * subclass switches one of them off.
 */
public class DmDialect extends Dialect {

    @Override
    public boolean supportsSequences() {
        return true;
    }

    @Override
    public String getSequenceNextValString(String sequenceName) {
        // Wraps the bare expression from getSelectSequenceNextValString in a select, so T_SEQ
        // gives select T_SEQ.nextval.
        return "select " + getSelectSequenceNextValString( sequenceName );
    }

    @Override
    public String getSelectSequenceNextValString(String sequenceName) {
        return sequenceName + ".nextval";
    }

    @Override
    protected String getCreateSequenceString(String sequenceName) {
        // Because pooled sequences are reported as supported, Hibernate's create path can append
        // start and increment clauses to this string.
        return "create sequence " + sequenceName;
    }

    @Override
    public boolean supportsPooledSequences() {
        return true;
    }

    @Override
    protected String getDropSequenceString(String sequenceName) {
        return "drop sequence " + sequenceName;
    }

    @Override
    public boolean supportsIdentityColumns() {
        return true;
    }

    @Override
    public String getIdentityColumnString() {
        return "identity(1,1)";
    }

    @Override
    public String getIdentitySelectString() {
        return "select scope_identity()";
    }
}
