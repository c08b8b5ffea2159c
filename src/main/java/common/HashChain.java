package common;

/** Hash steps of generated models, folded into one call: each value is added or multiplied in turn. */
public final class HashChain {
    private HashChain() {
    }

    /** start + v1, then * v2, + v3, * v4 ... */
    public static int fold(int start, int... values) {
        return steps(start, true, values);
    }

    /** start * v1, then + v2, * v3 ... */
    public static int combine(int start, int... values) {
        return steps(start, false, values);
    }

    static int steps(int result, boolean addFirst, int[] values) {
        boolean add = addFirst;
        for (int v : values) {
            result = add ? result + v : result * v;
            add = !add;
        }
        return result;
    }
}
