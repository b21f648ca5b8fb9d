package com.brivarix.escapewildwest.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The items the player holds, kept apart for each part in preferences named after the part's
 * prefix.
 */
public class InventoryHelper {

    private static String partPrefix;

    public static void setPartPrefix(String prefix) {
        partPrefix = prefix;
    }

    /**
     * Removes the current part's items only.
     */
    public static void clear() {
        Preferences pref = Gdx.app.getPreferences(partPrefix + "_inventory");
        pref.clear();
        pref.flush();
    }
}
