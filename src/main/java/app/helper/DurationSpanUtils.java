/*
 * Turns a duration given in whole minutes into display text, either as a SpannableStringBuilder
 * whose number and unit pieces carry different text styles or, in formatDuration, as plain
 * hours:minutes text. Every builder splits dur into dur / 60 hours and dur % 60 minutes, then
 * picks one of four layouts: zero, minutes only, whole hours only, or hours and minutes. Number
 * pieces go through MiscHelpers.appendStyledText, and the result, extended with unit words, is
 * appended under a TextAppearanceSpan. Two calendar helpers compare dates and read the hour in the
 * default time zone. getHourOfDay is the one instance method, so the lazily built singleton exists
 * for it alone.
 */
package app.helper;

import util.StringUtils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import app.util.MiscHelpers;
import app.util.WatchHelpers;
import com.health.yanhe.doctornew.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DurationSpanUtils {
    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees a
     * fully built object; it is assigned only while holding lock.
     */
    public static volatile DurationSpanUtils instance;
    public static final Object lock = new Object();

    /**
     * Standard-style duration text for dur minutes. Example: dur 135 gives mhours 2 and mins 15,
     * so the last branch emits hour number, hour unit, minute number and minute unit in that
     * order.
     */
    public static SpannableStringBuilder buildDurationSpan(Context context, int dur) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");

        // Zero gets its own branch so it shows both parts as "0"; falling through would reach the
        // minutes-only branch and print just a 0 with the minute unit.
        if (dur == 0) {
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, "0", 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, "0", 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);

        } else {
            int mhours = dur / 60;

            // Under an hour, e.g. dur 45: mhours is 0, so only the minute count and minute unit
            // are appended.
            if (mhours == 0) {
                int mins = dur % 60;
                spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, "" + mins, 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            } else {
                int mins = dur % 60;
                // Whole hours, e.g. dur 120: mins is 0, so the minute part is left out and no
                // trailing space follows the hour unit.
                if (mins == 0) {
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                } else {

                    // Nested calls run innermost first: the hour number with style0 plus " ", hour
                    // unit and " " feed a style1 call; that result plus mins feeds a style0 call;
                    // that result plus " " and the minute unit is appended under a style1 span.
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.style1, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), 33).append(mins).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                }
            }

        }
        return spannableStringBuilder;
    }

    /**
     * Same branches and layouts as buildDurationSpan, except that each number piece uses
     * R.style.styleList instead of style0; unit text and the middle nested call keep style1.
     */
    public static SpannableStringBuilder buildDurationSpanList(Context context, int dur) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");

        if (dur == 0) {
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, "0", 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, "0", 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);

        } else {
            int mhours = dur / 60;

            if (mhours == 0) {
                int mins = dur % 60;
                spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, "" + mins, 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            } else {
                int mins = dur % 60;
                if (mins == 0) {
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                } else {

                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.style1, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.styleList, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), 33).append(mins).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                }
            }

        }
        return spannableStringBuilder;
    }

    /**
     * Like buildDurationSpan, but the text opens with the av_day string under style1 and each
     * number is given with a leading space, so it stands apart from that prefix. Example: dur 75
     * gives mhours 1 and mins 15 and takes the last branch.
     */
    public static SpannableStringBuilder buildAvailableDurationSpan(Context context, int dur) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");

        spannableStringBuilder.append(context.getString(R.string.av_day), new TextAppearanceSpan(context, R.style.style1), 33);
        if (dur == 0) {
            // Both zero pieces are written as " 0" with the space included, unlike the plain "0"
            // of buildDurationSpan.
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, " 0", 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, " 0", 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);

        } else {
            int mhours = dur / 60;

            if (mhours == 0) {
                int mins = dur % 60;
                spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, StringUtils.newBuilder(" ").append(mins).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
            } else {
                int mins = dur % 60;
                if (mins == 0) {
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, StringUtils.newBuilderWithValue(" ", mhours, "").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                } else {

                    // Here the minute count gets its own " " before it, appended after the style1
                    // call, so minutes are spaced the same way as hours.
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.style1, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.style0, spannableStringBuilder, StringUtils.newBuilderWithValue(" ", mhours, "").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), 33).append(" ").append(mins).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.style1), 33);
                }
            }

        }
        return spannableStringBuilder;
    }

    /**
     * Double-checked locking: the first null test skips the monitor once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static DurationSpanUtils getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DurationSpanUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Health-card variant: numbers use healthstyle0 and units healthstyle1; non-zero durations
     * follow the same three layouts as buildDurationSpan.
     */
    public static SpannableStringBuilder buildHealthDurationSpan(Context context, int dur) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");

        if (dur == 0) {
            // Zero shows the health_default_value placeholder in place of both numbers, built
            // through the same nested chain as the hours-and-minutes case, so no "0" appears.
            spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.healthstyle1, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, "" + context.getString(R.string.health_default_value), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), 33).append(context.getString(R.string.health_default_value)).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.healthstyle1), 33);
        } else {
            int mhours = dur / 60;

            if (mhours == 0) {
                int mins = dur % 60;
                spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, "" + mins, 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.healthstyle1), 33);
            } else {
                int mins = dur % 60;
                if (mins == 0) {
                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).toString(), new TextAppearanceSpan(context, R.style.healthstyle1), 33);
                } else {

                    spannableStringBuilder.append(MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.healthstyle1, spannableStringBuilder, MiscHelpers.appendStyledText(context, R.style.healthstyle0, spannableStringBuilder, WatchHelpers.concatIntString(mhours, ""), 33).append(" ").append(context.getResources().getString(R.string.unit_hour)).append(" ").toString(), 33).append(mins).append("").toString(), 33).append(" ").append(context.getResources().getString(R.string.unit_min)).toString(), new TextAppearanceSpan(context, R.style.healthstyle1), 33);
                }
            }

        }
        return spannableStringBuilder;
    }

    /**
     * 判断是不是同一天
     *
     * @return true or false
     */
    public static boolean isSameDay(long time1,long time2) {
        // Both calendars use the default time zone, so sameness is by local date: 23:59 and 00:01
        // of the next local day give false though only two minutes apart.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(time1));

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(time2));
        Log.d("TimeUtils","isSameDay ........................");
        // All three fields must match; comparing day of month alone would treat the 5th of two
        // different months as the same day.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) ==
                cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) ==
                cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 指定时间的小时
     */
    public int getHourOfDay(long time){
        // Yields 0 to 23 from the 24-hour field in the default time zone; being non-static, it is
        // reached through getInstance().
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(time));
        return cal1.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Clock-style text for dur minutes, e.g. 135 gives "02:15", 45 gives "00:45" and 600 gives
     * "10:00"; hours do not wrap at 24, so 1500 gives "25:00".
     */
    public static String formatDuration(int dur) {
        String curTime = "00:00";
        // Pattern "00" pads each part to at least two digits and keeps any extra ones, so 100
        // hours prints as "100".
        DecimalFormat df = new DecimalFormat("00");
        // US symbols keep the digits ASCII whatever the device locale is.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        // The zero branch yields the same "00:00" as the initial value, so every branch assigns
        // curTime before it is returned.
        if (dur == 0) {
            curTime = "00:00";
        } else {
            int mhours = dur / 60;

            if (mhours == 0) {
                int mins = dur % 60;
                curTime = StringUtils.newBuilder("00:").append(df.format(mins)).toString();
            } else {
                int mins = dur % 60;
                if (mins == 0) {
                    curTime = df.format(mhours) + ":00";
                } else {
                    curTime = df.format(mhours) + ":" + df.format(mins);
                }
            }

        }

        return curTime;
    }
}
