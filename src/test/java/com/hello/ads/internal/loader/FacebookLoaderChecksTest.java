/*
 * Checks the guard steps the three Facebook loaders take around a request. A listener keeps only
 * the last outcome as a string: loaded, the failure reason, or offline for the failure without a
 * reason. A placement with another app id is rejected with one fixed reason, and a disconnected
 * network fails the native and interstitial loaders at once. The listeners pass SDK error codes on
 * as the reason, and entries under the AdNetworkChecker log tag show which codes go to
 * network-error handling.
 */
package com.hello.ads.internal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.record.FacebookInterstitialAd;
import com.hello.ads.internal.mediation.record.FacebookNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoaderChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot 12 with placement 1234567890_12; the foreign slot below differs only in its placement
     * id.
     */
    private final AdSlot slot = new AdSlot(12, "facebook_native", "1234567890_12", false);

    static final class Outcome implements AdLoadListener {
        /**
         * Null until a callback runs, so null means the load has not reported yet.
         */
        String result;

        @Override
        public void onAdLoaded(BaseAdLoader loader, Object adResult) {
            result = "loaded";
        }

        @Override
        public void onAdFailed(BaseAdLoader loader, AdSlot adSlot, String reason) {
            result = reason;
        }

        @Override
        public void onAdFailed(BaseAdLoader loader) {
            result = "offline";
        }
    }

    /**
     * Reads the result right after loadAd returns, without idling the looper, so only outcomes
     * reported synchronously show up.
     */
    private String load(BaseAdLoader loader) {
        Outcome outcome = new Outcome();
        loader.loadAd(app, outcome);
        return outcome.result;
    }

    @Test
    public void placementOfAnotherAppIdFailsBeforeAnyRequest() {
        AdSlot foreign = new AdSlot(12, "facebook_native", "999_12", false);
        // All three loaders fail synchronously with the same reason, before any request.
        assertEquals("facebook_app_id不一致！", load(new FacebookBannerLoader(foreign)));
        assertEquals("facebook_app_id不一致！", load(new FacebookInterstitialLoader(foreign)));
        assertEquals("facebook_app_id不一致！", load(new FacebookNativeLoader(foreign)));
    }

    @Test
    public void offlineNativeAndInterstitialFailAtOnceTheBannerStillAsks() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // A WiFi network in the DISCONNECTED state makes the connectivity check fail.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("offline", load(new FacebookNativeLoader(slot)));
        assertEquals("offline", load(new FacebookInterstitialLoader(slot)));
        Outcome banner = new Outcome();
        new FacebookBannerLoader(slot).loadAd(app, banner);
        // The banner loader skips that check: nothing has been reported when loadAd returns, and
        // it reports loaded only after idling.
        assertNull(banner.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", banner.result);
    }

    @Test
    public void errorCode1002AlsoGoesToNetworkErrorHandling() {
        Outcome outcome = new Outcome();
        FacebookNativeAd nativeRecord = new FacebookNativeAd(slot);
        NativeListener nativeListener = new NativeListener(new FacebookNativeLoader(slot), outcome, nativeRecord, app);
        InterstitialListener interstitialListener = new InterstitialListener(new FacebookInterstitialLoader(slot),
                new FacebookInterstitialAd(slot), outcome, app, null);
        // Code 1001 is passed on as the reason without an AdNetworkChecker log; 1002 from either
        // listener is passed on too and logs once each, so there are two entries.
        nativeListener.onError(null, new AdError(1001));
        assertEquals("1001", outcome.result);
        assertTrue(ShadowLog.getLogsForTag("AdNetworkChecker").isEmpty());
        nativeListener.onError(null, new AdError(1002));
        interstitialListener.onError(null, new AdError(1002));
        assertEquals("1002", outcome.result);
        assertEquals(2, ShadowLog.getLogsForTag("AdNetworkChecker").size());
    }
}
