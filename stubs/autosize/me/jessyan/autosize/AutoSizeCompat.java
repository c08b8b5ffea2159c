/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan:autosize, not served by the registry):
 * only the member the app calls, written from its caller.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * Sets the resources' density so that the screen's width (or height when not [isBaseOnWidth]) is
     * [sizeInDp] design dp wide; text scales with it.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
