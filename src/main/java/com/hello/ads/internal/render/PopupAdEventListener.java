package com.hello.ads.internal.render;

import android.view.View;

import com.hello.ads.internal.mediation.tracking.AdManager;
import com.zenmefen.nativeads.AdEventListener;

/**
 * A click on the popup's ad is reported for the popup's slot.
 */
final class PopupAdEventListener implements AdEventListener {
    final PopupNativeView view;

    PopupAdEventListener(PopupNativeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View adView) {
        AdManager.onAdClicked(this.view.adSlot);
    }
}
