package org.hibernate.dialect;

/**
 * <p>Hsql use the dialect but use the sequence for id generator.</p>
 * @see HSQLDialect
 */
public class HsqlSequenceDialect extends HSQLDialect {

    /**
     * Makes native id generation use sequences rather than identity columns.
     */
    @Override
    public String getNativeIdentifierGeneratorStrategy() {
        return "sequence";
    }
}
