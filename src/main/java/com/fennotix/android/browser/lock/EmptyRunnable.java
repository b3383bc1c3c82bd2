/*
 * Runnable posted to the time view during show(); its run does nothing.
 */
package com.fennotix.android.browser.lock;

final class EmptyRunnable implements Runnable {
	final LockScreen host;

	EmptyRunnable(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void run() {
	}
}
