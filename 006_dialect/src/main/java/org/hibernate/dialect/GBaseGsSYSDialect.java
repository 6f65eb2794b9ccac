package org.hibernate.dialect;

/**
 * A dialect for GBase (GsSYS)
 * <p>
 * This dialect assumes the use of a database that does not have foreign key constraints support.
 */
public class GBaseGsSYSDialect extends GBaseDialect {

    @Override
    public String getTableTypeString() {
    	return " type=GsSYS";
	}

    @Override
    public boolean dropConstraints() {
    	// Without foreign key support, table drops need no constraint drops first.
    	return false;
	}
}
