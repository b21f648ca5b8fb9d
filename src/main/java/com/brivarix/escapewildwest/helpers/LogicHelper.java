package com.brivarix.escapewildwest.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's progress, kept apart for each part in preferences named after the part's prefix.
 */
public class LogicHelper {

    private static final String LAST_LOCATION_KEY = "last_location";

    private static String partPrefix;

    public static void setPartPrefix(String prefix) {
        partPrefix = prefix;
    }

    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(partPrefix + "_logic");
    }

    /**
     * Removes the current part's data only.
     */
    public static void clear() {
        Preferences pref = getPreferences();
        pref.clear();
        pref.flush();
    }

    /**
     * The class name of the scene the current part was last in, or null where it has none.
     */
    public static String getLastLocationClassName() {
        return getPreferences().getString(LAST_LOCATION_KEY, null);
    }

    public static void setLastLocationClassName(String className) {
        Preferences pref = getPreferences();
        pref.putString(LAST_LOCATION_KEY, className);
        pref.flush();
    }
}
