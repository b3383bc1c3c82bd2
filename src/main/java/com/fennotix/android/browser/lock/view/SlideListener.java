/*
 * The callback SlidingLayout invokes when a drag is released past its threshold.
 */
package com.fennotix.android.browser.lock.view;

public interface SlideListener {
    void onSlide();
}
