/*
 * Clicks on the ad view toggle the ad frame between visible and gone; show() attaches this
 * listener right after adFrame is assigned, so it is never null here.
 */
package com.fennotix.android.browser.lock;

import android.view.View;
import android.view.View.OnClickListener;

final class ToggleClickListener implements OnClickListener {
	final LockScreen host;

	ToggleClickListener(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		host.adFrame.setVisibility(host.adFrame.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
	}
}
