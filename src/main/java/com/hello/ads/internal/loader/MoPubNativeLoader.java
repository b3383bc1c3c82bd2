package com.hello.ads.internal.loader;

import android.content.Context;

import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.support.AdNetworkChecker;
import com.hello.ads.internal.mediation.support.MoPubBinderRenderer;
import com.mopub.nativeads.MoPubNative;

/**
 * Loads a MoPub native ad for the slot's ad unit id; it is rendered by a MoPubBinderRenderer.
 */
public final class MoPubNativeLoader extends BaseAdLoader {
    public MoPubNativeLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        // Offline, the load fails at once and without a record, as the Facebook native one does.
        if (!AdNetworkChecker.isAvailable(context)) {
            listener.onAdFailed(MoPubNativeLoader.this);
            return;
        }
        MoPubNative moPubNative = new MoPubNative(context, this.adSlot.getPlacementId(),
                new MoPubNativeListener(MoPubNativeLoader.this, listener));
        moPubNative.registerAdRenderer(new MoPubBinderRenderer());
        moPubNative.makeRequest();
    }

    @Override
    public long getTimeoutMillis() {
        return 15000;
    }
}
