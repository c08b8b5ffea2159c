package app.record;

import java.util.Arrays;

/**
 * Stand-in for the Pacewear SDK's sleep record (the SDK is not served): the raw numbers of one
 * night between startTime and endTime (seconds) and the watch's quality score for it.
 */
public class SleepRecord {
    public long startTime;
    public long endTime;
    public int quality;
    public int[] samples;

    public SleepRecord(long startTime, long endTime, int quality, int[] samples) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.quality = quality;
        this.samples = samples;
    }

    @Override
    public String toString() {
        return "SleepRecord{startTime=" + startTime + ", endTime=" + endTime + ", quality=" + quality + ", samples=" + Arrays.toString(samples) + "}";
    }
}
