/*
 * A runnable that sets the drawer returned by getRightDrawer inside drawer_layout to
 * LOCK_MODE_UNLOCKED, so it can be swiped open again. UnlockDrawerRunnable does the same for the
 * other drawer.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v4.widget.DrawerLayout;

import com.fennotix.android.browser.R;

final class UnlockAltDrawerRunnable implements Runnable {
    final BrowserActivity activity;

    UnlockAltDrawerRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, BrowserActivity.getRightDrawer(this.activity));
    }
}
