package com.hello.ads.internal.mediation.tracking;

import com.hello.ads.internal.loader.callback.AdListener;
import com.hello.ads.internal.mediation.base.AdSlot;

// SKELETON: the ads work fills this in.
public final class AdManager {

    public static void requestAd(int slot, AdListener listener) {
    }

    public static void onAdClicked(AdSlot slot) {
    }

    public static void onAdShown(AdSlot slot) {
    }

    public static void onAdDismissed(AdSlot slot) {
    }
}
