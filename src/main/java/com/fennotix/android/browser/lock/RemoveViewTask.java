/*
 * Task that LockScreen.hide posts with a five-second delay. It removes the temporary full-screen
 * window that hide added, using the same WindowManager that added it.
 */
package com.fennotix.android.browser.lock;

import android.view.WindowManager;
import android.widget.FrameLayout;

final class RemoveViewTask implements Runnable {
	final LockScreen host;
	final FrameLayout layout;
	final WindowManager manager;

	RemoveViewTask(LockScreen host, FrameLayout view, WindowManager wm) {
		this.host = host;
		layout = view;
		manager = wm;
	}

	@Override
	public final void run() {
		if (this.layout != null && this.manager != null) {
			this.manager.removeView(layout);
		}
	}
}
