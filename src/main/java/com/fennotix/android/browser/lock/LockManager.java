package com.fennotix.android.browser.lock;

import android.content.Context;

// SKELETON: the lock work fills this in.
public final class LockManager {

    public static void init(Context context) {
    }

    public static LockManager getInstance() {
        return null;
    }

    public static boolean isPermissionGranted(Context context) {
        return false;
    }

    public void requestPermission(Context context) {
    }
}
