/*
 * Follows the same label-lookup pattern for the three Snowflake authentication modes. getLabels
 * supplies the labels in declaration order. isBasic, isKeyPair and isOAuth each resolve a label
 * through findTypeByName and compare the result by identity, so any unmatched label makes all
 * three return false.
 */
package org.talend.dataprofiler.datamart.constants;

import java.util.Arrays;

public enum SnowflakeAuthenticationType {

    BASIC("Basic"),KEY_PAIR("Key Pair"),OAUTH("Oauth 2.0");

    private String label = null;

    SnowflakeAuthenticationType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static String[] getLabels() {
        return Arrays.stream(SnowflakeAuthenticationType.values())
            .map(type -> type.label).toArray(String[]::new);
    }

    /**
     * The label must match exactly, case included: "Oauth 2.0" resolves to OAUTH, while "OAuth
     * 2.0" or "OAUTH" returns null.
     */
    public static SnowflakeAuthenticationType findTypeByName(String typeName) {
        for (SnowflakeAuthenticationType authenticationType : SnowflakeAuthenticationType.values()) {
            if (authenticationType.label.equals(typeName)) {
                return authenticationType;
            }
        }
        return null;
    }

    public static boolean isKeyPair(String type) {
        if (SnowflakeAuthenticationType.KEY_PAIR == findTypeByName(type)) {
            return true;
        }
        return false;
    }

    public static boolean isBasic(String type) {
        if (SnowflakeAuthenticationType.BASIC == findTypeByName(type)) {
            return true;
        }
        return false;
    }

    public static boolean isOAuth(String type) {
        if (SnowflakeAuthenticationType.OAUTH == findTypeByName(type)) {
            return true;
        }
        return false;
    }

}
