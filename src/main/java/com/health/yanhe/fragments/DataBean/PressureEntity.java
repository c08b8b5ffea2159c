/*
 * Holds one pressure record as a mutable bean that greenDAO maps to PRESSURE_ENTITY through
 * PressureEntityDao, and that Gson can serialize through its @Expose fields. When loading, the DAO
 * builds it with the all-fields constructor; when binding, it reads the getters; after an insert
 * returns a row id, it sets id.
 */
package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;

/** Row of table "PRESSURE_ENTITY" (greenDAO entity, DAO: PressureEntityDao). Times are Unix seconds. */
public class PressureEntity {
    /**
     * Stays null until the row is stored, and the DAO then fills it from the generated row id.
     */
    private Long id;
    @Expose
    private int pressure;
    /**
     * Part of the unique index along with user, day timestamp and watch id, so two rows may share
     * a day and a watch as long as their types differ.
     */
    @Expose
    private int type;
    private long userId;
    private int isUpload;
    /**
     * Defaults to 0 so a new row has a non-null value for the unique index; a NULL would never
     * collide with another row.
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
     * Sets nothing, so userId stays 0 and the other fields keep their declared defaults until the
     * caller sets them.
     */
    public PressureEntity() {
    }

    /**
     * Called by the DAO's readEntity with values in column order; nullable columns may pass null
     * for dayTimestamp, watchId and code.
     */
    public PressureEntity(Long id, int pressure, int type, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.pressure = pressure;
        this.type = type;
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

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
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
        return "PressureEntity{" + "id=" + id + ", " + "pressure=" + pressure + ", " + "type=" + type + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
