/*
 * Collects, through chained bind calls, which parts an ad layout has, setting each to its fixed
 * resource id; build copies them into a ViewBinder. A part that is never bound keeps 0, which
 * ViewBinder.fill reads as not bound. For example, new
 * ViewBinderBuilder(layout).bindTitle().build() fills in only the title.
 */
package com.hello.ads.internal.mediation.support;

import com.fennotix.android.browser.R;

/**
 * Builds a ViewBinder for a binder layout; each part has its fixed id in those layouts.
 */
public final class ViewBinderBuilder {
    final int layoutId;
    int titleId;
    int textId;
    int mainImageId;
    int iconId;
    int callToActionId;

    public ViewBinderBuilder(int layoutId) {
        this.layoutId = layoutId;
    }

    public ViewBinderBuilder bindTitle() {
        this.titleId = R.id.ad_title;
        return this;
    }

    public ViewBinderBuilder bindText() {
        this.textId = R.id.ad_text;
        return this;
    }

    public ViewBinderBuilder bindMainImage() {
        this.mainImageId = R.id.ad_main_image;
        return this;
    }

    public ViewBinderBuilder bindIcon() {
        this.iconId = R.id.ad_icon;
        return this;
    }

    public ViewBinderBuilder bindCallToAction() {
        this.callToActionId = R.id.ad_call_to_action;
        return this;
    }

    public ViewBinder build() {
        return new ViewBinder(this);
    }
}
