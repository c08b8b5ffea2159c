/*
 * Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan:autosize, not served by the registry):
 * only the members the app calls, written from its callers.
 */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Height in pixels of the system status bar, 0 where the platform names none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
