package com.fennotix.android.browser.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;

/**
 * Shows the lock screen on each screen-off while the lock setting is on and the overlay permission
 * is granted.
 */
public final class LockManager {

    static LockManager instance;
    private ScreenOffReceiver receiver;

    // The receiver is registered once, on the application context.
    public static void init(Context context) {
        LockManager manager = getInstance();
        if (manager.receiver == null) {
            manager.receiver = new ScreenOffReceiver();
            context.getApplicationContext().registerReceiver(manager.receiver,
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    public static LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    // The overlay permission; before Android 6.0 it is granted at install.
    public static boolean isPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public void requestPermission(Context context) {
        Intent intent = new Intent(context, LockStartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
