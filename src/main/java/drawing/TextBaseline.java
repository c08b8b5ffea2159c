package drawing;

/** Baseline that centres a line of text on a y position, from the paint's font metrics. */
public final class TextBaseline {
    private TextBaseline() {
    }

    /** centerY - (descent + ascent) / divisor; with divisor 2 the text's middle sits on centerY. */
    public static float centered(float descent, float ascent, float divisor, float centerY) {
        return centerY - (descent + ascent) / divisor;
    }
}
