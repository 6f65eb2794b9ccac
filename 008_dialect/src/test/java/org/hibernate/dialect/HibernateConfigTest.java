package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class HibernateConfigTest {

	@Test
	void loadsThePropertiesBesideTheClassFolder() throws Exception {
		// Naming the class does not initialise it, so the file is in place before it loads.
		File classes = new File(HibernateConfig.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File properties = new File(classes.getParentFile(), "oscarHibernate.properties");
		Files.writeString(properties.toPath(), "hibernate.dialect=org.hibernate.dialect.OscarDialect\n");
		try {
			assertEquals("org.hibernate.dialect.OscarDialect", HibernateConfig.configProp.getProperty("hibernate.dialect"));
		} finally {
			Files.delete(properties.toPath());
		}
	}
}
