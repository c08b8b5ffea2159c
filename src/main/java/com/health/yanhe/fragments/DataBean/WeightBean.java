/*
 * Holds one weight record of a user (weight, BMI, owning user id, an int upload flag and a day
 * timestamp), with a key id that WeightBeanDao fills in after insert.
 */
package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;

/** Row of table "WEIGHT_BEAN" (greenDAO entity, DAO: WeightBeanDao). Times are Unix seconds. */
public class WeightBean {
    /**
     * Stays null until the row is inserted; WeightBeanDao.hasKey treats a null id as not yet
     * stored.
     */
    private Long id;
    @Expose
    private float weight;
    @Expose
    private float bmi;
    private long userId;
    private int isUpload;
    @Expose
    private Long dayTimestamp = 0L;

    public WeightBean() {
    }

    public WeightBean(Long id, float weight, float bmi, long userId, int isUpload, Long dayTimestamp) {
        this.id = id;
        this.weight = weight;
        this.bmi = bmi;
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

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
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
        return "WeightBean{" + "id=" + id + ", " + "weight=" + weight + ", " + "bmi=" + bmi + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + "}";
    }
}
