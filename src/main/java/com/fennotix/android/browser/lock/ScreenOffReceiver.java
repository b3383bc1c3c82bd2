/*
 * On each screen-off broadcast, shows LockScreen only while AdConfig reports the lock as enabled
 * and the overlay permission is granted; otherwise the broadcast is ignored.
 */
package com.fennotix.android.browser.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hello.ads.external.common.AdConfig;

/**
 * Registered by LockManager.init for screen-off only.
 */
final class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AdConfig.isLockEnabled(context) && LockManager.isPermissionGranted(context)) {
            LockScreen.show(context);
        }
    }
}
