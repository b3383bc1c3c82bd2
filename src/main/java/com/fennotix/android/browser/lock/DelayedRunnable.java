package com.fennotix.android.browser.lock;

/**
 * Posted one second after the settings page opens; shows the permission hint.
 */
final class DelayedRunnable implements Runnable {
	final LockStartActivity activity;

	DelayedRunnable(LockStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LockStartActivity.openPermissionPopup(activity);
	}
}
