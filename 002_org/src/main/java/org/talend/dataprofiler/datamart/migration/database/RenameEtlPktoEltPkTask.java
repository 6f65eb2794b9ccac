/*
 * Renames column ETL_PK of TDQ_SET_INDVALUE to ELT_PK using the rename syntax of Oracle, MySQL,
 * SQL Server or PostgreSQL; any other database type queues nothing.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

public class RenameEtlPktoEltPkTask extends AbstractDatabaseUpdateTask {

    @Override
    public Date getOrder() {
        return createDate(2017, 7, 30);
    }

    @Override
    protected void prepareSQLs() throws Exception {
        if (isOracle()) {
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_SET_INDVALUE RENAME COLUMN ETL_PK TO ELT_PK");
        } else if (isMysql()) {
            // MySQL takes three steps in order. First it drops foreign key FKDFEC53EDB3D58D77 and
            // its index. It then redefines the column under its new name with the full type and
            // comment, as CHANGE requires. Finally it recreates the index and the constraint on
            // ELT_PK under the same name.
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_SET_INDVALUE DROP FOREIGN KEY FKDFEC53EDB3D58D77, DROP index FKDFEC53EDB3D58D77");
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_SET_INDVALUE CHANGE ETL_PK ELT_PK int(11) NULL COMMENT 'Link to the column'");
            prepareSQL("ALTER TABLE " + getDqDBName()
                    + ".TDQ_SET_INDVALUE add index FKDFEC53EDB3D58D77 (ELT_PK)"
                    + ", add constraint FKDFEC53EDB3D58D77 foreign key (ELT_PK) references TDQ_ANALYZED_ELEMENT (ELT_PK)");
        } else if (isMSsql()) {
            prepareSQL("EXEC sp_rename '" + toQualifiedName("TDQ_SET_INDVALUE") + ".[ETL_PK]', 'ELT_PK', 'COLUMN' ");
        } else if (isPostgreSQL()) {
            prepareSQL("ALTER TABLE TDQ_SET_INDVALUE RENAME COLUMN ETL_PK TO ELT_PK");
        }
    }
}
