// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no network, only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner: an empty view of the banner's height; a click on it reports a click.
 */
public class AdView extends FrameLayout implements Ad, View.OnClickListener {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
        setOnClickListener(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdRequest.load(this, placementId, listener);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }
}
