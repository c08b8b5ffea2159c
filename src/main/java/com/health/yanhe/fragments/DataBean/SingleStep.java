/*
 * Holds one row of step figures (current and target steps plus the shared columns) that
 * SingleStepDao stores in SQLite and that Gson can map to and from JSON. The no-argument
 * constructor stamps the bean with the current DaoManager.userId, while the DAO reads rows back
 * through the full constructor. userId, type, dayTimestamp and watchId together form the table's
 * unique key.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "SINGLE_STEP" (greenDAO entity, DAO: SingleStepDao). Times are Unix seconds. */
public class SingleStep {
    /**
     * Null until insertion, when SingleStepDao sets it to the SQLite row id.
     */
    private Long id;
    @Expose
    private int currentStep;
    @Expose
    private int targetStep;
    @Expose
    private int latest;
    @Expose
    private int type;
    /**
     * Not exposed, so a bean that Gson builds with the no-argument constructor keeps
     * DaoManager.userId here instead of a value from the JSON.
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
     * Captures DaoManager.userId as it is at construction time.
     */
    public SingleStep() {
        this.userId = DaoManager.userId;
    }

    /**
     * Parameter order matches SingleStepDao.Properties, because readEntity fills this constructor
     * positionally from the cursor.
     */
    public SingleStep(Long id, int currentStep, int targetStep, int latest, int type, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.currentStep = currentStep;
        this.targetStep = targetStep;
        this.latest = latest;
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

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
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
        return "SingleStep{" + "id=" + id + ", " + "currentStep=" + currentStep + ", " + "targetStep=" + targetStep + ", " + "latest=" + latest + ", " + "type=" + type + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
