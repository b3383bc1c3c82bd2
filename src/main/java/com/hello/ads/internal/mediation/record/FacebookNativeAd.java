package com.hello.ads.internal.mediation.record;

import com.facebook.ads.NativeAd;
import com.hello.ads.internal.mediation.base.AdSlot;

/**
 * A slot with its loaded Facebook native ad.
 */
public final class FacebookNativeAd extends AdSlot {
    private NativeAd ad;

    public FacebookNativeAd(AdSlot adSlot) {
        super(adSlot);
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }
}
