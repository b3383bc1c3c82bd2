package com.hello.ads.internal.mediation.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A native view shown full-screen in a popup window, which InterstitialActivity shows once it has
 * a window; onAdShown is called then.
 */
public abstract class BasePopupView extends BaseNativeView {
    public PopupWindow popupWindow;
    // The activity showing the popup; it is finished when the popup closes.
    public Activity activity;

    public BasePopupView(AdSlot adSlot, Context context) {
        super(adSlot, context);
    }

    public abstract View onAdShown();
}
