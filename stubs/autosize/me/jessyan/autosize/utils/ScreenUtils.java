/*
 * Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan:autosize, not served by the registry):
 * only the members the app calls, written from its callers.
 */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Height of the system status bar in pixels, 0 where the platform names none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
