// Stand-in for the MoPub native ads SDK (com.mopub.nativeads): no network, only what the app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded ad: its title is the ad unit id, its text names the app it was requested for. A click
 * on a prepared view reports a click.
 */
public class NativeAd implements View.OnClickListener {
    public interface MoPubNativeEventListener {
        void onClick(View view);
    }

    private final Context context;
    private final String adUnitId;
    private final MoPubAdRenderer renderer;
    private MoPubNativeEventListener listener;

    NativeAd(Context context, String adUnitId, MoPubAdRenderer renderer) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void prepare(View view) {
        view.setOnClickListener(this);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    public String getTitle() {
        return adUnitId;
    }

    public String getText() {
        return "Ad for " + context.getPackageName();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
