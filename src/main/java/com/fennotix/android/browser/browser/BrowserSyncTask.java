package com.fennotix.android.browser.browser;

public final class BrowserSyncTask extends com.anthonycr.a.c {
    final BrowserDelegate owner;

    BrowserSyncTask(BrowserDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // The tab view is paused first. Theme and settings are then read fresh from preferences
        // and reapplied.
        BrowserDelegate.getTabView(this.owner).onPause();
        BrowserDelegate.getTabView(this.owner).setTheme(BrowserDelegate.getPreferences(this.owner).getTheme());
        this.owner.applyBrowserSetting(BrowserDelegate.getPreferences(this.owner).getBrowserSetting());
    }
}
