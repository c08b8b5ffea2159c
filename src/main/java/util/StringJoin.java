package util;

/**
 * Appends values to a builder and returns the text.
 */
public final class StringJoin {
    private StringJoin() {
    }

    public static String appendAll(StringBuilder builder, Object... values) {
        for (Object value : values) {
            builder.append(value);
        }
        return builder.toString();
    }
}
