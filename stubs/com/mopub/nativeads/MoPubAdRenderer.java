// Stand-in for the MoPub native ads SDK (com.mopub.nativeads): no network, only what the app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, NativeAd ad);
}
