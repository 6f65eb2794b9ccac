// Stands in for the maker's i18n library: only the members that 002_org calls.
package org.talend.commons.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the plug-ins' message classes: looks a key up in the plug-in's bundle.
 */
public abstract class MessagesCore {

    /**
     * Gets the text of the key, or the key between "!" marks when the bundle lacks it.
     */
    public static String getString(String key, String pluginId, ResourceBundle resourceBundle) {
        try {
            return resourceBundle.getString(key);
        } catch (MissingResourceException e) {
            return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Gets the text of the key with {0}, {1}... replaced by the arguments.
     */
    public static String getString(String key, String pluginId, ResourceBundle resourceBundle, Object... args) {
        return MessageFormat.format(getString(key, pluginId, resourceBundle), args);
    }
}
