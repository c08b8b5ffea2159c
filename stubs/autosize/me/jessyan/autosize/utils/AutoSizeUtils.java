/*
 * Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan:autosize, not served by the registry):
 * only the members the app calls, written from its callers.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** Pixels of a dp value on the context's display, rounded. */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
