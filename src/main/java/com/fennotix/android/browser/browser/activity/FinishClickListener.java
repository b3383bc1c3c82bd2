/*
 * A click listener that closes the held lock-open tips activity by calling finish, whatever view
 * was clicked.
 */
package com.fennotix.android.browser.browser.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final LockOpenTipsActivity activity;

    FinishClickListener(LockOpenTipsActivity lockOpenTipsActivity) {
        this.activity = lockOpenTipsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
