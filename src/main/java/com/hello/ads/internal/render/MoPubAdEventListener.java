package com.hello.ads.internal.render;

import android.view.View;

import com.hello.ads.internal.mediation.tracking.AdManager;
import com.mopub.nativeads.NativeAd;

/**
 * A click on a bound MoPub ad is reported for the view's slot.
 */
final class MoPubAdEventListener implements NativeAd.MoPubNativeEventListener {
    final MoPubNativeView view;

    MoPubAdEventListener(MoPubNativeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View adView) {
        AdManager.onAdClicked(this.view.adSlot);
    }
}
