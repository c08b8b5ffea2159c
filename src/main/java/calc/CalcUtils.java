package calc;

/** Arithmetic of the chart views. */
public final class CalcUtils {
    private CalcUtils() {
    }

    /** a * b + c + d: an item's right edge from the total width, its share, its left edge and an overlap. */
    public static float mulAdd(float a, float b, float c, float d) {
        return a * b + c + d;
    }
}
