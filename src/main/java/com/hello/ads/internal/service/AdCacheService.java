package com.hello.ads.internal.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;

import com.hello.ads.internal.ad.callback.AdCallback;
import com.hello.ads.internal.mediation.tracking.AdManager;

// SKELETON: the ads work fills this in.
public class AdCacheService extends Service {

    public static void loadAd(int slot) {
    }

    public static boolean showAd(int slot, Context context, AdCallback callback) {
        return false;
    }

    public static boolean showAdInto(int slot, FrameLayout container) {
        return false;
    }

    public static AdManager getAdManager() {
        return null;
    }

    public static void releaseAd(int slot) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
