/*
 * Disable button of the turn-off panel. It clears the lock-enabled flag, sends the custom
 * user-present broadcast, hides the lock screen and finally hides the panel. Because the views are
 * reused, this keeps the panel hidden when a later show() attaches them again.
 */
package com.fennotix.android.browser.lock;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.hello.ads.external.common.AdConfig;

final class UnlockClickListener implements OnClickListener {
    final LockScreen host;
    final RelativeLayout layout;
    
	UnlockClickListener(LockScreen host, RelativeLayout layout) {
		this.host = host;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		AdConfig.setLockEnabled(v.getContext(), false);
		Intent userPresent = new Intent("com.utility.speed.boost.clean.PRIVATE_ACTION_USER_PRESENT");
		host.context.sendBroadcast(userPresent);
		host.hide();
		this.layout.setVisibility(View.GONE);
	}
	
}
