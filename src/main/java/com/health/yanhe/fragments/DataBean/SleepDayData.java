/*
 * Holds one day's sleep summary for a user as a greenDAO entity. SleepDayDataDao reads cursor
 * columns into the full constructor and reads the getters when binding insert and update
 * statements. The no-argument constructor leaves userId at 0 until setUserId or the full
 * constructor supplies it.
 */
package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;

/** Row of table "SLEEP_DAY_DATA" (greenDAO entity, DAO: SleepDayDataDao). Times are Unix seconds. */
public class SleepDayData {
    /**
     * Primary key; null until the row is inserted, after which the DAO writes the assigned row id
     * back here.
     */
    private Long id;
    @Expose
    private int total;
    @Expose
    private int deepSleep;
    @Expose
    private int lightSleep;
    @Expose
    private int wake;
    @Expose
    private int quality;
    @Expose
    private int type;
    private long userId;
    private int isUpload;
    @Expose
    private Long dayTimestamp = 0L;

    public SleepDayData() {
    }

    /**
     * Argument order matches the column order read in SleepDayDataDao.readEntity; reordering
     * parameters here needs the same change there.
     */
    public SleepDayData(Long id, int total, int deepSleep, int lightSleep, int wake, int quality, int type, long userId, int isUpload, Long dayTimestamp) {
        this.id = id;
        this.total = total;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.wake = wake;
        this.quality = quality;
        this.type = type;
        this.userId = userId;
        this.isUpload = isUpload;
        this.dayTimestamp = dayTimestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getWake() {
        return wake;
    }

    public void setWake(int wake) {
        this.wake = wake;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public Long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    @Override
    public String toString() {
        return "SleepDayData{" + "id=" + id + ", " + "total=" + total + ", " + "deepSleep=" + deepSleep + ", " + "lightSleep=" + lightSleep + ", " + "wake=" + wake + ", " + "quality=" + quality + ", " + "type=" + type + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + "}";
    }
}
