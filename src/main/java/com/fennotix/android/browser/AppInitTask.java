package com.fennotix.android.browser;

import android.content.Context;

import com.hello.ads.internal.startup.StartupReporter;

final class AppInitTask implements Runnable {
    final Context context;

    AppInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Reports the simple class name of the Application subclass, not the class of the given
        // context.
        final String className = context.getApplicationContext().getClass().getSimpleName();
        StartupReporter.create(this.context, className).report();
    }
}
