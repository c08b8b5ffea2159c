/*
 * Comparator that sorts sleep records by their day timestamp, shared through INSTANCE.
 */
package home.health;

import com.health.yanhe.fragments.DataBean.SleepDataBean;

import java.util.Comparator;

/**
 * 按时间戳升序排列
 */
public final class SleepTimestampComparator implements Comparator<SleepDataBean> {

    public static final SleepTimestampComparator INSTANCE = new SleepTimestampComparator();

    @Override
    public final int compare(SleepDataBean o1, SleepDataBean o2) {
        // A negative result puts o1 first; for example, timestamps 100 and 200 give -100.
        return (int) (o1.getDayTimestamp() - o2.getDayTimestamp());
    }


}
