/*
 * Lets MoPub inflate and fill ad views from a ViewBinder. createAdView inflates the binder's
 * layout, and renderAdView writes the ad's title and text into it. setBinder must be called first,
 * because both methods read the binder.
 */
package com.hello.ads.internal.mediation.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

/**
 * Renders a MoPub native ad through the binder set before the ad view is created.
 */
public final class MoPubBinderRenderer implements MoPubAdRenderer {
    private ViewBinder binder;

    public void setBinder(ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the caller adds the view to the parent
        // itself.
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        binder.fill(view, ad.getTitle(), ad.getText());
    }
}
