package org.hibernate.dialect;

import java.sql.Types;

public class DistKingbase8Dialect extends Kingbase8Dialect {
    /**
     * Constructs a DistKingbase8Dialect
     */
    public DistKingbase8Dialect() {
        // Parent mappings register first, so the VARCHAR mapping below replaces its.
        super();
        // VARCHAR lengths are counted in characters rather than bytes
        registerColumnType(Types.VARCHAR, "varchar($l char)");
    }

}
