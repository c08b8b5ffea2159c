package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.health.yanhe.user.UserHelper;

import java.util.List;

public class BloodPressure {


    public BloodPressure() {
        super();
        dayTimestamp = 0L;
        UserHelper userHelper = UserHelper.INSTANCE;
        this.userId = Integer.parseInt(UserHelper.userId);
    }

    @Override
    public String toString() {
        return "BloodPressure{" + "id=" + id + ", highPressure=" + highPressure + ", lowPressure=" + lowPressure + ", pulse=" + pulse + ", userId=" + userId + ", memberId=" + memberId + ", type=" + type + ", isUpload=" + isUpload + ", dayTimestamp=" + dayTimestamp + '}';
    }


    public BloodPressure(String watchId, String code, int rt, Long id, int highPressure, int lowPressure, int pulse, long userId, int type, int isUpload, Long dayTimestamp) {
        this.watchId = watchId;
        this.code = code;
        this.rt = rt;
        this.id = id;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
        this.pulse = pulse;
        this.userId = userId;
        this.type = type;
        this.isUpload = isUpload;
        this.dayTimestamp = dayTimestamp;
    }

    @Expose
    @SerializedName("device_id")
    private String watchId = "";
    @Expose
    private String code = "";
    @Expose
    private int rt;
    private Long id;
    @Expose
    private int highPressure;
    @Expose
    private int lowPressure;
    @Expose
    private int pulse;
    private long userId;
    @Expose
    private long memberId;
    private int type;
    private int isUpload;
    @Expose
    private Long dayTimestamp;

    public static List<BloodPressure> listFromJson(List<JSONObject> list) {
        return JSON.parseArray(JSON.toJSONString(list), BloodPressure.class);
    }

    public String getWatchId() {
        return this.watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRt() {
        return this.rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHighPressure() {
        return this.highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return this.lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getPulse() {
        return this.pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMemberId() {
        return this.memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }
}
