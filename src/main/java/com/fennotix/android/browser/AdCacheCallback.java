package com.fennotix.android.browser;

import com.hello.ads.internal.ad.callback.AdCallback;

final class AdCacheCallback implements AdCallback {
    final AdCacheWaitTask waiter;

    AdCacheCallback(AdCacheWaitTask waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void onComplete() {
        // The next screen opens only after the ad reports completion.
        SplashActivity.openNextScreenOf(this.waiter.waiter.activity);
    }
}
