package com.fennotix.android.browser.lock;

import android.view.View;

import com.hello.ads.internal.mediation.tracking.AdManager;
import com.hello.ads.internal.service.AdCacheService;

/**
 * Runs every second on the main handler until hide() removes it.
 */
final class RefreshTask implements Runnable {
	final LockScreen host;
	
	RefreshTask(LockScreen host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// Slot 7 is shown and requested again on every pass. Slot 2001 is shown and requested only
		// when it is due and show() has looked up its frame.
		AdCacheService.showAdInto(7,
				host.adContainer);
		AdManager.requestAd(7,
				new CacheCallback(this));

		boolean due = host.isAdDue();

		if (due && host.adFrame != null) {
			boolean shown = AdCacheService.showAdInto(
					2001, host.adFrame);
			if (shown) {
				host.adView.setVisibility(View.VISIBLE);
				AdManager.requestAd(
						2001, new CacheUpdateCallback(this));
			}
		}

		host.handler.postDelayed(this, 1000L);
	}

}
