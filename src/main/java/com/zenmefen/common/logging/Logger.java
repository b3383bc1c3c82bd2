/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.zenmefen.common.logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Zenmefen";

    public static void log(final String message) {
        Log.d(TAG, message);
    }
}
