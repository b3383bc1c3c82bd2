/*
 * Ad listener for slot 2001 requests. On an ad event it records the show time, dismisses the lock
 * screen and hides both ad views. It then stores the current time as the last refresh time in
 * AdConfig.
 */
package com.fennotix.android.browser.lock;

import android.view.View;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.loader.callback.AdListener;

final class CacheUpdateCallback implements AdListener {
	final RefreshTask parent;

	CacheUpdateCallback(RefreshTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onAdEvent() {
		parent.host.recordShown();
		parent.host.hide();
		parent.host.adView.setVisibility(View.GONE);
		parent.host.adFrame.setVisibility(View.GONE);
		AdConfig.setLastRefreshTime(parent.host.context,
				System.currentTimeMillis());
	}
}
