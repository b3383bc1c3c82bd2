package com.hello.ads.internal.mediation.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders a loaded ad of the slot: createView first, then bindAd for each ad.
 */
public abstract class BaseNativeView {
    public final AdSlot adSlot;
    protected final Context context;

    public BaseNativeView(AdSlot adSlot, Context context) {
        this.adSlot = adSlot;
        this.context = context;
    }

    public abstract View createView(ViewGroup parent);

    public abstract View bindAd(Object adResult);
}
