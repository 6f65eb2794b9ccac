/*
 * Maps the two OAuth grant choices to display labels and back: getLabels lists the labels in
 * declaration order, findTypeByName turns a label into its constant, and each isGrantBy helper
 * checks a label against one constant.
 */
package org.talend.dataprofiler.datamart.constants;

import java.util.Arrays;

public enum GrantType {

    CLIENT_CREDENTIALS("Client credentials"),
    PASSWORD("Password");

    private String label = null;

    GrantType(String label) {
        this.label = label;
    }

    public static String[] getLabels() {
        return Arrays.stream(GrantType.values())
            .map(type -> type.label).toArray(String[]::new);
    }

    /**
     * Matches on the display label, not the constant name, and is case-sensitive: "Password" gives
     * PASSWORD, but "PASSWORD" gives null. Null or unknown input also returns null.
     */
    public static GrantType findTypeByName(String typeName) {
        for (GrantType grantType : GrantType.values()) {
            if (grantType.label.equals(typeName)) {
                return grantType;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public static boolean isGrantByCred(String type) {
        if (GrantType.CLIENT_CREDENTIALS == findTypeByName(type)) {
            return true;
        }
        return false;
    }

    public static boolean isGrantByPassword(String type) {
        if (GrantType.PASSWORD == findTypeByName(type)) {
            return true;
        }
        return false;
    }
}
