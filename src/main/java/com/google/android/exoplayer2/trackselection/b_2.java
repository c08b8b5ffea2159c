/*
 * Orders objects by the rule chosen by a: 0 compares two Integer values through
 * DefaultTrackSelector.b, and any other value compares two LocalMediaFolder objects through
 * LocalMediaLoader.a; instances b and c hold 0 and 1.
 */
package com.google.android.exoplayer2.trackselection;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;

import java.util.Comparator;

public final class b_2 implements Comparator {
    public static final b_2 b = new b_2(0);
    public static final b_2 c = new b_2(1);
    public final int a;

    public b_2(int n) {
        this.a = n;
    }

    @Override
    public final int compare(Object t, Object t2) {
        switch (a) {
            case 0:
                return DefaultTrackSelector.b((Integer) t, (Integer) t2);
            default:
                return LocalMediaLoader.a((LocalMediaFolder) t, (LocalMediaFolder) t2);
        }
    }
}
