package com.hello.ads.internal.render;

import android.view.View;

/**
 * The close button: dismisses the popup; InterstitialActivity handles the dismissal.
 */
final class PopupCloseListener implements View.OnClickListener {
    final PopupNativeView view;

    PopupCloseListener(PopupNativeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.popupWindow.dismiss();
    }
}
