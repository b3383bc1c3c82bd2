/*
 * Turns Facebook interstitial callbacks for one load into mediation and analytics events. A load
 * stores the InterstitialAd and reports success, and an error reports failure. Display, dismiss
 * and click events go to AdManager. Most callbacks also log a total count through Analytics.
 */
package com.hello.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hello.ads.external.common.Analytics;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.record.FacebookInterstitialAd;
import com.hello.ads.internal.mediation.support.AdNetworkChecker;
import com.hello.ads.internal.mediation.tracking.AdManager;

final class InterstitialListener implements InterstitialAdListener {
    final FacebookInterstitialLoader loader;
    final FacebookInterstitialAd adRecord;
    final AdLoadListener listener;
    final Context context;
    final InterstitialAd ad;

    InterstitialListener(FacebookInterstitialLoader loader, FacebookInterstitialAd adRecord, AdLoadListener listener, Context context, InterstitialAd ad) {
        this.loader = loader;
        this.adRecord = adRecord;
        this.listener = listener;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The second argument is true when the record is not in test mode.
        Analytics.logEvent("fb_total_display_count", !this.adRecord.isTestMode());
        AdManager.onAdShown(this.adRecord);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdManager.onAdDismissed(this.adRecord);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The listener learns of the failure first; after that, only code 1002 also goes to
        // AdNetworkChecker.handleNetworkError, and every code is logged as text.
        this.listener.onAdFailed(this.loader, this.adRecord, "" + error.getErrorCode());
        if (error.getErrorCode() == 1002) {
            AdNetworkChecker.handleNetworkError(this.context);
        }
        Analytics.logEvent("fb_total_error_count", "" + error.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Stores the InterstitialAd held since construction, not the callback's Ad argument, and
        // does so before reporting the load.
        this.adRecord.setAd(this.ad);
        this.listener.onAdLoaded(this.loader, this.adRecord);
        Analytics.logEvent("fb_total_loaded_count");
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.onAdClicked(this.adRecord);
        Analytics.logEvent("fb_total_click_count");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
