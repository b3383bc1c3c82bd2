/*
 * Shows the splash layout, records the time, asks the ad cache to load slot 10 and posts
 * SplashWaitTask to the main handler. The static methods let other classes in the package read the
 * start time and open the next screen, and that happens at most once.
 */
package com.fennotix.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hello.ads.internal.service.AdCacheService;
import com.fennotix.android.browser.view.UiHandler;

/**
 * Launcher: waits for the slot-10 ad, then opens the target screen.
 */
public class SplashActivity extends Activity {
    private long startTime;
    private boolean nextScreenOpened;

    static long getStartTime(SplashActivity activity) {
        return activity.startTime;
    }

    // Opens the intent in extra "key_target_intent", else MainActivity; only the first call does.
    static void openNextScreenOf(SplashActivity activity) {
        // A second call returns here, so the next screen is started and this activity finished at
        // most once.
        if (activity.nextScreenOpened) {
            return;
        }
        activity.nextScreenOpened = true;
        Intent target = activity.getIntent().getParcelableExtra("key_target_intent");
        activity.startActivity(target != null ? target : new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Taken before the ad load starts, so any waiting time is measured from the moment the
        // screen was created.
        this.startTime = System.currentTimeMillis();
        AdCacheService.loadAd(10);
        UiHandler.mainHandler.post(new SplashWaitTask(this));
    }
}
