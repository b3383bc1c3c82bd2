package com.fennotix.android.browser;

import com.hello.ads.internal.service.AdCacheService;

final class AdCacheWaitTask implements Runnable {
    final SplashWaitTask waiter;

    AdCacheWaitTask(SplashWaitTask waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        if (this.waiter.activity.isFinishing()) {
            return;
        }
        // If no cached ad can be shown, the next screen opens at once. Otherwise the callback
        // opens it.
        if (!AdCacheService.showAd(10, this.waiter.activity.getApplicationContext(), new AdCacheCallback(this))) {
            SplashActivity.openNextScreenOf(waiter.activity);
        }
    }
}
