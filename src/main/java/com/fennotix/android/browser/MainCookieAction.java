package com.fennotix.android.browser;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import io.reactivex.functions.Action;

final class MainCookieAction implements Action {
    final MainActivity activity;

    MainCookieAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Same pre-21 sync manager setup as the incognito action.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this.activity);
        }
        // Applies the normal-mode cookie preference to the shared CookieManager, overriding any
        // incognito setting.
        cookieManager.setAcceptCookie(MainActivity.getPreferenceManager(this.activity).getCookiesEnabled());
    }
}
