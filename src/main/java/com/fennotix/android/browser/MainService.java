package com.fennotix.android.browser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.external.common.Analytics;
import com.hello.ads.internal.screenshot.ScreenshotMonitor;
import com.hello.ads.internal.service.AdCacheService;
import com.hello.ads.internal.weather.WeatherService;
import com.fennotix.android.browser.lock.LockManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Started, not bound: onBind returns null.
 */
public class MainService extends Service {
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LockManager.init(this);
        // The ad cache service is started only when the cache mode is exactly 1.
        if(AdConfig.getAdCacheMode(this) == 1) {
            this.startService(new Intent(this, AdCacheService.class));
        }
        if(AdConfig.isWeatherEnabled(this)) {
            this.startService(new Intent(this, WeatherService.class));
        }
        Analytics.logEvent("create_main_service_count");
        MobclickAgent.onKillProcess(this);
        // The monitor gets the application context, not the service itself. onDestroy stops it
        // again.
        ScreenshotMonitor.getInstance().start(this.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start in onCreate.
        ScreenshotMonitor.getInstance().stop();
    }
}
