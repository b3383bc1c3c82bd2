/*
 * Forwards clicks on the close label to LockScreen.onTurnOffClick, which opens the turn-off
 * confirmation panel.
 */
package com.fennotix.android.browser.lock;

import android.view.View;
import android.view.View.OnClickListener;

final class TurnOffClickListener implements OnClickListener {
	final LockScreen host;

	TurnOffClickListener(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		host.onTurnOffClick(view);
	}
}
