/*
 * Holds no state; toString always returns one fixed string of zeros.
 */
package app.heat;

public final class HeatSingle {

    @Override
    public String toString() {
        return "HeatSingle{mValueFirst=0, mValueSecond=0, mValueThird=0}";
    }
}
