/*
 * Adds the PR_NAME and PR_DISPLAY_VERSION columns to TDQ_PRODUCT for HSQL, MySQL, Oracle, SQL
 * Server or PostgreSQL. It then sets both columns on every row to the product name and display
 * version reported by DatamartUtils. The ALTER statements are queued before the UPDATE so the
 * columns exist when it runs.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;
import org.talend.dataprofiler.datamart.utils.DatamartUtils;

/**
 * Adds the product name and display version columns into the TDQ_PRODUCT table.
 */
public class AddDispalyVersionIntoTdqProduct extends AbstractDatabaseUpdateTask {

    @Override
    protected void prepareSQLs() throws Exception {
        // HSQL adds each NOT NULL column with a default in its own statement. The UPDATE chain
        // below has no HSQL branch, so HSQL rows keep those defaults.
        if (isHsql()) {
            prepareSQL("ALTER TABLE TDQ_PRODUCT ADD PR_NAME VARCHAR(50) DEFAULT 'TALEND DATA QUALITY' NOT NULL"); //$NON-NLS-1$
            prepareSQL("ALTER TABLE TDQ_PRODUCT ADD PR_DISPLAY_VERSION VARCHAR(20) DEFAULT '4.2.0' NOT NULL"); //$NON-NLS-1$

        } else if (isMysql()) {
            // MySQL adds both columns in one backticked statement and sets a default only on
            // PR_NAME.
            prepareSQL("ALTER TABLE `" + getDqDBName() + "`.`TDQ_PRODUCT`" //$NON-NLS-1$ //$NON-NLS-2$
                    + " ADD COLUMN `PR_NAME` VARCHAR(50) NOT NULL DEFAULT 'TALEND DATA QUALITY'" //$NON-NLS-1$ 
                    + " COMMENT 'contains the product name of the release of TDQ'," //$NON-NLS-1$ 
                    + " ADD COLUMN `PR_DISPLAY_VERSION` VARCHAR(20) NOT NULL" //$NON-NLS-1$ 
                    + " COMMENT 'contains the version of the OEM tool and used in reports'"); //$NON-NLS-1$
        } else if (isOracle()) {
            // Oracle adds the columns in two statements, each qualified with the schema from
            // getFinalSchemaNameForOracle.
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_PRODUCT" //$NON-NLS-1$ //$NON-NLS-2$
                    + " ADD PR_NAME VARCHAR2(50) DEFAULT 'TALEND DATA QUALITY' NOT NULL"); //$NON-NLS-1$ 
            prepareSQL("ALTER TABLE " + getFinalSchemaNameForOracle() + ".TDQ_PRODUCT" //$NON-NLS-1$ //$NON-NLS-2$
                    + " ADD PR_DISPLAY_VERSION VARCHAR2(20) DEFAULT '4.2.0' NOT NULL"); //$NON-NLS-1$
        } else if (isMSsql()) {
            // SQL Server qualifies the table through toQualifiedName, whose prefix comes from
            // DatamartUtils.generatePrefix.
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_PRODUCT") + " ADD PR_NAME VARCHAR(50) NOT NULL DEFAULT 'TALEND DATA QUALITY'"); //$NON-NLS-1$ //$NON-NLS-2$
            prepareSQL("ALTER TABLE " + toQualifiedName("TDQ_PRODUCT") + " ADD PR_DISPLAY_VERSION VARCHAR(20) NOT NULL DEFAULT '4.2.0'"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (isPostgreSQL()) {
            // PostgreSQL uses lower-case, unqualified names.
            prepareSQL("ALTER TABLE tdq_product ADD pr_name varchar(50) NOT NULL DEFAULT 'TALEND DATA QUALITY'"); //$NON-NLS-1$ //$NON-NLS-2$
            prepareSQL("ALTER TABLE tdq_product ADD pr_display_version varchar(20) NOT NULL DEFAULT '4.2.0'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Both values are read once and concatenated straight into the quoted literals of the
        // UPDATE statements below.
        String productName = DatamartUtils.getFullProductName();
        String productDisplayVersion = DatamartUtils.getProductDisplayVersion().toString();

        if (isMysql()) {
            // There is no WHERE clause, so every TDQ_PRODUCT row receives the same name and
            // display version. The MySQL UPDATE names the database without the backticks its ALTER
            // uses.
            prepareSQL("UPDATE " + getDqDBName() + ".TDQ_PRODUCT SET PR_NAME ='" + productName + "'" //$NON-NLS-1$ //$NON-NLS-2$
                    + ", PR_DISPLAY_VERSION ='" + productDisplayVersion + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (isOracle()) {
            prepareSQL("UPDATE " + getFinalSchemaNameForOracle() + ".TDQ_PRODUCT SET PR_NAME ='" + productName + "'" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + ", PR_DISPLAY_VERSION ='" + productDisplayVersion + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }  else if (isPostgreSQL()) {
            prepareSQL("UPDATE tdq_product SET pr_name ='" + productName + "'" //$NON-NLS-1$ //$NON-NLS-2$
                    + ", pr_display_version ='" + productDisplayVersion + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (isMSsql()) {
            prepareSQL("UPDATE " + toQualifiedName("TDQ_PRODUCT") + " SET PR_NAME ='" + productName + "'" //$NON-NLS-1$ //$NON-NLS-2$
                    + ", PR_DISPLAY_VERSION ='" + productDisplayVersion + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public Date getOrder() {
        return createDate(2016, 12, 2);
    }

}
