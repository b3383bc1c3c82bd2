package com.hello.ads.internal.mediation.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class AdNetworkChecker {
    private static final String TAG = "AdNetworkChecker";

    /**
     * True while the device is online.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A network error reported by an ad network is logged with whether the device is online.
     */
    public static void handleNetworkError(Context context) {
        Log.w(TAG, "ad network error, online: " + isAvailable(context));
    }
}
