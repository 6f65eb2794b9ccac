/*
 * Finds and caches IDatamartService implementations contributed through the datamartService
 * extension point. One shared instance reads the extension registry lazily. For a requested class
 * it takes the first valid element whose serviceId ends that class's name and whose created object
 * is an instance of the class. Found services are kept per class, so later calls skip the
 * registry.
 */
package org.talend.dataprofiler.datamart;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class DatamartServiceRegister {

    private static DatamartServiceRegister instance = new DatamartServiceRegister();

    public static DatamartServiceRegister getDefault() {
        return instance;
    }

    /**
     * Static and filled on first use; if no extension registry exists it stays null, and the read
     * is tried again on the next call.
     */
    private static IConfigurationElement[] configurationElements = null;

    private IConfigurationElement[] getConfigurationElements() {
        if (configurationElements == null) {
            IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
            configurationElements = extensionRegistry == null ? null : extensionRegistry
                    .getConfigurationElementsFor("org.talend.dataprofiler.datamart.datamartService");
        }
        return configurationElements;
    }

    private Map<Class, IDatamartService> services = new HashMap<>();

    /**
     * Returns true when the class is already cached or can be found now, and caches what it finds.
     * Returns false, without throwing, when nothing matches or no registry exists.
     */
    public boolean isServiceRegistered(Class klass) {
        IDatamartService service = services.get(klass);
        if (service == null) {
            service = findService(klass);
            if (service == null) {
                return false;
            }
            services.put(klass, service);
        }
        return true;
    }

    /**
     * Looks up the extension whose service id ends the given class name and returns it if it is an instance of
     * that class.
     */
    private IDatamartService findService(Class klass) {
        String key = klass.getName();
        IConfigurationElement[] configElements = getConfigurationElements();
        if (configElements != null) {
            for (IConfigurationElement element : configElements) {
                if (element.isValid()) {
                    String id = element.getAttribute("serviceId");
                    // Suffix match: for a class a.b.FooService, a serviceId of FooService or
                    // b.FooService both match, so a short id can match several classes. A match
                    // whose object is not an instance of the class is skipped and the loop goes
                    // on.
                    if (key.endsWith(id)) {
                        try {
                            Object object = element.createExecutableExtension("class");
                            if (klass.isInstance(object)) {
                                return (IDatamartService) object;
                            }
                        } catch (CoreException e) {
                            // A failed creation is printed, and the loop moves on to the next
                            // element.
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public IDatamartService getService(Class klass) {
        IDatamartService service = services.get(klass);
        // Unlike isServiceRegistered, this throws when the registry exists but nothing matches,
        // and returns null when there is no registry at all.
        if (service == null && getConfigurationElements() != null) {
            service = findService(klass);
            if (service == null) {
                throw new RuntimeException("Service not registered: " + klass.getName());
            }
            services.put(klass, service);
        }
        return service;
    }
}
