package com.fennotix.android.browser.browser.activity;

import android.support.v7.app.AppCompatActivity;

import com.fennotix.android.browser.preference.PreferenceManager;

// SKELETON: the browser work fills this in.
public abstract class ThemableBrowserActivity extends AppCompatActivity {
    PreferenceManager preferenceManager;
}
