/*
 * Reads browser settings from the private "settings" SharedPreferences file. Each getter returns
 * the stored value, or its default when the key was never written.
 */
package com.fennotix.android.browser.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The browser settings, kept in the "settings" SharedPreferences file.
 */
public class PreferenceManager {
    /**
     * These are the values stored under ad_block_source; a setting that was never written reads as
     * AD_BLOCK_ASSETS.
     */
    public static final int AD_BLOCK_OFF = 0;
    public static final int AD_BLOCK_ASSETS = 1;
    public static final int AD_BLOCK_HOSTS = 2;

    private final SharedPreferences prefs;

    public PreferenceManager(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getCookiesEnabled() {
        return prefs.getBoolean("cookies", true);
    }

    public boolean getIncognitoCookiesEnabled() {
        // Defaults to false, unlike getCookiesEnabled, which defaults to true.
        return prefs.getBoolean("incognito_cookies", false);
    }

    /**
     * 0 light, 1 dark.
     */
    public int getTheme() {
        return prefs.getInt("theme", 0);
    }

    /**
     * The desktop-mode flag.
     */
    public boolean getBrowserSetting() {
        return prefs.getBoolean("desktop_mode", false);
    }

    /**
     * Toolbar colour from the page icon.
     */
    public boolean getColorModeEnabled() {
        return prefs.getBoolean("color_mode", true);
    }

    /**
     * One of AD_BLOCK_OFF, AD_BLOCK_ASSETS, AD_BLOCK_HOSTS.
     */
    public int getAdBlockSource() {
        // Returns whatever int is stored; nothing here checks that it is one of the three
        // constants.
        return prefs.getInt("ad_block_source", AD_BLOCK_ASSETS);
    }
}
