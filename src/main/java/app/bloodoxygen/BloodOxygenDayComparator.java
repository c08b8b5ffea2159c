/*
 * Orders BloodOxygenBean items by their day timestamp for sorting; it keeps no state, so one
 * shared instance serves every caller.
 */
package app.bloodoxygen;

import com.health.yanhe.bloodoxygen.BoMonthFrag;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class BloodOxygenDayComparator implements Comparator {
   public static final BloodOxygenDayComparator INSTANCE = new BloodOxygenDayComparator();

   @Override
   public final int compare(Object first, Object second) {
      BloodOxygenBean firstBean = (BloodOxygenBean)first;
      BloodOxygenBean secondBean = (BloodOxygenBean)second;
      BoMonthFrag.Companion companion = BoMonthFrag.companion;
      long secondTimestamp = secondBean.getDayTimestamp();
      Number firstTimestamp = firstBean.getDayTimestamp();
      // Fails fast if the first bean has no day timestamp. For first 200 and second 100, the
      // result is 100 − 200 = −100, so first sorts ahead.
      Intrinsics.checkNotNullExpressionValue(firstTimestamp, "o1.dayTimestamp");
      // newest day first
      return (int)(secondTimestamp - firstTimestamp.longValue());
   }
}
