package com.hello.ads.internal.render;

import android.view.View;

import com.hello.ads.internal.mediation.tracking.AdManager;
import com.zenmefen.nativeads.AdEventListener;

/**
 * A click on a bound Zenmefen ad is reported for the view's slot.
 */
final class ZenmefenAdEventListener implements AdEventListener {
    final ZenmefenNativeView view;

    ZenmefenAdEventListener(ZenmefenNativeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View adView) {
        AdManager.onAdClicked(this.view.adSlot);
    }
}
