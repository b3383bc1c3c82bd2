/*
 * Sends a umeng "app_start" event labelled with the name fixed at creation, using the context also
 * fixed there.
 */
package com.hello.ads.internal.startup;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports one app start, labelled with the given name.
 */
public final class StartupReporter {
    private final Context context;
    private final String name;

    private StartupReporter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static StartupReporter create(Context context, String name) {
        return new StartupReporter(context, name);
    }

    public void report() {
        // Under the test shadow this is recorded as id and label joined by a colon, for example
        // "app_start:BrowserApp".
        MobclickAgent.onEvent(context, "app_start", name);
    }
}
