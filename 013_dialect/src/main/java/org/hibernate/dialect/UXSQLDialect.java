/*
 * Lists database sequences by querying ux_class instead of PostgreSQL's default catalog.
 */
package org.hibernate.dialect;

public class UXSQLDialect extends PostgreSQLDialect {
    @Override
    public String getQuerySequencesString() {
        return "select relname from ux_class where relkind='S'";
    }
}
