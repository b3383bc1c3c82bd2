package com.hello.ads.internal.mediation.base;

import android.content.Context;

/**
 * Loads the ad of one slot from the slot's network.
 */
public abstract class BaseAdLoader {
    public final AdSlot adSlot;

    public BaseAdLoader(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public boolean isTestMode() {
        return this.adSlot.isTestMode();
    }

    public abstract void loadAd(Context context, AdLoadListener listener);

    /**
     * How long a load counts as pending at most; natives are given longer.
     */
    public long getTimeoutMillis() {
        return 10000;
    }
}
