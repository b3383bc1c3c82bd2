package com.fennotix.android.browser.utils;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * True when the perceived brightness is below a quarter.
     */
    public static boolean isColorTooDark(int color) {
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) < 64;
    }

    /**
     * Blends amount of the second colour into the first (0 gives the first, 1 the second).
     */
    public static int mixColors(int first, int second, float amount) {
        float keep = 1 - amount;
        return Color.argb((int) (Color.alpha(first) * keep + Color.alpha(second) * amount),
                (int) (Color.red(first) * keep + Color.red(second) * amount),
                (int) (Color.green(first) * keep + Color.green(second) * amount),
                (int) (Color.blue(first) * keep + Color.blue(second) * amount));
    }
}
