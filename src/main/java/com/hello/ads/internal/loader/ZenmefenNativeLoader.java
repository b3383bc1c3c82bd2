package com.hello.ads.internal.loader;

import android.content.Context;

import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.support.AdNetworkChecker;
import com.hello.ads.internal.mediation.support.KukluBinderRenderer;
import com.zenmefen.nativeads.ZenmefenNative;

/**
 * Loads a Zenmefen native ad for the slot's placement id; it is rendered by a KukluBinderRenderer.
 */
public final class ZenmefenNativeLoader extends BaseAdLoader {
    public ZenmefenNativeLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void loadAd(final Context context, final AdLoadListener listener) {
        // Offline, the load fails at once and without a record, as the Facebook native one does.
        if (!AdNetworkChecker.isAvailable(context)) {
            listener.onAdFailed(ZenmefenNativeLoader.this);
            return;
        }
        ZenmefenNative zenmefenNative = new ZenmefenNative(context, this.adSlot.getPlacementId(),
                new KukluBinderRenderer());
        zenmefenNative.load(new ZenmefenNativeListener(ZenmefenNativeLoader.this, listener));
    }

    @Override
    public long getTimeoutMillis() {
        return 15000;
    }
}
