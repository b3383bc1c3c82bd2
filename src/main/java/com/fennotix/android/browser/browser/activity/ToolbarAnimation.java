/*
 * Animates the browser's toolbar colour for ToolbarColorListener. On each frame it mixes the start
 * colour with the target by the interpolated time, writes the result back to the activity's
 * uiColor, and paints the toolbar and, while tabs are in the drawer, the window background. The
 * address bar is mixed separately between the two colours the listener supplies.
 */
package com.fennotix.android.browser.browser.activity;

import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.utils.ColorUtils;
import com.fennotix.android.browser.view.UiHandler;

/**
 * Moves the toolbar (and the window background while tabs are in the drawer) from the current UI
 * colour to the new one, and the address bar between its two colours.
 */
final class ToolbarAnimation extends Animation {
    final ToolbarColorListener listener;
    final Window window;
    private final int color;
    private final int startColor;
    private final int startSearchColor;
    private final int endSearchColor;

    ToolbarAnimation(ToolbarColorListener listener, int color, Window window, int startSearchColor, int endSearchColor) {
        this.listener = listener;
        this.color = color;
        this.window = window;
        // Read once at construction, so the per-frame writes to uiColor do not move the starting
        // point during this animation.
        this.startColor = BrowserActivity.getUiColor(listener.activity);
        this.startSearchColor = startSearchColor;
        this.endSearchColor = endSearchColor;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        BrowserActivity activity = this.listener.activity;
        int animatedColor = ColorUtils.mixColors(startColor, color, interpolatedTime);
        if (BrowserActivity.isTabsInDrawer(activity)) {
            BrowserActivity.getWindowBackground(activity).setColor(animatedColor);
            // Posted on every frame while tabs are in the drawer, after the window background has
            // been recoloured.
            UiHandler.mainHandler.post(new ToolbarBackgroundRunnable(this));
        }
        // Storing each frame's colour means a later animation starts from wherever this one
        // stopped.
        activity.uiColor = animatedColor;
        activity.findViewById(R.id.toolbar_layout).setBackgroundColor(animatedColor);
        activity.findViewById(R.id.url_bar).setBackgroundColor(ColorUtils.mixColors(startSearchColor, endSearchColor, interpolatedTime));
    }
}
