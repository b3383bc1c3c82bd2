/*
 * Shows a native ad in a full-height PopupWindow tied to InterstitialActivity. createView inflates
 * the popup root, registers this view with InterstitialActivity and starts it, sizes the window to
 * sit below the status bar, and wires up the close button. bindAd then renders the ad into the
 * container, reusing a cached binder. Unlike the other native views here, binding does not report
 * the ad as shown; onAdShown does that separately. createView must run before bindAd, which needs
 * adContainer to be set.
 */
package com.hello.ads.internal.render;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.fennotix.android.browser.R;
import com.hello.ads.internal.act.InterstitialActivity;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.base.BasePopupView;
import com.hello.ads.internal.mediation.support.KukluBinderRenderer;
import com.hello.ads.internal.mediation.support.ViewBinder;
import com.hello.ads.internal.mediation.support.ViewBinderBuilder;
import com.hello.ads.internal.mediation.tracking.AdManager;
import com.hello.ads.internal.util.DeviceUtils;
import com.zenmefen.nativeads.ad;
import com.zenmefen.nativeads.r;

public final class PopupNativeView extends BasePopupView {
    private View rootView;
    private ViewBinder binder;
    private FrameLayout adContainer;

    public PopupNativeView(AdSlot adSlot, Context context) {
        super(adSlot, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.ad_popup_root, parent, false);
        InterstitialActivity.setPopupView(this);
        InterstitialActivity.start(this.context);
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_native_container);
        // the popup fills the screen below the status bar
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this.context);
        // Example: a 1920 px tall display with a 72 px status bar gives a 1848 px popup.
        int popupHeight = this.context.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        // The last argument makes the window focusable; its width matches the parent and its
        // height is popupHeight.
        popupWindow = new PopupWindow(this.rootView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // With clipping off, the window may extend past the screen edges instead of being held
        // inside them.
        popupWindow.setClippingEnabled(false);
        // The close button gets a PopupCloseListener that holds this view.
        rootView.findViewById(R.id.ad_popup_close).setOnClickListener(new PopupCloseListener(this));
        return this.rootView;
    }

    @Override
    public View bindAd(Object adResult) {
        ad ntAd = (ad) adResult;
        ntAd.a(new PopupAdEventListener(this));
        r render = ntAd.b();
        // The cached binder is applied only when the renderer returned by b() is a
        // KukluBinderRenderer.
        if (render instanceof KukluBinderRenderer) {
            KukluBinderRenderer binderRender = (KukluBinderRenderer) render;
            // the binder is built once and reused for later ads
            if (binder != null) {
                binderRender.setBinder(binder);
            } else {
                binder = new ViewBinderBuilder(R.layout.ad_popup_binder)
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
        // Clearing first leaves only the newly created ad view in the container when binds repeat.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        return this.rootView;
    }

    @Override
    public View onAdShown() {
        // Reports the slot as shown here, separately from bindAd, and returns the same root view.
        AdManager.onAdShown(this.adSlot);
        return this.rootView;
    }
}
