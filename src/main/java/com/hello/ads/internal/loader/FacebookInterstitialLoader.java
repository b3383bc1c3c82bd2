/*
 * Loads a Facebook interstitial for an ad slot after two gates: AdNetworkChecker must report the
 * network available, and the app id prefix of the placement id must equal
 * BrowserApp.remoteAppName. A failed gate reports onAdFailed and returns without making a request.
 * After both gates pass, it logs a Umeng request event and loads an InterstitialAd. Its
 * InterstitialListener receives the loader, the record, the listener, the context and the ad
 * itself.
 */
package com.hello.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.hello.ads.external.common.AdConfig;
import com.hello.ads.external.common.StringUtils;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.record.FacebookInterstitialAd;
import com.hello.ads.internal.mediation.support.AdNetworkChecker;
import com.fennotix.android.browser.BrowserApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class FacebookInterstitialLoader extends BaseAdLoader {
    public FacebookInterstitialLoader(AdSlot settings) {
        super(settings);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        if (!AdNetworkChecker.isAvailable(context)) {
            // This early failure uses the one-argument onAdFailed, because no record has been
            // created yet.
            listener.onAdFailed(FacebookInterstitialLoader.this);
            return;
        }

        String token = this.adSlot.getPlacementId();
        String curAppId = null;
        if (AdConfig.getAdPolicy(context) == 1 && StringUtils.isEmpty(token)) {
            token = "";

        }
        // the app id is the part of the placement id before the first '_'
        if (!StringUtils.isEmpty(token)) {
            String[] tokens = token.split("_");
            if (tokens.length > 0) {
                curAppId = tokens[0];
            }
        }
        // A placement id such as "__" splits into no parts, so the app id becomes "_", which is
        // then compared with remoteAppName.
        if (curAppId == null) curAppId = "_";
        final FacebookInterstitialAd adRecord = new FacebookInterstitialAd(this.adSlot);
        if (!BrowserApp.remoteAppName.equals(curAppId)) {
            if (listener != null) {
                listener.onAdFailed(FacebookInterstitialLoader.this, adRecord, "facebook_app_id不一致！");
            }
            return;
        }

        String udpMessage;
        InterstitialAd fbAd;
        if (this.isTestMode()) {
            fbAd = new InterstitialAd(BrowserApp.appCtx, token);
            udpMessage = "1_" + BrowserApp.appCtx.getPn() + "_" + curAppId;
        } else {
            fbAd = new InterstitialAd(BrowserApp.appCtx, token);
            udpMessage = "0_" + BrowserApp.appCtx.getPn() + "_" + curAppId;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pkgAndId", udpMessage);
        MobclickAgent.onEvent(context, "package_fbappid_req_count", map);
        // The InterstitialAd is passed in so the listener can store this typed instance when the
        // load succeeds.
        fbAd.setAdListener(new InterstitialListener(FacebookInterstitialLoader.this, adRecord, listener, context, fbAd));
        fbAd.loadAd();
    }
}
