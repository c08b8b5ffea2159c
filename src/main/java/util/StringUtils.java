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
    public static CommonSpaceBindingModel_ createSpaceModel(String id) {
        return new CommonSpaceBindingModel_().setSpaceId(id);
    }
}
