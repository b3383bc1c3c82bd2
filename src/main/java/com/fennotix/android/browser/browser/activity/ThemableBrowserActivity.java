/*
 * Creates the PreferenceManager and switches to the dark style when the theme preference is 1,
 * both before the activity itself is created. Subclasses can therefore use preferenceManager in
 * their own onCreate once they have called super.
 */
package com.fennotix.android.browser.browser.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.preference.PreferenceManager;

/**
 * Sets the preference manager and the theme the preferences choose before the content is made.
 */
public abstract class ThemableBrowserActivity extends AppCompatActivity {
    PreferenceManager preferenceManager;

    public static PreferenceManager getPreferenceManager(ThemableBrowserActivity activity) {
        return activity.preferenceManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The next line reads the manager back from preferenceManager. setTheme must come before
        // super.onCreate, or the style would not apply to this activity.
        ThemableActivityHelper.setPreferenceManager(this, new PreferenceManager(this));
        if (preferenceManager.getTheme() == 1) {
            setTheme(R.style.AppTheme_Dark);
        }
        super.onCreate(savedInstanceState);
    }
}
