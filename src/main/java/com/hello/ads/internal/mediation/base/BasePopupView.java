package com.hello.ads.internal.mediation.base;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A native view shown full-screen in a popup window, which InterstitialActivity shows once it has
 * a window; onAdShown is called then.
 */
public abstract class BasePopupView extends BaseNativeView {
    public PopupWindow popupWindow;

    public BasePopupView(AdSlot adSlot, Context context) {
        super(adSlot, context);
    }

    public abstract View onAdShown();
}
