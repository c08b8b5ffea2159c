/*
 * Supplies the fixed layout of a blood-pressure classification chart through AlnoNiaSpec: eight
 * rectangle specs, eight text labels and the tick values of both axes. Every getter builds its
 * values again on each call, so nothing is cached or shared between callers. Whether the chart is
 * used comes from isEnabled, whose flag is either passed in directly or derived from a quirk list.
 */
package app.camera.internal;

import android.graphics.Paint;

import java.util.Arrays;

import app.alnonia.AlnoNiaSpec;
import app.alnonia.BpTypeCharData;
import app.alnonia.BpTypeCharLevel;
import app.helper.DensityUtils;

import com.health.yanhe.doctornew.R;

import java.util.List;

import quirks.ChartQuirk;

public final class BloodPressureChartProvider implements AlnoNiaSpec {
    /**
     * Public and not final, so it can be changed after construction and isEnabled will report the
     * new value.
     */
    public boolean enabled;

    public BloodPressureChartProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public List getRects() {
        // Each entry ends in an ARGB color int. Arrays.asList gives a fixed-size list, so add or
        // remove on it throws UnsupportedOperationException.
        return Arrays.asList(new BpTypeCharData[]{
                new BpTypeCharData(70, 120, 200, 40, -10124298),
                new BpTypeCharData(70, 110, 180, 40, -9203977),
                new BpTypeCharData(70, 100, 160, 40, -8086280),
                new BpTypeCharData(70, 90, 140, 40, -6640135),
                new BpTypeCharData(70, 80, 130, 40, -5719298),
                new BpTypeCharData(70, 80, 120, 40, -4865029),
                new BpTypeCharData(70, 60, 90, 40, -2695427),
                new BpTypeCharData(140, 90, 200, 40, 1300831739)
        });
    }

    @Override
    public List getLabels() {
        // Each label pairs a string resource with a text color int and an alignment. The 5 dp
        // value is converted to pixels on every call, so it follows the current display density.
        return Arrays.asList(new BpTypeCharLevel[]{
                new BpTypeCharLevel(78, 50, R.string.bp_low, -13421773, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(78, 70, R.string.bp_normal, -13421773, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(125, 60, R.string.bp_more_hight, -1, Paint.Align.CENTER, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(78, 85, R.string.bp_more_hight_en, -13421773, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(78, 95, R.string.bp_more_hight_1, -1, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(78, 105, R.string.bp_more_hight_2, -1, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(78, 115, R.string.bp_more_hight_3, -1, Paint.Align.LEFT, DensityUtils.dpToPx(5f), 0f),
                new BpTypeCharLevel(170, 65, R.string.bp_more_hight_4, -1, Paint.Align.CENTER, DensityUtils.dpToPx(5f), 0f)
        });
    }

    @Override
    public Integer[] getYValues() {
        // Seven descending values from 120 to 40. The rectangle and label specs use numbers on
        // these same scales, such as 120, 110 and 100.
        return new Integer[]{120, 110, 100, 90, 80, 60, 40};
    }

    @Override
    public Integer[] getXValues() {
        // Seven ascending values from 70 to 200; the 70 and 140 that open the rectangle specs
        // appear on this axis.
        return new Integer[]{70, 90, 120, 140, 160, 180, 200};
    }

    /**
     * Nothing to prepare, since every getter builds its values on demand.
     */
    @Override
    public void init() {
    }

    public BloodPressureChartProvider(List<?> quirks) {
        // True when at least one element is a ChartQuirk or a subclass of it; an empty list gives
        // false.
        this.enabled = quirks.stream().anyMatch(ChartQuirk.class::isInstance);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
