/*
 * Mutable settings record for one collection item, identified by id, holding timing, count and
 * frequency values, with a JSON form and a string form. Several setters take an int and widen it
 * to a long field, so values set that way stay within int range. toString lists all ten fields by
 * name.
 */
package cn.jiguang.commons.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConfig {
    private int id;
    private int backgroundState;
    private long reportDelay;
    private long collectInterval;

    private long coolStartCollectDelay;
    private int collectCount;

    private long registerProtectionTime;
    private long reportInterval;
    private int methodFreq;
    private long expiredTime;

    /**
     * Takes a full long, like setRegisterProtectionTime, unlike the int-based setters.
     */
    public void setExpiredTime(long time) {
        this.expiredTime = time;
    }

    public int getBackgroundState() {
        return this.backgroundState;
    }

    /**
     * The stored value is an int, widened to long on return.
     */
    public long getCollectCount() {
        return this.collectCount;
    }

    public long getCollectInterval() {
        return this.collectInterval;
    }

    public long getCoolStartCollectDelay() {
        return this.coolStartCollectDelay;
    }

    public long getExpiredTime() {
        return this.expiredTime;
    }

    public int getId() {
        return this.id;
    }

    public int getMethodFreq() {
        return this.methodFreq;
    }

    public long getRegisterProtectionTime() {
        return this.registerProtectionTime;
    }

    public long getReportInterval() {
        return this.reportInterval;
    }

    public void setBackgroundState(int state) {
        this.backgroundState = state;
    }

    public void setCollectCount(int count) {
        this.collectCount = count;
    }

    /**
     * Widened from int, so an interval set through this method cannot exceed Integer.MAX_VALUE.
     */
    public void setCollectInterval(int interval) {
        this.collectInterval = (long) interval;
    }

    /**
     * Widened from int, the same way as setCollectInterval.
     */
    public void setCoolStartCollectDelay(int delay) {
        this.coolStartCollectDelay = (long) delay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethodFreq(int freq) {
        this.methodFreq = freq;
    }

    public void setRegisterProtectionTime(long time) {
        this.registerProtectionTime = time;
    }

    public void setReportDelay(int delay) {
        this.reportDelay = (long) delay;
    }

    public void setReportInterval(int interval) {
        this.reportInterval = (long) interval;
    }

    /**
     * Returns null if any put throws JSONException.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("", this.id).put("", this.coolStartCollectDelay).put("", this.reportDelay).put("", this.collectInterval).put("", this.reportInterval).put("", this.backgroundState).put("", this.methodFreq).put("", this.registerProtectionTime).put("", this.expiredTime).put("", this.collectCount);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "JDataConfig{id=" + this.id + ", coolStartCollectDelay=" + this.coolStartCollectDelay + ", reportDelay=" + this.reportDelay + ", collectInterval=" + this.collectInterval + ", reportInterval=" + this.reportInterval + ", backgroundState=" + this.backgroundState + ", methodFreq=" + this.methodFreq + ", registerProtectionTime=" + this.registerProtectionTime + ", expiredTime=" + this.expiredTime + ", collectCount=" + this.collectCount + '}';
    }
}
