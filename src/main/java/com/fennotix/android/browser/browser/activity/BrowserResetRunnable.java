/*
 * A runnable that calls reset with a null argument on the browser activity it holds.
 */
package com.fennotix.android.browser.browser.activity;

final class BrowserResetRunnable implements Runnable {
    final BrowserActivity activity;

    BrowserResetRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        this.activity.reset(null);
    }
}
