/*
 * Two-page adapter for the lock pager, with pages swapped relative to the constructor order:
 * position 0 holds the second view and position 1 the first. LockScreen passes the lock content
 * first and selects item 1, so the lock content opens in view and swiping to page 0 reveals the
 * landing page.
 */
package com.fennotix.android.browser.lock;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class LockPagerAdapter extends PagerAdapter {
	
	private View firstPage, secondPage;
	
	public LockPagerAdapter(View firstPage, View secondPage) {
		this.firstPage = firstPage;
		this.secondPage = secondPage;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the page view that instantiateItem attached, so the same view can be added
		// again later.
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		switch (position) {
		case 0 :
			container.addView(this.secondPage);
			view = this.secondPage;
			break;
		case 1 :
			container.addView(this.firstPage);
			view = this.firstPage;
			break;
		}
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
