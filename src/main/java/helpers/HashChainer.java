package helpers;

/** Chains hash terms: ((((start + a) * m1 + b) * m2 + c) * m3 + d) * m4, wrapping on overflow. */
public final class HashChainer {
    private HashChainer() {
    }

    public static int chain(int start, int a, int m1, int b, int m2, int c, int m3, int d, int m4) {
        return ((((start + a) * m1 + b) * m2 + c) * m3 + d) * m4;
    }
}
