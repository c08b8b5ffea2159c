package common;

/** Hash steps of generated models: after a listener flag (8 values) add first, else (10 values) multiply first. */
public final class HashSteps {
    private HashSteps() {
    }

    public static int fold(int start, int v1, int v2, int v3, int v4, int v5, int v6, int v7) {
        return HashChain.fold(start, v1, v2, v3, v4, v5, v6, v7);
    }

    public static int fold(int start, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int v9) {
        return HashChain.combine(start, v1, v2, v3, v4, v5, v6, v7, v8, v9);
    }
}
