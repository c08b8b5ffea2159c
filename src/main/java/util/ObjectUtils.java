/*
 * Two nulls match; a null first argument matches only null, and otherwise a.equals(b) decides.
 */
package util;

/**
 * Null-safe equality.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
