/*
 * Receives the sliding layout's completed-slide event and hides the lock screen.
 */
package com.fennotix.android.browser.lock;

import com.fennotix.android.browser.lock.view.SlideListener;

final class SlideCallback implements SlideListener {
    final LockScreen host;

    SlideCallback(LockScreen host) {
    	this.host = host;
    }

    @Override
    public final void onSlide() {
        host.hide();
    }
}
