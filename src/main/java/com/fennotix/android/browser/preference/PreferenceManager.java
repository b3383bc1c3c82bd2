package com.fennotix.android.browser.preference;

// SKELETON: the browser work fills this in.
public class PreferenceManager {
}
