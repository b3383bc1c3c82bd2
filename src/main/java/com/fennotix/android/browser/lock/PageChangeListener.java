/*
 * Watches the lock pager. Selecting page 0, the landing page, sends a broadcast with a custom
 * user-present action, hides the lock screen and moves back to page 1. Because the pager is
 * reused, the next show opens on the lock content.
 */
package com.fennotix.android.browser.lock;

import android.content.Intent;
import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LockScreen host;
    final ViewPager pager;
	
	PageChangeListener(LockScreen host, ViewPager pager) {
		this.host = host;
		this.pager = pager;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 0) {
			Intent userPresent = new Intent("com.utility.speed.boost.clean.PRIVATE_ACTION_USER_PRESENT");
			host.context.sendBroadcast(userPresent);
			host.hide();
			pager.setCurrentItem(1);
		}
	}
	
}
