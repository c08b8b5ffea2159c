/*
 * Holds one HRV record as a plain mutable bean that greenDAO maps to a table through
 * HrvDataEntityDao and that Gson can serialize. When loading a row, the DAO builds it with the
 * all-fields constructor; when refreshing, it fills it through the setters; when binding an insert
 * or update, it reads it back through the getters. The no-argument constructor stamps the object
 * with the value of DaoManager.userId at creation time. id stays null until the DAO stores the row
 * and writes the generated key back.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "HRV_DATA_ENTITY" (greenDAO entity, DAO: HrvDataEntityDao). Times are Unix seconds. */
public class HrvDataEntity {
    /**
     * Primary key. While it is null, the DAO leaves the key slot unbound so SQLite assigns one,
     * and after the insert the row id is copied back here.
     */
    private Long id;
    @Expose
    private String hrvs = "";
    @Expose
    private String times = "";
    @Expose
    private int grade;
    @Expose
    private long startTime;
    @Expose
    private long endTime;
    private long userId;
    private int isUpload;
    /**
     * Defaults to 0 rather than null, so a new row is checked by the unique index on user, day
     * timestamp and watch id. SQLite treats NULLs in a unique index as distinct, so a null here
     * would never collide.
     */
    @Expose
    private Long dayTimestamp = 0L;
    @Expose
    private String watchId = "";
    @Expose
    private String code = "";
    @Expose
    private int rt;

    /**
     * Reads DaoManager.userId once, so a later change to that value does not reach entities
     * already built.
     */
    public HrvDataEntity() {
        this.userId = DaoManager.userId;
    }

    /**
     * Called by the DAO's readEntity with values in column order. Nullable text columns can arrive
     * as null here and replace the empty-string defaults.
     */
    public HrvDataEntity(Long id, String hrvs, String times, int grade, long startTime, long endTime, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.hrvs = hrvs;
        this.times = times;
        this.grade = grade;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public String getHrvs() {
        return hrvs;
    }

    public void setHrvs(String hrvs) {
        this.hrvs = hrvs;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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
        return "HrvDataEntity{" + "id=" + id + ", " + "hrvs=" + hrvs + ", " + "times=" + times + ", " + "grade=" + grade + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
