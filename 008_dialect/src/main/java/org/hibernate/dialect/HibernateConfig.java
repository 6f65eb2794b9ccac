/*
 * Loads oscarHibernate.properties once, when the class initializes, into a shared static
 * Properties object. It finds the file next to the code source that holds this class: beside the
 * jar, or in the parent of a class directory. A missing or unreadable file leaves the properties
 * empty.
 */
package org.hibernate.dialect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

public class HibernateConfig {
	public static Properties configProp = new Properties();
	static {
		FileInputStream fis = null;
		try {
			URL url = HibernateConfig.class.getProtectionDomain().getCodeSource().getLocation();
			URI uri = url.toURI();
			String path = uri.getPath();
			if (path != null) {
				// The trailing separator is cut so that the ".jar" check and the last-slash cut
				// see the real name.
				if (path.endsWith("/") || path.endsWith("\\")) path = path.substring(0, path.length() -1);
				String fullPath;
				if (path.endsWith(".jar")) {
					int lastDirSlashIndex = path.lastIndexOf("/");
					// For example, "/opt/app/lib/x.jar" becomes "/opt/app/lib".
					if (lastDirSlashIndex != -1) path = path.substring(0, lastDirSlashIndex);
					fullPath = path + File.separator + "oscarHibernate.properties";
				}
				else {
					fullPath = path + File.separator + ".." + File.separator + "oscarHibernate.properties";
				}
				File file = new File(fullPath);
				if (file.exists()) {
					fis = new FileInputStream(file);
					configProp.load(fis);
				}
			}
		} catch(Exception e) {
			// a missing or unreadable properties file leaves configProp empty
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				// the properties are already loaded or left empty
			}
		}
	}
}
