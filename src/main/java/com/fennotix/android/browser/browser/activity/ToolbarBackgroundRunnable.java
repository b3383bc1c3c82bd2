/*
 * A runnable that puts the browser activity's stored window background back onto the window held
 * by the toolbar animation, reaching the activity through the animation's listener.
 */
package com.fennotix.android.browser.browser.activity;

final class ToolbarBackgroundRunnable implements Runnable {
    final ToolbarAnimation animation;

    ToolbarBackgroundRunnable(ToolbarAnimation toolbarAnimation) {
        this.animation = toolbarAnimation;
    }

    @Override
    public final void run() {
        this.animation.window.setBackgroundDrawable(BrowserActivity.getWindowBackground(this.animation.listener.activity));
    }
}
