package com.fennotix.android.browser;

import com.hello.ads.external.common.AdCleaner;
import com.fennotix.android.browser.view.UiHandler;

public final class SplashWaitTask implements Runnable {
    final SplashActivity activity;

    SplashWaitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A splash left by Back stops waiting and opens nothing.
        if (this.activity.isFinishing()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The timeout applies only once a non-zero start time is set. After 60000 ms (one minute)
        // the splash stops waiting and moves on.
        if ((SplashActivity.getStartTime(this.activity) != 0) && (now - SplashActivity.getStartTime(this.activity)) > 60000L) {
            UiHandler.mainHandler.removeCallbacksAndMessages(this);
            SplashActivity.openNextScreenOf(activity);
            return;
        }
        if (AdCleaner.isAdPending(this.activity.getApplicationContext())) {
            // While an ad is pending, this task checks again every 200 ms.
            UiHandler.mainHandler.postDelayed(this, 200L);
        } else {
            // 尝试载入缓存的广告
            UiHandler.mainHandler.postDelayed(new AdCacheWaitTask(this), 1200L);
        }

    }
}
