/*
 * Relays Facebook native ad callbacks for one load to the mediation layer and to Analytics. A load
 * stores the ad in the record and reports success, and an error reports failure and may trigger
 * network handling. A click goes to AdManager and is also counted.
 */
package com.hello.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.hello.ads.external.common.Analytics;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.record.FacebookNativeAd;
import com.hello.ads.internal.mediation.support.AdNetworkChecker;
import com.hello.ads.internal.mediation.tracking.AdManager;

final class NativeListener implements AdListener {
    final FacebookNativeLoader loader;
    final FacebookNativeAd adRecord;
    final Context context;

    NativeListener(FacebookNativeLoader loader, AdLoadListener listener, FacebookNativeAd adRecord, Context context) {
        this.loader = loader;
        this.listener = listener;
        this.adRecord = adRecord;
        this.context = context;
    }

    /**
     * Declared after the constructor, but because it is final it is still assigned there before
     * any callback can run.
     */
    final AdLoadListener listener;

    @Override
    public void onError(Ad ad, AdError error) {
        this.listener.onAdFailed(this.loader, this.adRecord, "" + error.getErrorCode());
        if (error.getErrorCode() == 1002) {
            AdNetworkChecker.handleNetworkError(this.context);
        }
        Analytics.logEvent("fb_total_error_count", "" + error.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast requires that this listener is attached only to a NativeAd, as
        // FacebookNativeLoader does.
        this.adRecord.setAd((NativeAd) ad);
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
