package heat;

/** Today's calories as the watch reports them: basal, walking and workout parts. */
public final class HeatValues {
    public int base;
    public int walk;
    public int sport;

    @Override
    public String toString() {
        return "HeatValues{base=" + base + ", walk=" + walk + ", sport=" + sport + "}";
    }
}
