package app.record;

import java.util.Arrays;

/**
 * Stand-in for the Pacewear SDK's history record (the SDK is not served): the raw numbers of one
 * history read, from startTime (seconds) with one sample each interval seconds.
 */
public class HeartRateRecord {
    public long startTime;
    public int interval;
    public int[] data;

    public HeartRateRecord(long startTime, int interval, int[] data) {
        this.startTime = startTime;
        this.interval = interval;
        this.data = data;
    }

    @Override
    public String toString() {
        return "HeartRateRecord{startTime=" + startTime + ", interval=" + interval + ", data=" + Arrays.toString(data) + "}";
    }
}
