/*
 * Handles the get_it button. It launches SplashActivity with extras marking the source as lock,
 * naming MainActivity as destination and carrying a MainActivity intent, then records the show
 * time and hides the lock screen.
 */
package com.fennotix.android.browser.lock;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.SplashActivity;

final class OpenMainClickListener implements OnClickListener {
	final LockScreen host;

	OpenMainClickListener(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(host.context, SplashActivity.class);
		// NEW_TASK is needed because host.context need not be an Activity; together with
		// CLEAR_TASK it replaces any existing task for the app.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("from", "lock");
		i.putExtra("to", MainActivity.class.getSimpleName());
		i.putExtra("key_target_intent", new Intent(host.context, MainActivity.class));
		host.context.startActivity(i);

		host.recordShown();
		host.hide();
	}
}
