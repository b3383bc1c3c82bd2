/*
 * Forwards clicks on the turn_off button to LockScreen.onHidingActionClick, which toggles the
 * close label's visibility.
 */
package com.fennotix.android.browser.lock;

import android.view.View;
import android.view.View.OnClickListener;

final class HidingClickListener implements OnClickListener {
	final LockScreen host;

	HidingClickListener(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		host.onHidingActionClick(view);
	}
}
