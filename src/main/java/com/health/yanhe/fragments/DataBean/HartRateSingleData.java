/*
 * Holds one record of HART_RATE_SINGLE_DATA with a rate, a series, an owner, an upload flag, a day
 * start, a device id, a code and rt. HartRateSingleDataDao builds it from a row through the
 * all-fields constructor and stores it through the getters. When Gson is built to require @Expose,
 * it writes every field except id, userId and isUpload.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "HART_RATE_SINGLE_DATA" (greenDAO entity, DAO: HartRateSingleDataDao). Times are Unix seconds. */
public class HartRateSingleData {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here through
     * setId.
     */
    private Long id;
    @Expose
    private int rate;
    @Expose
    private int series;
    private long userId;
    private int isUpload;
    /**
     * The 0 and empty-string defaults apply only to objects made with the no-arg constructor. The
     * all-fields constructor keeps whatever it receives, including the nulls the DAO reads from
     * NULL columns.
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
     * Reads the static DaoManager.userId at construction time, so a record made before the
     * signed-in user changes keeps the earlier id.
     */
    public HartRateSingleData() {
        this.userId = DaoManager.userId;
    }

    /**
     * Takes values in table column order, as readEntity passes them, and does not consult
     * DaoManager.userId, so the owner stored in the row is kept.
     */
    public HartRateSingleData(Long id, int rate, int series, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.rate = rate;
        this.series = series;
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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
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
        return "HartRateSingleData{" + "id=" + id + ", " + "rate=" + rate + ", " + "series=" + series + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
