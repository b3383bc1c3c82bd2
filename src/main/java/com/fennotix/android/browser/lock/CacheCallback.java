/*
 * Ad listener for slot 7 requests: on an ad event it records the show time and dismisses the lock
 * screen.
 */
package com.fennotix.android.browser.lock;

import com.hello.ads.internal.loader.callback.AdListener;

final class CacheCallback implements AdListener {
	final RefreshTask parent;

	CacheCallback(RefreshTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onAdEvent() {
		parent.host.recordShown();
		parent.host.hide();
	}
}
