package org.talend.dataprofiler.datamart;

import java.util.ResourceBundle;

import org.talend.commons.i18n.MessagesCore;

public class Messages extends MessagesCore {

    public static final String PLUGIN_ID = "org.talend.dataprofiler.datamart"; //$NON-NLS-1$

    /**
     * Loaded when the class initializes. A missing bundle throws MissingResourceException, and the
     * class fails to load.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle("org.talend.dataprofiler.datamart.messages"); //$NON-NLS-1$

    /**
     * Gets a string for the given key from the resource bundle.
     * 
     * @param key
     * @return the string
     */
    public static String getString(String key) {
        return getString(key, PLUGIN_ID, resourceBundle);
    }

    /**
     * Gets a string for the given key from the resource bundle.
     * 
     * @param key
     * @return the string
     */
    public static String getString(String key, Object... objects) {
        // Calls with only a key pick the non-varargs overload above instead.
        return getString(key, PLUGIN_ID, resourceBundle, objects);
    }    
}
