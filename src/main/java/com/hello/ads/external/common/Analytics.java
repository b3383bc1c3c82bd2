/*
 * Sends named events to umeng's MobclickAgent, always with the application context held by
 * BrowserApp, either bare or with a label. The boolean form sends its value as "true" or "false".
 */
package com.hello.ads.external.common;

import com.fennotix.android.browser.BrowserApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Events go to umeng, counted against the application context.
 */
public final class Analytics {

    public static void logEvent(String event) {
        MobclickAgent.onEvent(BrowserApp.appCtx, event);
    }

    public static void logEvent(String event, boolean live) {
        MobclickAgent.onEvent(BrowserApp.appCtx, event, String.valueOf(live));
    }

    public static void logEvent(String event, String label) {
        MobclickAgent.onEvent(BrowserApp.appCtx, event, label);
    }
}
