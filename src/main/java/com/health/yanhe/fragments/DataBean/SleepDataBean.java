/*
 * Holds one sleep record (start and end time, duration, quality, sleepType plus the shared
 * columns) that SleepDataBeanDao stores in SQLite and that Gson can map to and from JSON. The
 * no-argument constructor stamps the current DaoManager.userId, while the DAO reads rows back
 * through the full constructor. The table's unique key is userId, dayTimestamp and watchId only,
 * so sleepType does not distinguish stored rows.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "SLEEP_DATA_BEAN" (greenDAO entity, DAO: SleepDataBeanDao). Times are Unix seconds. */
public class SleepDataBean {
    /**
     * Null until inserted; SleepDataBeanDao then sets it to the SQLite row id.
     */
    private Long id;
    @Expose
    private long startTime;
    @Expose
    private long endTime;
    @Expose
    private int duration;
    @Expose
    private int quality;
    @Expose
    private int sleepType;
    /**
     * Not exposed, so a bean that Gson creates via the no-argument constructor carries
     * DaoManager.userId rather than a JSON value.
     */
    private long userId;
    private int isUpload;
    @Expose
    private Long dayTimestamp = 0L;
    @Expose
    private String watchId = "";
    @Expose
    private String code = "";
    @Expose
    private int rt;

    /**
     * DaoManager.userId is copied at construction; later changes to it do not reach existing
     * beans.
     */
    public SleepDataBean() {
        this.userId = DaoManager.userId;
    }

    /**
     * Parameter order mirrors SleepDataBeanDao.Properties, because readEntity passes cursor
     * columns to this constructor by position.
     */
    public SleepDataBean(Long id, long startTime, long endTime, int duration, int quality, int sleepType, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.quality = quality;
        this.sleepType = sleepType;
        this.userId = userId;
        this.isUpload = isUpload;
        this.dayTimestamp = dayTimestamp;
        this.watchId = watchId;
        this.code = code;
        this.rt = rt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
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

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    @Override
    public String toString() {
        return "SleepDataBean{" + "id=" + id + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "duration=" + duration + ", " + "quality=" + quality + ", " + "sleepType=" + sleepType + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
