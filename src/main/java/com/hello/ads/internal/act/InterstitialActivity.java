package com.hello.ads.internal.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.hello.ads.internal.mediation.base.BasePopupView;
import com.hello.ads.internal.mediation.tracking.AdManager;

/**
 * Holds the window a popup ad is shown over. The popup view is set before the activity starts.
 */
public class InterstitialActivity extends Activity implements Runnable, PopupWindow.OnDismissListener {
    private static BasePopupView popupView;

    public static void setPopupView(BasePopupView view) {
        popupView = view;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the decor view is attached, when the window token the popup needs exists.
        getWindow().getDecorView().post(this);
    }

    @Override
    public void run() {
        // A host the system restores after the process died has no popup left to show.
        if (popupView == null) {
            finish();
            return;
        }
        View decorView = getWindow().getDecorView();
        popupView.popupWindow.setOnDismissListener(this);
        popupView.popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        popupView.onAdShown();
    }

    // Each dismissal, by the close button or by Back, finishes this activity and is reported once.
    @Override
    public void onDismiss() {
        finish();
        AdManager.onAdDismissed(popupView.adSlot);
    }
}
