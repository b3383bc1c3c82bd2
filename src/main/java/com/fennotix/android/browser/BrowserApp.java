/*
 * Sets up the process-wide application object at start-up. It stores itself in three static
 * fields, reads the Facebook app id from the ad settings into remoteAppName, runs AppInitTask on a
 * new thread and starts MainService. trackScreen sends a "screen_view" event carrying the screen
 * name through Umeng analytics.
 */
package com.fennotix.android.browser;

import android.app.Application;
import android.content.Intent;

import com.hello.ads.external.common.AdConfig;
import com.umeng.analytics.MobclickAgent;

public class BrowserApp extends Application {
    public static BrowserApp instance;
    public static BrowserApp application;
    public static BrowserApp appCtx;
    // The Facebook app id of the ad settings file; the ad loaders compare placements against it.
    public static String remoteAppName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = application = appCtx = this;
        remoteAppName = AdConfig.getFacebookAppId(this);
        new Thread(new AppInitTask(this)).start();
        startService(new Intent(this, MainService.class));
    }

    public void trackScreen(String screen) {
        MobclickAgent.onEvent(this, "screen_view", screen);
    }

    public String getPn() {
        return getPackageName();
    }
}
