package app.dialog;

/** Told when a chart item is tapped; returning true consumes the tap (no tooltip is shown). */
public interface OnChartClickListener {
    boolean onClick();
}
