package outlined;

import common.HashChain;

/** Shared toString / hashCode steps of generated models. */
public final class Outlines {
    private Outlines() {
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** start * v1, then + v2, * v3 ... */
    public static int hashFold(int start, int... values) {
        return HashChain.combine(start, values);
    }
}
