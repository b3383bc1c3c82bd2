/*
 * Adapts MoPub's network listener callbacks to AdLoadListener. It passes the owning loader with
 * each result, so the receiver can tell which slot's load ended.
 */
package com.hello.ads.internal.loader;

import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Forwards the MoPub load result to the load listener; the loaded NativeAd is the result.
 */
final class MoPubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
    final MoPubNativeLoader loader;
    final AdLoadListener listener;

    MoPubNativeListener(MoPubNativeLoader loader, AdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        this.listener.onAdLoaded(this.loader, nativeAd);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // The failure is reported with the loader's own slot, and the error code's text becomes
        // the reason.
        this.listener.onAdFailed(this.loader, this.loader.adSlot, errorCode.toString());
    }
}
