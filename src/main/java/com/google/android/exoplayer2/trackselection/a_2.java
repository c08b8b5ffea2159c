/*
 * Orders objects by one of four rules chosen by a, with the shared instances b, c, d and e holding
 * 0 to 3. Rule 0 hands two Format objects to BaseTrackSelection.a, and rules 1 to 3 cast both
 * arguments to one record type and return the second day timestamp minus the first, narrowed to
 * int.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.PressureEntity;
import com.health.yanhe.fragments.DataBean.TodaySport;

import java.util.Comparator;

public final class a_2 implements Comparator {
    public static final a_2 b = new a_2(0);
    public static final a_2 c = new a_2(1);
    public static final a_2 d = new a_2(2);
    public static final a_2 e = new a_2(3);
    /**
     * Any value other than 0, 1 or 2 takes the TodaySport rule.
     */
    public final int a;

    public a_2(int i) {
        a = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        // cases 1 to 3 put the later day first
        switch (a) {
            case 0:
                return BaseTrackSelection.a((Format) first, (Format) second);
            case 1:
                return (int) (((BloodOxygenBean) second).getDayTimestamp() - ((BloodOxygenBean) first).getDayTimestamp());
            case 2:
                return (int) (((PressureEntity) second).getDayTimestamp() - ((PressureEntity) first).getDayTimestamp());
            default:
                return (int) (((TodaySport) second).getDayTimestamp() - ((TodaySport) first).getDayTimestamp());
        }
    }
}
