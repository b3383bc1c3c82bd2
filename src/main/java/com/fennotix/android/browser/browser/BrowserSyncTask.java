package com.fennotix.android.browser.browser;

import io.reactivex.functions.Action;

public final class BrowserSyncTask implements Action {
    final BrowserDelegate owner;

    BrowserSyncTask(BrowserDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The tab view is paused first. Theme and settings are then read fresh from preferences
        // and reapplied.
        BrowserDelegate.getTabView(this.owner).onPause();
        BrowserDelegate.getTabView(this.owner).setTheme(BrowserDelegate.getPreferences(this.owner).getTheme());
        this.owner.applyBrowserSetting(BrowserDelegate.getPreferences(this.owner).getBrowserSetting());
    }
}
