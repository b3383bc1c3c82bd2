/*
 * A Palette callback that picks a toolbar color from an extracted palette and animates the toolbar
 * toward it. It starts from the vibrant color, blends it with the default color in some cases, can
 * black out the window background, and then runs a 300 ms ToolbarAnimation from the current UI
 * color to the new color. Both colors are adjusted against the default first.
 */
package com.fennotix.android.browser.browser.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.animation.Animation;
import android.support.v7.graphics.Palette;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.utils.ColorUtils;

final class ToolbarColorListener implements Palette.PaletteAsyncListener {
    final BrowserActivity activity;

    final int defaultColor;

    final Drawable background;


    ToolbarColorListener(BrowserActivity browserActivity, int defaultColor, Drawable background) {
        this.activity = browserActivity;
        this.defaultColor = defaultColor;
        this.background = background;
    }

    @Override
    public final void onGenerated(Palette palette) {
        // The OR forces full alpha, so a translucent result becomes opaque; for example,
        // 0x00336699 becomes 0xff336699. The default color is used when the palette has no vibrant
        // color.
        int color = 0xff000000 | palette.getVibrantColor(this.defaultColor);
        if (!BrowserActivity.isTabsInDrawer(this.activity) || ColorUtils.isColorTooDark(color)) {
            // The color is mixed with the default at weight 0.25 when tabs are not in the drawer
            // or when the vibrant color is too dark.
            color = ColorUtils.mixColors(this.defaultColor, color, 0.25f);
        }
        Window window = this.activity.getWindow();
        if (!BrowserActivity.isTabsInDrawer(this.activity)) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        Animation toolbarAnimation = new ToolbarAnimation(this, color, window, BrowserActivity.getAdjustedColor(this.activity, BrowserActivity.getUiColor(this.activity), this.defaultColor), BrowserActivity.getAdjustedColor(this.activity, color, this.defaultColor));
        toolbarAnimation.setDuration(300);
        this.activity.findViewById(R.id.toolbar_layout).startAnimation(toolbarAnimation);
    }
}
