package com.hello.ads.internal.mediation.record;

import com.facebook.ads.Ad;
import com.hello.ads.internal.mediation.base.AdSlot;

/**
 * A slot with its loaded Facebook banner (an AdView).
 */
public final class FacebookBannerAd extends AdSlot {
    private Ad ad;

    public FacebookBannerAd(AdSlot adSlot) {
        super(adSlot);
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }
}
