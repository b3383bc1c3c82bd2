package com.hello.ads.internal.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fennotix.android.browser.BrowserApp;
import com.hello.ads.external.common.AdCleaner;
import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.ad.callback.AdCallback;
import com.hello.ads.internal.loader.FacebookBannerLoader;
import com.hello.ads.internal.loader.FacebookInterstitialLoader;
import com.hello.ads.internal.loader.FacebookNativeLoader;
import com.hello.ads.internal.loader.MoPubNativeLoader;
import com.hello.ads.internal.loader.ZenmefenNativeLoader;
import com.hello.ads.internal.mediation.base.AdLoadListener;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseAdLoader;
import com.hello.ads.internal.mediation.base.BaseNativeView;
import com.hello.ads.internal.mediation.record.FacebookBannerAd;
import com.hello.ads.internal.mediation.record.FacebookInterstitialAd;
import com.hello.ads.internal.mediation.tracking.AdManager;
import com.hello.ads.internal.render.MoPubNativeView;
import com.hello.ads.internal.render.PopupNativeView;
import com.hello.ads.internal.render.ZenmefenNativeView;
import com.mopub.nativeads.NativeAd;
import com.zenmefen.nativeads.ad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the slots of the ad settings file through their network's loader and caches the results.
 * Started without a slot it loads every slot of the table, with one (loadAd) that slot. A slot is
 * pending in AdCleaner while its load is in flight.
 */
public class AdCacheService extends Service implements AdLoadListener {
    static final String EXTRA_SLOT = "slot";
    // Per slot: the loader of its last load and the loaded result, kept until shown by showAd or
    // released.
    private static final Map<Integer, BaseAdLoader> loaders = new ConcurrentHashMap<>();
    private static final Map<Integer, Object> ads = new ConcurrentHashMap<>();
    // The view showAdInto put into a container, per slot.
    private static final Map<Integer, View> shownViews = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void loadAd(int slot) {
        Context context = BrowserApp.appCtx;
        context.startService(new Intent(context, AdCacheService.class).putExtra(EXTRA_SLOT, slot));
    }

    /**
     * Shows the slot's cached interstitial, or its Zenmefen ad as a full-screen popup; the
     * callback completes when it is dismissed. The shown ad leaves the cache. False when neither
     * is cached.
     */
    public static boolean showAd(int slot, Context context, AdCallback callback) {
        Object result = ads.get(slot);
        if (result instanceof FacebookInterstitialAd) {
            ads.remove(slot);
            AdManager.setAdCallback(slot, callback);
            ((FacebookInterstitialAd) result).getAd().show();
            return true;
        }
        if (result instanceof ad) {
            ads.remove(slot);
            AdManager.setAdCallback(slot, callback);
            PopupNativeView popupView = new PopupNativeView(loaders.get(slot).adSlot, context);
            popupView.createView(null);
            popupView.bindAd(result);
            return true;
        }
        return false;
    }

    /**
     * Puts the slot's cached ad into the container: a Facebook banner as its AdView, a MoPub or
     * Zenmefen native through its view. An ad already shown there stays. False when no ad is
     * cached, or none that fits a container.
     */
    public static boolean showAdInto(int slot, FrameLayout container) {
        Object result = ads.get(slot);
        if (result == null) {
            return false;
        }
        View shown = shownViews.get(slot);
        if (shown != null && shown.getParent() == container) {
            return true;
        }
        View view;
        if (result instanceof FacebookBannerAd) {
            view = (View) ((FacebookBannerAd) result).getAd();
        } else if (result instanceof NativeAd || result instanceof ad) {
            AdSlot adSlot = loaders.get(slot).adSlot;
            BaseNativeView nativeView = result instanceof NativeAd
                    ? new MoPubNativeView(adSlot, container.getContext())
                    : new ZenmefenNativeView(adSlot, container.getContext());
            nativeView.createView(container);
            view = nativeView.bindAd(result);
        } else {
            return false;
        }
        container.removeAllViews();
        container.addView(view);
        shownViews.put(slot, view);
        return true;
    }

    /**
     * Empties the slot: its cached ad is dropped and its shown view removed.
     */
    public static void releaseAd(int slot) {
        ads.remove(slot);
        View shown = shownViews.remove(slot);
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_SLOT)) {
            load(AdConfig.getAdSlot(this, intent.getIntExtra(EXTRA_SLOT, 0)));
        } else {
            for (AdSlot slot : AdConfig.getAdSlots(this)) {
                load(slot);
            }
        }
        return START_STICKY;
    }

    // A slot not in the table, or with a network no loader serves, is not loaded; nor is one
    // already cached or pending.
    private void load(AdSlot slot) {
        BaseAdLoader loader = slot == null ? null : createLoader(slot);
        if (loader == null || ads.containsKey(slot.getSlotId())
                || !AdCleaner.pendingSlots.add(slot.getSlotId())) {
            return;
        }
        loaders.put(slot.getSlotId(), loader);
        // A load that reports nothing within the loader's timeout stops being pending.
        handler.postAtTime(new LoadTimeoutTask(this, loader), loader,
                SystemClock.uptimeMillis() + loader.getTimeoutMillis());
        loader.loadAd(this, this);
    }

    private static BaseAdLoader createLoader(AdSlot slot) {
        switch (slot.getNetwork()) {
            case "facebook_banner":
                return new FacebookBannerLoader(slot);
            case "facebook_interstitial":
                return new FacebookInterstitialLoader(slot);
            case "facebook_native":
                return new FacebookNativeLoader(slot);
            case "mopub_native":
                return new MoPubNativeLoader(slot);
            case "zenmefen_native":
                return new ZenmefenNativeLoader(slot);
            default:
                return null;
        }
    }

    void finishLoad(BaseAdLoader loader) {
        handler.removeCallbacksAndMessages(loader);
        AdCleaner.pendingSlots.remove(loader.adSlot.getSlotId());
    }

    @Override
    public void onAdLoaded(BaseAdLoader loader, Object adResult) {
        ads.put(loader.adSlot.getSlotId(), adResult);
        finishLoad(loader);
    }

    @Override
    public void onAdFailed(BaseAdLoader loader, AdSlot adSlot, String reason) {
        finishLoad(loader);
    }

    @Override
    public void onAdFailed(BaseAdLoader loader) {
        finishLoad(loader);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
