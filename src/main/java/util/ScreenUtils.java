package util;

import android.content.Context;

/**
 * Screen size conversions for the app's custom views.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
