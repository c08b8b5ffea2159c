/*
 * Holds one stored blood oxygen reading: the value, its reading type, the day timestamp, and the
 * watch it came from, all tied to a user. Only the @Expose fields are written or read when Gson is
 * built to require that annotation. So id, userId and isUpload stay local to the device and never
 * go into that JSON.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "BLOOD_OXYGEN_BEAN" (greenDAO entity, DAO: BloodOxygenBeanDao). Times are Unix seconds. */
public class BloodOxygenBean {
    /**
     * Boxed so that it can be null, and not exposed to Gson.
     */
    private Long id;
    @Expose
    private int oxNum;
    /**
     * Starts at 0 rather than null, so a new bean always carries a timestamp value.
     */
    @Expose
    private Long dayTimestamp = 0L;
    /**
     * Not exposed. The owner is set on the device instead.
     */
    private long userId;
    @Expose
    private int type;
    private int isUpload;
    /**
     * watchId and code start as empty strings, not null.
     */
    @Expose
    private String watchId = "";
    @Expose
    private String code = "";
    @Expose
    private int rt;

    /**
     * Stamps the current DaoManager.userId at construction. A later change of user does not alter
     * beans already made.
     */
    public BloodOxygenBean() {
        this.userId = DaoManager.userId;
    }

    /**
     * Takes every column as given, including userId, so rows read back keep their stored owner.
     */
    public BloodOxygenBean(Long id, int oxNum, Long dayTimestamp, long userId, int type, int isUpload, String watchId, String code, int rt) {
        this.id = id;
        this.oxNum = oxNum;
        this.dayTimestamp = dayTimestamp;
        this.userId = userId;
        this.type = type;
        this.isUpload = isUpload;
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

    public int getOxNum() {
        return oxNum;
    }

    public void setOxNum(int oxNum) {
        this.oxNum = oxNum;
    }

    public Long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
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
        return "BloodOxygenBean{" + "id=" + id + ", " + "oxNum=" + oxNum + ", " + "dayTimestamp=" + dayTimestamp + ", " + "userId=" + userId + ", " + "type=" + type + ", " + "isUpload=" + isUpload + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
