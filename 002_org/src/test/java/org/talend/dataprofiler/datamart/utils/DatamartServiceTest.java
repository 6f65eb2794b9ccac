/*
 * Checks where datamart connections and tokens come from. Until an extension registry is set,
 * DatamartUtils opens connections through the JDBC driver and URL in the settings. Once a registry
 * holding a contributed IDatamartService is the default, connections and Snowflake tokens come
 * from that service, and the register hands back the same instance on each lookup. The contributed
 * service records what it was asked and returns a connection the test supplies.
 */
package org.talend.dataprofiler.datamart.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;
import org.talend.dataprofiler.datamart.DatamartServiceRegister;
import org.talend.dataprofiler.datamart.IDatamartService;

class DatamartServiceTest {

    /** The service a host contributes; it hands out one connection of its own. */
    public static class ContributedService implements IDatamartService {

        /**
         * Static because the registry creates the service from its class name, so the test never
         * holds the instance; this records the settings it was last asked for.
         */
        static DatamartInfo asked;

        /**
         * The connection the test sets before asking, returned unchanged.
         */
        static Connection given;

        @Override
        public Connection createConnection(DatamartInfo dataInfo) {
            asked = dataInfo;
            return given;
        }

        @Override
        public String getOutputFolderFromPreference() {
            return null;
        }

        @Override
        public String getLogoFileFromPreference() {
            return null;
        }

        @Override
        public String generateToken(SnowflakeDatamartInfo dataInfo) {
            return "token-" + dataInfo.getAccount();
        }
    }

    /**
     * Contributes the service class to the datamart service extension point under the
     * IDatamartService id.
     */
    private static final String EXTENSION = "<plugin><extension point=\"org.talend.dataprofiler.datamart.datamartService\">"
            + "<service serviceId=\"datamart.IDatamartService\" class=\"" + ContributedService.class.getName() + "\"/>"
            + "</extension></plugin>";

    @Test
    void connectionsComeFromTheDriverWithoutRegistryThenFromTheContributedService() throws Exception {
        DatamartInfo info = new DatamartInfo();
        info.setDbType("MySQL");
        // The driver and URL are used as given even though the type says MySQL, so an in-memory
        // HSQL database answers.
        info.setDriver("org.hsqldb.jdbcDriver");
        info.setUrl("jdbc:hsqldb:mem:service");
        info.setUser("sa");
        info.setPassword("");
        try (Connection fromDriver = DatamartUtils.createConnection(info)) {
            assertEquals("jdbc:hsqldb:mem:service", fromDriver.getMetaData().getURL());
        }

        Object token = new Object();
        // A fresh registry owned by the token, which the contributions below pass as their key.
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        IContributor contributor = ContributorFactorySimple.createContributor("org.talend.dataprofiler.datamart");
        // The plugin descriptor from the classpath and the service XML are added as contributions
        // of the same contributor.
        registry.addContribution(getClass().getResourceAsStream("/plugin.xml"), contributor, false, "plugin.xml", null, token);
        registry.addContribution(new ByteArrayInputStream(EXTENSION.getBytes(StandardCharsets.UTF_8)), contributor, false,
                "service.xml", null, token);
        // From here on this is the platform's default registry, so DatamartUtils finds the
        // contributed service.
        RegistryFactory.setDefaultRegistryProvider(() -> registry);

        try (Connection own = DriverManager.getConnection("jdbc:hsqldb:mem:service", "sa", "")) {
            ContributedService.given = own;
            // With the registry set, the service's connection is returned instead of one from the
            // driver, and the service received the same settings object.
            assertSame(own, DatamartUtils.createConnection(info));
            assertSame(info, ContributedService.asked);
        }
        IDatamartService service = DatamartServiceRegister.getDefault().getService(IDatamartService.class);
        assertNotNull(service);
        // A second lookup returns the same service instance.
        assertSame(service, DatamartServiceRegister.getDefault().getService(IDatamartService.class));
        SnowflakeDatamartInfo snowflake = new SnowflakeDatamartInfo();
        snowflake.setAccount("acme");
        // The token comes from the contributed service, built from the account.
        assertEquals("token-acme", DatamartUtils.generateToken(snowflake));
        // A type that no contribution provides makes the lookup throw.
        assertThrows(RuntimeException.class, () -> DatamartServiceRegister.getDefault().getService(Runnable.class));
    }
}
