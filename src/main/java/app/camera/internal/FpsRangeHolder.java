/*
 * Holds the range carried by an FpsRangeQuirk found by exact class in the helper's list, or null
 * when there is none.
 */
package app.camera.internal;

import android.util.Range;

public final class FpsRangeHolder {
    public final Range<Integer> range;

    public FpsRangeHolder(CalendarScheduleHelper helper) {
        quirks.FpsRangeQuirk quirk = (quirks.FpsRangeQuirk) helper.findByClass(quirks.FpsRangeQuirk.class);
        if (quirk == null) {
            this.range = null;
        } else {
            this.range = quirk.range;
        }
    }
}
