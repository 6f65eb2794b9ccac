/*
 * Checks that the grant and Snowflake authentication enums list their display labels in
 * declaration order and find a constant only from its exact label, with each is-helper true just
 * for its own label.
 */
package org.talend.dataprofiler.datamart.constants;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LabelledTypesTest {

    @Test
    void grantTypesAreFoundByLabel() {
        assertArrayEquals(new String[] { "Client credentials", "Password" }, GrantType.getLabels());
        assertSame(GrantType.PASSWORD, GrantType.findTypeByName("Password"));
        // The constant's own name is not a label, so looking up PASSWORD in capitals finds
        // nothing.
        assertNull(GrantType.findTypeByName("PASSWORD"));
        assertTrue(GrantType.isGrantByCred("Client credentials"));
        assertFalse(GrantType.isGrantByCred("Password"));
        assertTrue(GrantType.isGrantByPassword("Password"));
    }

    @Test
    void snowflakeAuthenticationTypesAreFoundByLabel() {
        assertArrayEquals(new String[] { "Basic", "Key Pair", "Oauth 2.0" }, SnowflakeAuthenticationType.getLabels());
        // The label carries the version text, so OAUTH is reached only through Oauth 2.0.
        assertSame(SnowflakeAuthenticationType.OAUTH, SnowflakeAuthenticationType.findTypeByName("Oauth 2.0"));
        assertTrue(SnowflakeAuthenticationType.isBasic("Basic"));
        assertTrue(SnowflakeAuthenticationType.isKeyPair("Key Pair"));
        assertTrue(SnowflakeAuthenticationType.isOAuth("Oauth 2.0"));
        assertFalse(SnowflakeAuthenticationType.isOAuth("Basic"));
        // A null label gives null rather than an exception.
        assertNull(SnowflakeAuthenticationType.findTypeByName(null));
    }
}
