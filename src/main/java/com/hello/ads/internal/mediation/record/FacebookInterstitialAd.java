/*
 * Pairs a copy of a slot with its loaded Facebook interstitial. The ad is null until setAd is
 * called, and AdCacheService shows it through getAd.
 */
package com.hello.ads.internal.mediation.record;

import com.facebook.ads.InterstitialAd;
import com.hello.ads.internal.mediation.base.AdSlot;

/**
 * A slot with its loaded Facebook interstitial.
 */
public final class FacebookInterstitialAd extends AdSlot {
    private InterstitialAd ad;

    public FacebookInterstitialAd(AdSlot adSlot) {
        super(adSlot);
    }

    public InterstitialAd getAd() {
        return ad;
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }
}
