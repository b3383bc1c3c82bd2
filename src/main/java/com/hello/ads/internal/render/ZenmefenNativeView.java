/*
 * Binds an ad result into the container of an inflated root layout. createView must run first,
 * because bindAd writes into the adContainer that it sets. Each bindAd call attaches a
 * ZenmefenAdEventListener, applies the cached binder when the renderer is a KukluBinderRenderer,
 * replaces the container's contents with the new ad view, and reports the slot to AdManager as
 * shown.
 */
package com.hello.ads.internal.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fennotix.android.browser.R;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BaseNativeView;
import com.hello.ads.internal.mediation.support.KukluBinderRenderer;
import com.hello.ads.internal.mediation.support.ViewBinder;
import com.hello.ads.internal.mediation.support.ViewBinderBuilder;
import com.hello.ads.internal.mediation.tracking.AdManager;
import com.zenmefen.nativeads.ad;
import com.zenmefen.nativeads.r;

/**
 * Zenmefen counterpart of MoPubNativeView. It inflates the same root layout and binder layout and
 * follows the same bind flow.
 */
public final class ZenmefenNativeView extends BaseNativeView {
    private View rootView;
    private ViewBinder binder;
    private FrameLayout adContainer;

    public ZenmefenNativeView(AdSlot adSlot, Context context) {
        super(adSlot, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.ad_native_root, parent, false);
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_native_container);
        return rootView;
    }

    @Override
    public View bindAd(Object adResult) {
        ad ntAd = (ad) adResult;
        ntAd.a(new ZenmefenAdEventListener(this));
        r render = ntAd.b();
        if (render instanceof KukluBinderRenderer) {
            KukluBinderRenderer binderRender = (KukluBinderRenderer) render;
            // the binder is built once and reused for later ads
            if (binder != null) {
                binderRender.setBinder(binder);
            } else {
                // Binds five fields: title, text, main image, icon and call to action.
                binder = new ViewBinderBuilder(R.layout.ad_native_binder)
                        .bindTitle()
                        .bindText()
                        .bindMainImage()
                        .bindIcon()
                        .bindCallToAction()
                        .build();
                binderRender.setBinder(binder);
            }
        }

        View adView = ntAd.a(this.context, this.adContainer);
        ntAd.b(adView);
        ntAd.a(adView);
        // Clearing before adding keeps one ad view in the container across repeated binds.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The ad is reported as shown at bind time, as soon as its view is attached to the
        // container.
        AdManager.onAdShown(this.adSlot);
        // The root view is returned rather than adView, so callers get the whole layout.
        return this.rootView;
    }
}
