package com.hello.ads.internal.mediation.tracking;

import com.hello.ads.external.common.Analytics;
import com.hello.ads.internal.ad.callback.AdCallback;
import com.hello.ads.internal.loader.callback.AdListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.service.AdCacheService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the shows and clicks of each slot and passes clicks and dismissals to the listener that
 * asked last for the slot. A dismissal also completes the callback waiting on the shown ad.
 */
public final class AdManager {
    private static final Map<Integer, AdListener> listeners = new ConcurrentHashMap<>();
    private static final Map<Integer, AdCallback> callbacks = new ConcurrentHashMap<>();

    // Also asks the cache for the slot, which loads it again once it has been shown and released.
    public static void requestAd(int slot, AdListener listener) {
        listeners.put(slot, listener);
        AdCacheService.loadAd(slot);
    }

    // Set by AdCacheService.showAd just before the slot's ad is shown.
    public static void setAdCallback(int slot, AdCallback callback) {
        callbacks.put(slot, callback);
    }

    public static void onAdClicked(AdSlot slot) {
        Analytics.logEvent("ad_click_count", String.valueOf(slot.getSlotId()));
        notifyListener(slot);
    }

    public static void onAdShown(AdSlot slot) {
        Analytics.logEvent("ad_show_count", String.valueOf(slot.getSlotId()));
    }

    public static void onAdDismissed(AdSlot slot) {
        notifyListener(slot);
        AdCallback callback = callbacks.remove(slot.getSlotId());
        if (callback != null) {
            callback.onComplete();
        }
    }

    private static void notifyListener(AdSlot slot) {
        AdListener listener = listeners.get(slot.getSlotId());
        if (listener != null) {
            listener.onAdEvent();
        }
    }
}
