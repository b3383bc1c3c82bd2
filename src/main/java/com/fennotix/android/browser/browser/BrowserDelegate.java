/*
 * Connects the browser activity to its TabsManager and preferences. It sets desktop mode on the
 * current tab, asks the activity to show a tab chosen by index, and on pause runs BrowserSyncTask
 * only when there is a current tab. The static accessors let helper classes reach the current tab
 * and the preferences.
 */
package com.fennotix.android.browser.browser;

import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.preference.PreferenceManager;

/**
 * The presenter between the browser activity and its tabs.
 */
public final class BrowserDelegate {
    private final BrowserActivity view;
    private final TabsManager tabsManager;
    private final PreferenceManager preferences;

    public BrowserDelegate(BrowserActivity view, TabsManager tabsManager, PreferenceManager preferences) {
        this.view = view;
        this.tabsManager = tabsManager;
        this.preferences = preferences;
    }

    /**
     * The current tab.
     */
    static BrowserTabView getTabView(BrowserDelegate delegate) {
        return delegate.tabsManager.getCurrentTab();
    }

    static PreferenceManager getPreferences(BrowserDelegate delegate) {
        return delegate.preferences;
    }

    public void applyBrowserSetting(boolean desktopMode) {
        // Needs a current tab: getTabView returns null when the manager's current index is out of
        // range.
        getTabView(this).setDesktopMode(desktopMode);
    }

    public void switchToTab(int index) {
        // The index must name an open tab, because getTabAt returns null for anything else.
        view.showTab(tabsManager.getTabAt(index));
    }

    /**
     * Pauses the current tab and re-applies the settings when the activity pauses.
     */
    public void onPause() {
        if (getTabView(this) != null) {
            new BrowserSyncTask(this).run();
        }
    }
}
