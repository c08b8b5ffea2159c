package helpers;

/** Folds a generated Epoxy model's hash: start + v1, then each further value after a multiply. */
public final class HashFold {
    private HashFold() {
    }

    /** ((start + v1) * m1 + v2) * m2 + v3 ... */
    public static int mix(int start, int v1, int m1, int v2, int m2, int v3, int m3, int v4) {
        return (((start + v1) * m1 + v2) * m2 + v3) * m3 + v4;
    }
}
