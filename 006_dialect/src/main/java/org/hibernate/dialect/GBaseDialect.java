package org.hibernate.dialect;

/**
 * Base dialect for GBase, which speaks MySQL's SQL; each storage engine's subclass names its
 * table type and foreign key behaviour.
 */
public class GBaseDialect extends MySQLDialect {
}
