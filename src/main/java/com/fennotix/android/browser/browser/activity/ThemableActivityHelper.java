package com.fennotix.android.browser.browser.activity;

import com.fennotix.android.browser.preference.PreferenceManager;

/**
 * Injects the preference manager into a {@link ThemableBrowserActivity}.
 */
public final class ThemableActivityHelper {
    /**
     * Writes the field directly; no null check is made on preferenceManager.
     */
    public static void setPreferenceManager(ThemableBrowserActivity activity, PreferenceManager preferenceManager) {
        activity.preferenceManager = preferenceManager;
    }
}
