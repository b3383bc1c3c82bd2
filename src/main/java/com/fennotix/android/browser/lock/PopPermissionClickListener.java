/*
 * Click handler for PopPermissionActivity's confirm text; it only finishes that activity, setting
 * no result.
 */
package com.fennotix.android.browser.lock;

import android.view.View;
import android.view.View.OnClickListener;

final class PopPermissionClickListener implements OnClickListener {
    final PopPermissionActivity activity;

    PopPermissionClickListener(PopPermissionActivity activity) {
    	this.activity = activity;
    }

	@Override
    public final void onClick(View v) {
		activity.finish();
    }
}
