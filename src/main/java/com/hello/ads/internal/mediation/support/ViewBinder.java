package com.hello.ads.internal.mediation.support;

import android.view.View;
import android.widget.TextView;

/**
 * The layout an ad view is inflated from and the ids of its parts; 0 for a part not bound.
 */
public final class ViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int mainImageId;
    public final int iconId;
    public final int callToActionId;

    ViewBinder(ViewBinderBuilder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.mainImageId = builder.mainImageId;
        this.iconId = builder.iconId;
        this.callToActionId = builder.callToActionId;
    }

    // The renderers fill the bound title and text of an ad view.
    void fill(View adView, String title, String text) {
        if (titleId != 0) {
            ((TextView) adView.findViewById(titleId)).setText(title);
        }
        if (textId != 0) {
            ((TextView) adView.findViewById(textId)).setText(text);
        }
    }
}
