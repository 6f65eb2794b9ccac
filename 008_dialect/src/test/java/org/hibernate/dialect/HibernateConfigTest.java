/*
 * Checks that HibernateConfig.configProp is read from oscarHibernate.properties in the parent of
 * the class's code-source folder. The first test writes that file beside the real class folder
 * before the class is first used. The second copies the class into a path that contains a space
 * and loads it through an isolated loader, so its static initialisation runs again on that copy.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
			// Deleting in finally keeps the file from staying beside the build output when the
			// assertion fails.
			Files.delete(properties.toPath());
		}
	}

	@Test
	void loadsThePropertiesBesideAClassFolderWhosePathHasASpace(@TempDir Path folder) throws Exception {
		Path classes = folder.resolve("with space").resolve("classes");
		Path copy = classes.resolve("org/hibernate/dialect/HibernateConfig.class");
		Files.createDirectories(copy.getParent());
		Files.copy(HibernateConfig.class.getResourceAsStream("HibernateConfig.class"), copy);
		Files.writeString(classes.resolveSibling("oscarHibernate.properties"), "hibernate.dialect=org.hibernate.dialect.OscarDialect\n");
		// A null parent stops delegation to the test class path, so this loader defines
		// HibernateConfig from the copy.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toUri().toURL() }, null)) {
			Properties properties = (Properties) loader.loadClass(HibernateConfig.class.getName()).getField("configProp").get(null);
			assertEquals("org.hibernate.dialect.OscarDialect", properties.getProperty("hibernate.dialect"));
		}
	}
}
