package com.fennotix.android.browser.dialog;

import android.support.v7.app.AlertDialog;

public final class BrowserDialog {

    private BrowserDialog() {
    }

    /**
     * Shows the built dialog and returns it.
     */
    public static AlertDialog show(AlertDialog.Builder builder) {
        return builder.show();
    }
}
