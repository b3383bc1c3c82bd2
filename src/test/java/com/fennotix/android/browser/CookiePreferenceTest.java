package com.fennotix.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.BrowserDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CookiePreferenceTest {

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    private static ActivityController<? extends BrowserActivity> start(Class<? extends BrowserActivity> type, String url) {
        ActivityController<? extends BrowserActivity> controller = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = BrowserActivity.getTabsManager(controller.get()).getCurrentTab().getWebView();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        return controller;
    }

    @Test
    public void eachActivityAppliesItsCookiePreferenceAndIncognitoKeepsNothing() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("cookies", false).putBoolean("incognito_cookies", true).commit();
        BrowserDatabase database = BrowserDatabase.get(RuntimeEnvironment.getApplication());

        start(MainActivity.class, "https://example.com/").pause();
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertEquals(1, database.getHistory().size());

        // incognito: its own cookie preference, no restored tabs, no history
        BrowserActivity incognito = start(IncognitoActivity.class, "https://example.org/").get();
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertEquals(1, BrowserActivity.getTabsManager(incognito).getAllTabs().size());
        assertEquals(1, database.getHistory().size());
    }
}
