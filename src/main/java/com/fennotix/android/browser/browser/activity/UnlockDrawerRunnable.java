/*
 * A runnable that sets the drawer returned by getLeftDrawer inside drawer_layout to
 * LOCK_MODE_UNLOCKED. This undoes LockDrawerRunnable's locked-closed mode, so swipes open the
 * drawer again.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v4.widget.DrawerLayout;

import com.fennotix.android.browser.R;

final class UnlockDrawerRunnable implements Runnable {
    final BrowserActivity activity;

    UnlockDrawerRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, BrowserActivity.getLeftDrawer(this.activity));
    }
}
