package com.fennotix.android.browser;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import io.reactivex.functions.Action;

final class IncognitoCookieAction implements Action {
    final IncognitoActivity activity;

    IncognitoCookieAction(IncognitoActivity incognitoActivity) {
        this.activity = incognitoActivity;
    }

    @Override
    public final void run() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Below API 21 the sync manager is created before the CookieManager setting is applied.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this.activity);
        }
        // Incognito uses its own cookie preference. CookieManager is one shared instance, so the
        // last cookie action to run decides for every tab.
        cookieManager.setAcceptCookie(IncognitoActivity.getPreferenceManager(this.activity).getIncognitoCookiesEnabled());
    }
}
