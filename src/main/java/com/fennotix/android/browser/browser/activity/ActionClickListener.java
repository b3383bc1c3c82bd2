/*
 * Adapts a Kotlin no-argument function into a dialog button listener: every click invokes the
 * stored callback, whichever dialog or button fired.
 */
package com.fennotix.android.browser.browser.activity;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class ActionClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;


    ActionClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.invoke();
    }
}
