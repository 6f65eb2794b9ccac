package org.hibernate.dialect;

import org.hibernate.dialect.sequence.SQLServerSequenceSupport;
import org.hibernate.dialect.sequence.SequenceSupport;

/**
 * <p>MSSQL use the dialect but use the sequence for id generator.</p>
 * @see SQLServerDialect
 */
public class MssqlSequenceDialect extends SQLServerDialect {

    /**
     * Native ids come from sequences, not identity columns.
     */
    @Override
    public String getNativeIdentifierGeneratorStrategy() {
        return "sequence";
    }

    /**
     * Sequence creation and next-value SQL use SQL Server syntax.
     */
    @Override
    public SequenceSupport getSequenceSupport() {
        return SQLServerSequenceSupport.INSTANCE;
    }
}
