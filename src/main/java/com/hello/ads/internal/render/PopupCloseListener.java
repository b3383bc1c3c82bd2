package com.hello.ads.internal.render;

import android.view.View;

import com.hello.ads.internal.mediation.tracking.AdManager;

/**
 * The close button: dismisses the popup, finishes the activity that showed it and reports the
 * dismissal.
 */
final class PopupCloseListener implements View.OnClickListener {
    final PopupNativeView view;

    PopupCloseListener(PopupNativeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.popupWindow.dismiss();
        this.view.activity.finish();
        AdManager.onAdDismissed(this.view.adSlot);
    }
}
