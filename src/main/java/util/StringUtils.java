package util;

import app.epoxy.models.CommonSpaceBindingModel_;

/**
 * String building helpers that the app's generated code and loggers call.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and logs the whole line under tag. */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        android.util.Log.d(tag, builder.append(value).toString());
    }

    /** Appends value, its closing quote and the next field's label (generated toString()). */
    public static void appendField(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    /** Appends the last value, its closing quote and the end mark, and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    /** start + value + end, left open for more appends. */
    public static StringBuilder newBuilderWithValue(String start, Object value, String end) {
        return new StringBuilder(start).append(value).append(end);
    }

    /**
     * Folds the (multiplier, addend) pairs into the seed, as generated hashCode() methods do:
     * seed * m1 + a1, then * m2 + a2 ...
     */
    public static int combineHash(int seed, int... multipliersAndAddends) {
        int result = seed;
        for (int i = 0; i + 1 < multipliersAndAddends.length; i += 2) {
            result = result * multipliersAndAddends[i] + multipliersAndAddends[i + 1];
        }
        return result;
    }

    /** A spacer row with the given id; its height is set with setSpace / space. */
    public static CommonSpaceBindingModel_ createSpace(String id) {
        return createSpaceModel(id);
    }

    public static CommonSpaceBindingModel_ createSpaceModel(String id) {
        return new CommonSpaceBindingModel_().setSpaceId(id);
    }
}
