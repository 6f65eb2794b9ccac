/*
 * The contract a contributed datamart service fulfils: opening a JDBC connection, reading the
 * output folder and logo file preferences, and producing a Snowflake token.
 */
package org.talend.dataprofiler.datamart;

import java.sql.Connection;

import org.talend.dataprofiler.datamart.utils.DatamartInfo;
import org.talend.dataprofiler.datamart.utils.SnowflakeDatamartInfo;

public interface IDatamartService {
    
    public Connection createConnection(DatamartInfo dataInfo);
    
    public String getOutputFolderFromPreference();

    public String getLogoFileFromPreference();
    
    public String generateToken(SnowflakeDatamartInfo dataInfo);

}
