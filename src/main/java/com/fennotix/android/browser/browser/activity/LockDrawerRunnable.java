/*
 * A runnable that locks the drawer returned by getLeftDrawer closed inside drawer_layout, so it
 * cannot be swiped open until UnlockDrawerRunnable sets LOCK_MODE_UNLOCKED again.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v4.widget.DrawerLayout;

import com.fennotix.android.browser.R;

final class LockDrawerRunnable implements Runnable {
    final BrowserActivity activity;

    LockDrawerRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, BrowserActivity.getLeftDrawer(this.activity));
    }
}
