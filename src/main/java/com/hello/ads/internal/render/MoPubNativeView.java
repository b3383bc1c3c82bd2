/*
 * Shows a MoPub native ad inside an inflated root layout. createView inflates the root and keeps
 * its ad container, and bindAd later fills that container with the rendered ad. createView must
 * run before bindAd, because the container field is null until then. bindAd also reports the slot
 * as shown to AdManager and returns the root view, not the ad view.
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
import com.hello.ads.internal.mediation.support.MoPubBinderRenderer;
import com.hello.ads.internal.mediation.support.ViewBinder;
import com.hello.ads.internal.mediation.support.ViewBinderBuilder;
import com.hello.ads.internal.mediation.tracking.AdManager;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

public final class MoPubNativeView extends BaseNativeView {
    private View rootView;
    private FrameLayout adContainer;
    private ViewBinder binder;

    public MoPubNativeView(AdSlot adSlot, Context context) {
        super(adSlot, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.ad_native_root,
                parent, false);
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_native_container);
        return rootView;
    }

    @Override
    public View bindAd(Object adResult) {
        final NativeAd ntAd = (NativeAd) adResult;
        ntAd.setMoPubNativeEventListener(new MoPubAdEventListener(this));

        MoPubAdRenderer render = ntAd.getMoPubAdRenderer();
        // A binder is set only when the ad's renderer is a MoPubBinderRenderer; any other renderer
        // is used without one.
        if (render instanceof MoPubBinderRenderer) {
            MoPubBinderRenderer binderRender = (MoPubBinderRenderer) render;
            // the binder is built once and reused for later ads
            if (binder != null) {
                binderRender.setBinder(binder);
            } else {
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

        // The ad view is created against the container, then prepared and rendered, all before it
        // is attached.
        View adView = ntAd.createAdView(this.context, adContainer);
        ntAd.prepare(adView);
        ntAd.renderAdView(adView);
        // Clearing the container first keeps a single ad in it when bindAd runs again for a new
        // ad.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdManager.onAdShown(this.adSlot);
        return this.rootView;
    }
}
