/*
 * A runnable that shows again the tab at the tabs manager's current index by handing that tab to
 * showTab.
 */
package com.fennotix.android.browser.browser.activity;

final class RestoreTabRunnable implements Runnable {
    final BrowserActivity activity;

    RestoreTabRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        this.activity.showTab(BrowserActivity.getTabsManager(this.activity).getTabAt(BrowserActivity.getTabsManager(this.activity).getCurrentIndex()));
    }
}
