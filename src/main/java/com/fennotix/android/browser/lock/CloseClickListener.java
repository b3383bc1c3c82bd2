/*
 * Cancel handler for the turn-off panel built by LockScreen.onTurnOffClick; it only hides that
 * panel, leaving the lock enabled and the overlay shown.
 */
package com.fennotix.android.browser.lock;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

final class CloseClickListener implements OnClickListener {
    final LockScreen host;
    final RelativeLayout layout;
    
	CloseClickListener(LockScreen host, RelativeLayout layout) {
		this.host = host;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		this.layout.setVisibility(View.GONE);
	}
	
}
