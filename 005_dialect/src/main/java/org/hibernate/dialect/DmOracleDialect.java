/*
 * Subclass of DmDialect that reports identity columns as unsupported.
 */
package org.hibernate.dialect;

public class DmOracleDialect extends DmDialect {

	@Override
	public boolean supportsIdentityColumns() {
        // Fixed false, whatever DmDialect itself returns.
        return false;
	}
}
