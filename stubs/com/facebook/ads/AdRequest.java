// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no network, only what the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a load on the main thread, as the SDK does: an error for an empty placement id, else
 * loaded.
 */
final class AdRequest {
    // The SDK's code for an internal error.
    static final int INTERNAL_ERROR_CODE = 2001;
    static final Handler handler = new Handler(Looper.getMainLooper());

    static void load(final Ad ad, final String placementId, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, new AdError(INTERNAL_ERROR_CODE));
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
