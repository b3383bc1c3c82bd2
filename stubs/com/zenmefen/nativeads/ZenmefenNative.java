// Stand-in for the Zenmefen native ads SDK (com.zenmefen.nativeads): no network, only what the app calls.
package com.zenmefen.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One request for a placement: reported on the main thread, an error for an empty placement id,
 * else an ad rendered by the given renderer.
 */
public class ZenmefenNative {
    public interface LoadListener {
        void onLoaded(ad ad);

        void onFailed(String reason);
    }

    private final Context context;
    private final String placementId;
    private final r renderer;

    public ZenmefenNative(Context context, String placementId, r renderer) {
        this.context = context;
        this.placementId = placementId;
        this.renderer = renderer;
    }

    public void load(final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onFailed("empty placement id");
                } else {
                    listener.onLoaded(new ad(context, placementId, renderer));
                }
            }
        });
    }
}
