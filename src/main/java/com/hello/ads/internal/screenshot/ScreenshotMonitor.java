/*
 * Counts screenshots by observing the external images table of the media store. It logs an
 * analytics event when a changed row's display name contains "screenshot". One shared instance is
 * used: start registers it with the given context and stop unregisters it. The context being
 * non-null is the started flag that onChange checks. Callbacks arrive on the main thread through
 * the handler passed to the super constructor.
 */
package com.hello.ads.internal.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.hello.ads.external.common.Analytics;

import java.util.Locale;

/**
 * While started, watches the media store and logs an event for each new screenshot image.
 */
public final class ScreenshotMonitor extends ContentObserver {
    private static ScreenshotMonitor instance;
    private Context context;

    private ScreenshotMonitor() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static synchronized ScreenshotMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenshotMonitor();
        }
        return instance;
    }

    public void start(Context context) {
        // A non-null context means the observer is already registered, so a second start, even
        // with another context, is ignored until stop.
        if (this.context == null) {
            this.context = context;
            // Passing true for descendants means changes to individual image URIs under the table
            // are reported as well.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        }
    }

    public void stop() {
        if (this.context != null) {
            this.context.getContentResolver().unregisterContentObserver(this);
            this.context = null;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // A change can arrive after stop, or without a URI; both cases are skipped.
        if (this.context == null || uri == null) {
            return;
        }
        try (Cursor cursor = this.context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            // Only the first row is checked. The name is lowercased in the US locale, so
            // "Screenshot_1.png" counts.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null
                    && cursor.getString(0).toLowerCase(Locale.US).contains("screenshot")) {
                Analytics.logEvent("screenshot_count");
            }
        } catch (SecurityException e) {
            // Without the storage permission the media store refuses the query; nothing is counted.
        }
    }
}
