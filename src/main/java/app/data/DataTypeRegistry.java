/*
 * Two lookup tables keyed by record class. The static block fills both once, when the class is
 * first used, and HashMap.get reads them by exact class, so any class not listed, a subclass
 * included, gives null. Several classes share one upload name, and the two tables cover different
 * sets of classes.
 */
package app.data;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.TodaySport;

import java.util.HashMap;
import java.util.Map;

/** The server's data-type name for each record class that the sync tasks upload. */
public final class DataTypeRegistry {
    /**
     * A single reading and a history batch of the same measure map to one name, so both
     * HartRateSingleData and HartRatesBean give HeartRateForm.
     */
    public static final Map<Class<?>, String> UPLOAD_NAMES = new HashMap<>();
    /** The StatusEvent code posted when a history read of the record class has ended. */
    public static final Map<Class<?>, Integer> EVENT_CODES = new HashMap<>();

    static {
        UPLOAD_NAMES.put(HartRateSingleData.class, "HeartRateForm");
        UPLOAD_NAMES.put(HartRatesBean.class, "HeartRateForm");
        UPLOAD_NAMES.put(BloodOxygenBean.class, "BloodOxForm");
        UPLOAD_NAMES.put(BloodPressure.class, "BloodPressureForm");
        UPLOAD_NAMES.put(HistoryHeatData.class, "HeatForm");
        UPLOAD_NAMES.put(SingleHeatData.class, "HeatForm");
        UPLOAD_NAMES.put(HrvDataEntity.class, "HrvForm");
        UPLOAD_NAMES.put(SingleStep.class, "StepForm");
        UPLOAD_NAMES.put(StepHistory.class, "StepForm");
        UPLOAD_NAMES.put(SleepDataBean.class, "SleepForm");
        UPLOAD_NAMES.put(TodaySport.class, "SportForm");
        // RawDataEntity has an event code but no upload name, so looking it up in UPLOAD_NAMES
        // gives null.
        EVENT_CODES.put(HrvDataEntity.class, 9);
        EVENT_CODES.put(RawDataEntity.class, 10);
    }

    /**
     * No instances are made, since both tables are static.
     */
    private DataTypeRegistry() {
    }
}
