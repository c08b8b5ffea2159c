/*
 * Holds one sport record for a user and watch as a greenDAO entity that TodaySportDao stores in
 * TODAY_SPORT, and implements Parcelable so it can be passed between Android components. The
 * no-argument constructor tags new objects with DaoManager.userId, while the full constructor
 * serves both the DAO's readEntity and the Parcel creator. writeToParcel and CREATOR must agree on
 * field order: the id, then eleven ints packed into one array, then userId, the day and the two
 * strings.
 */
package com.health.yanhe.fragments.DataBean;

import android.os.Parcel;
import android.os.Parcelable;
import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "TODAY_SPORT" (greenDAO entity, DAO: TodaySportDao). Times are Unix seconds. */
public class TodaySport implements Parcelable {
    /**
     * Primary key; null until inserted, then filled from the row id by the DAO.
     */
    private Long id;
    @Expose
    private int sportType;
    @Expose
    private int stepNum;
    @Expose
    private int runningDistance;
    @Expose
    private int heat;
    @Expose
    private int duration;
    @Expose
    private int speed;
    @Expose
    private int average_heart_rate;
    @Expose
    private int maxnum_heart_rate;
    @Expose
    private int type;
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

    /** A new reading belongs to the signed-in user, whose rows the queries return. */
    public TodaySport() {
        // Reads the static field when the object is built, so later changes to it do not move
        // existing objects.
        this.userId = DaoManager.userId;
    }

    /**
     * Parameter order matches both TodaySportDao.readEntity and the index mapping in CREATOR;
     * adding a field means updating all three.
     */
    public TodaySport(Long id, int sportType, int stepNum, int runningDistance, int heat, int duration, int speed, int average_heart_rate, int maxnum_heart_rate, int type, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.sportType = sportType;
        this.stepNum = stepNum;
        this.runningDistance = runningDistance;
        this.heat = heat;
        this.duration = duration;
        this.speed = speed;
        this.average_heart_rate = average_heart_rate;
        this.maxnum_heart_rate = maxnum_heart_rate;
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

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getRunningDistance() {
        return runningDistance;
    }

    public void setRunningDistance(int runningDistance) {
        this.runningDistance = runningDistance;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getMaxnum_heart_rate() {
        return maxnum_heart_rate;
    }

    public void setMaxnum_heart_rate(int maxnum_heart_rate) {
        this.maxnum_heart_rate = maxnum_heart_rate;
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
        return "TodaySport{" + "id=" + id + ", " + "sportType=" + sportType + ", " + "stepNum=" + stepNum + ", " + "runningDistance=" + runningDistance + ", " + "heat=" + heat + ", " + "duration=" + duration + ", " + "speed=" + speed + ", " + "average_heart_rate=" + average_heart_rate + ", " + "maxnum_heart_rate=" + maxnum_heart_rate + ", " + "type=" + type + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
    // The sport list goes to the detail screen as an intent extra.
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue records a type tag, so a null id or day survives the round trip, where
        // writeLong would need a non-null value.
        out.writeValue(id);
        // Packs eleven ints in this fixed order; CREATOR reads them back by position, so isUpload
        // is v[9] and rt is v[10].
        out.writeIntArray(new int[]{sportType, stepNum, runningDistance, heat, duration, speed, average_heart_rate, maxnum_heart_rate, type, isUpload, rt});
        out.writeLong(userId);
        out.writeValue(dayTimestamp);
        out.writeString(watchId);
        out.writeString(code);
    }

    public static final Creator<TodaySport> CREATOR = new Creator<TodaySport>() {
        @Override
        public TodaySport createFromParcel(Parcel in) {
            // Reads must follow the write order exactly: id, int array, userId, day, then watchId
            // and code.
            Long id = (Long) in.readValue(Long.class.getClassLoader());
            int[] v = in.createIntArray();
            long userId = in.readLong();
            Long dayTimestamp = (Long) in.readValue(Long.class.getClassLoader());
            // Java evaluates arguments left to right, so the first readString yields watchId and
            // the second code, matching the write order; v[9] fills isUpload and v[10] fills rt.
            return new TodaySport(id, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], userId, v[9], dayTimestamp, in.readString(), in.readString(), v[10]);
        }

        @Override
        public TodaySport[] newArray(int size) {
            // Used by Parcel when unpacking arrays or lists of this type.
            return new TodaySport[size];
        }
    };
}
