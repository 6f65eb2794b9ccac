package org.hibernate.dialect;

/**
 * A dialect for GBase using the GsDB storage engine.
 * <p>
 * This dialect assumes the use of a database
 * that has foreign key constraints support.
 */
public class GBaseGsDBDBDialect extends GBaseDialect {

    @Override
	public boolean supportsCascadeDelete() {
    	return true;
	}

    @Override
	public String getTableTypeString() {
    	// Leading space matters: Hibernate appends this right after the CREATE TABLE column list.
    	return " ENGINE=GsDB";
	}

    @Override
    public boolean hasSelfReferentialForeignKeyBug() {
    	return true;
	}
}
