/*
 * Relays Facebook banner callbacks for one load request to the mediation layer: a load stores the
 * Ad in the record and reports success, an error reports failure with the error code as text, and
 * a click goes to AdManager.
 */
package com.hello.ads.internal.loader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.record.FacebookBannerAd;
import com.hello.ads.internal.mediation.tracking.AdManager;

final class BannerAdListener implements AdListener {
    final FacebookBannerLoader loader;
    final AdLoadListener listener;
    final FacebookBannerAd adRecord;

    BannerAdListener(FacebookBannerLoader loader, AdLoadListener listener, FacebookBannerAd adRecord) {
        this.loader = loader;
        this.listener = listener;
        this.adRecord = adRecord;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.onAdClicked(this.adRecord);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Ad is stored first so the record already holds it when the listener is told of the
        // load.
        this.adRecord.setAd(ad);
        this.listener.onAdLoaded(this.loader, this.adRecord);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        this.listener.onAdFailed(this.loader, this.adRecord, "" + error.getErrorCode());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
