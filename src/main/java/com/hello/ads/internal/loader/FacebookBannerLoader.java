/*
 * Starts a Facebook banner load for an ad slot, but only when the app id taken from the slot's
 * placement id equals BrowserApp.remoteAppName; otherwise it reports failure at once and makes no
 * request. On a match it logs a Umeng request event tagged with the test flag, the getPn value and
 * the app id. It then creates a 320x50 AdView and passes results to a BannerAdListener that shares
 * this loader, the listener and the new record.
 */
package com.hello.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hello.ads.external.common.AdConfig;
import com.hello.ads.external.common.StringUtils;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.record.FacebookBannerAd;
import com.fennotix.android.browser.BrowserApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class FacebookBannerLoader extends BaseAdLoader {
    public FacebookBannerLoader(AdSlot settings) {
        super(settings);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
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

        // Falls back to "_" when the placement id is empty or made only of underscores, because
        // "_".split("_") returns an empty array and so there is no first part.
        if (curAppId == null) curAppId = "_";
        final FacebookBannerAd adRecord = new FacebookBannerAd(this.adSlot);
        if (!BrowserApp.remoteAppName.equals(curAppId)) {
            if (listener != null) {
                listener.onAdFailed(FacebookBannerLoader.this, adRecord, "facebook_app_id不一致！");
            }
            return;
        }

        String udpMessage;
        AdView adView;
        if (this.isTestMode()) {
            adView = new AdView(BrowserApp.appCtx, token, AdSize.BANNER_320_50);
            // The event value joins the test flag, the getPn value and the app id with
            // underscores; for example, app id 123 in test mode gives "1_<getPn value>_123".
            udpMessage = "1_" + BrowserApp.appCtx.getPn() + "_" + curAppId;
        } else {
            adView = new AdView(BrowserApp.appCtx, token, AdSize.BANNER_320_50);
            udpMessage = "0_" + BrowserApp.appCtx.getPn() + "_" + curAppId;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pkgAndId", udpMessage);
        MobclickAgent.onEvent(context, "package_fbappid_req_count", map);
        adView.setAdListener(new BannerAdListener(FacebookBannerLoader.this, listener, adRecord));
        adView.loadAd();
    }
}
