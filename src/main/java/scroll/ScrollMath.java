package scroll;

/** Scroll-limit arithmetic of the chart views. */
public final class ScrollMath {
    private ScrollMath() {
    }

    /** Widens a scroll limit by part of an item: itemWidth / divisor + offset + max. */
    public static float adjustMax(float itemWidth, float divisor, float offset, float max) {
        return itemWidth / divisor + offset + max;
    }
}
