/*
 * Holds one raw-data record as a mutable bean that greenDAO maps to RAW_DATA_ENTITY through
 * RawDataEntityDao, and that Gson can serialize through its @Expose fields. When loading, the DAO
 * builds it with the all-fields constructor; when binding, it reads the getters; after an insert,
 * it writes the generated key into id. The no-argument constructor copies the value of
 * DaoManager.userId at construction time.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "RAW_DATA_ENTITY" (greenDAO entity, DAO: RawDataEntityDao). Times are Unix seconds. */
public class RawDataEntity {
    /**
     * Stays null until the row is stored. While it is null, the DAO leaves the key slot unbound so
     * SQLite picks the value.
     */
    private Long id;
    /**
     * Defaults to an empty string, but a row read back with a NULL DATA column sets it to null.
     */
    @Expose
    private String data = "";
    @Expose
    private long startTime;
    @Expose
    private long endTime;
    private long userId;
    private int isUpload;
    /**
     * Defaults to 0 so the unique index on user, day timestamp and watch id applies to new rows. A
     * null would never collide, since SQLite treats NULLs as distinct.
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
     * DaoManager.userId is read once, so entities already built keep the value they got.
     */
    public RawDataEntity() {
        this.userId = DaoManager.userId;
    }

    /**
     * Called by the DAO's readEntity with values in column order.
     */
    public RawDataEntity(Long id, String data, long startTime, long endTime, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
        return "RawDataEntity{" + "id=" + id + ", " + "data=" + data + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
