package com.hello.ads.internal.mediation.base;

/**
 * Told how a loader's load ended.
 */
public interface AdLoadListener {

    /**
     * The ad is loaded: a Facebook record holding it, or the network's native ad.
     */
    void onAdLoaded(BaseAdLoader loader, Object adResult);

    void onAdFailed(BaseAdLoader loader, AdSlot adSlot, String reason);

    /**
     * The load failed before a request was made (the device is offline).
     */
    void onAdFailed(BaseAdLoader loader);
}
