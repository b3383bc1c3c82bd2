package com.hello.ads.internal.loader;

import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.zenmefen.nativeads.ZenmefenNative;
import com.zenmefen.nativeads.ad;

/**
 * Forwards the Zenmefen load result to the load listener; the loaded ad is the result.
 */
final class ZenmefenNativeListener implements ZenmefenNative.LoadListener {
    final ZenmefenNativeLoader loader;
    final AdLoadListener listener;

    ZenmefenNativeListener(ZenmefenNativeLoader loader, AdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onLoaded(ad ad) {
        this.listener.onAdLoaded(this.loader, ad);
    }

    @Override
    public void onFailed(String reason) {
        this.listener.onAdFailed(this.loader, this.loader.adSlot, reason);
    }
}
