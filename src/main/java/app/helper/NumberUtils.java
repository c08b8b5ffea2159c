/*
 * Static number and text helpers: decimal formatting, integer-pattern checks, a click-debounce
 * timer, an EditText input filter and boxing of int arrays. The only shared state is the static
 * lastClickTime, which isFastClick reads and overwrites on each call; the other methods keep no
 * state between calls.
 */
package app.helper;

import android.os.Build;
import android.os.HandlerThread;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数字的各类格式化
 *
 */
public final class NumberUtils {

    /**
     * Epoch milliseconds of the previous isFastClick call; 0 until the first call, so that first
     * call always reports a slow click.
     */
    public static long lastClickTime;
    public static long lastCheckTime;
    public static long lastCallTime;
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
        new HandlerThread("Wechat_Worker");
    }

    public static List<Integer> toIntegerList(int[] array) {
        // From API 24 the stream API boxes the array; older versions take the manual loop, where a
        // null array yields an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Arrays.stream(array).boxed().collect(Collectors.toList());
        } else {
            List<Integer> list = new ArrayList<>();
            if (array != null) {
                for (int anArray : array) {
                    list.add(anArray);
                }
            }
            return list;
        }
    }

    /**
     * 格式化小数，不足的补0
     */
    public static String formatDecimal(double value) {
        boolean integer = isInteger(value + "");
        if (integer) {
            return String.valueOf((int) (value));
        }
        // Non-integer text takes the two-decimal pattern with HALF_UP rounding and a '.'
        // separator, e.g. 3.14159 gives "3.14" and 0.5 gives "0.50".
        final DecimalFormat df = new DecimalFormat("######0.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * 检查字符串是否是整数  true是整数
     *
     * @param str 待检查的字符串
     */
    public static boolean matchesIntegerPattern(String str) {
        // The "*" lets zero digits match, so an empty string or a lone "-" or "+" counts as an
        // integer here; there is no length limit either.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断快速点击
     *
     * @return true or false
     */
    public static boolean isFastClick() {
        // lastClickTime is overwritten on every call, so a click counts as fast whenever it comes
        // under 500 ms after the previous call, fast or not.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD < 500;
    }

    /**
     * 检查字符串是否是整数,可以是负数  true是整数
     *
     * @param str 待检查的字符串
     */
    public static boolean isInteger(String str) {
        // Unlike matchesIntegerPattern, null and "" are rejected before the regex runs; a lone
        // sign still matches.
        if (null == str || "".equals(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
    
    /**
     * 不允许输入空格并且name只能输入16个字符
     */
    public static void setNoSpaceFilter(EditText mBirthText) {
        // Returning "" discards an insertion that is exactly a single space; returning null
        // accepts the source unchanged.
        InputFilter noSpaceFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        };

        // The length cap runs after the space filter in the array, so it counts only the
        // characters the filter kept.
        InputFilter lengthFilter = new InputFilter.LengthFilter(16);
        mBirthText.setFilters(new InputFilter[]{noSpaceFilter, lengthFilter});
    }

    /** Whether str is a birthday as the profile stores it: epoch milliseconds, or a real calendar date written yyyy-MM-dd. */
    public static boolean isValidDate(String str) {
        // The profile screen stores the picked day as epoch milliseconds.
        if (!str.isEmpty() && matchesIntegerPattern(str)) return true;
        try {
            java.time.LocalDate.parse(str);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

}
