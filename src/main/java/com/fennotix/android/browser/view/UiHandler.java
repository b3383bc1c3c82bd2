/*
 * Shares one Handler that posts work to the main thread's looper.
 */
package com.fennotix.android.browser.view;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
