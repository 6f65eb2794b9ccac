package org.talend.dataprofiler.datamart.utils;

/**
 * The connection settings of a Snowflake datamart, which also names the Snowflake account.
 */
public class SnowflakeDatamartInfo extends DatamartInfo {

    private String account;

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
