/*
 * Holds one record of HISTORY_HEAT_DATA: the integer values base, walk, sport, totalHeat and
 * latest, plus an owner, an upload flag, a day start, a device id, a code and rt.
 * HistoryHeatDataDao builds it from a row through the all-fields constructor and stores it through
 * the getters. When Gson requires @Expose, it skips id, userId and isUpload. Nothing here derives
 * totalHeat from the other values, so whoever fills the record must set it.
 */
package com.health.yanhe.fragments.DataBean;

import app.net.DaoManager;
import com.google.gson.annotations.Expose;

/** Row of table "HISTORY_HEAT_DATA" (greenDAO entity, DAO: HistoryHeatDataDao). Times are Unix seconds. */
public class HistoryHeatData {
    /**
     * Null until inserted, then set to the generated row id; while null, greenDAO treats the
     * object as new.
     */
    private Long id;
    @Expose
    private int base;
    @Expose
    private int walk;
    @Expose
    private int sport;
    /**
     * Stored as given, independent of base, walk and sport. A record with base 1200, walk 300 and
     * sport 150 holds 1650 here only if a caller set it.
     */
    @Expose
    private int totalHeat;
    @Expose
    private int latest;
    /**
     * Filled from DaoManager.userId by the no-arg constructor and left out of Gson's expose-only
     * output. With dayTimestamp and watchId it forms the table's unique key.
     */
    private long userId;
    private int isUpload;
    /**
     * The 0 and empty-string defaults cover only the no-arg constructor. A row read with NULL in
     * these columns produces null fields instead.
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
     * Captures the static DaoManager.userId at the moment of construction.
     */
    public HistoryHeatData() {
        this.userId = DaoManager.userId;
    }

    /**
     * Parameters follow column order from _id to RT, as readEntity passes them. Five adjacent int
     * parameters mean a swapped pair still compiles but stores values in the wrong fields.
     */
    public HistoryHeatData(Long id, int base, int walk, int sport, int totalHeat, int latest, long userId, int isUpload, Long dayTimestamp, String watchId, String code, int rt) {
        this.id = id;
        this.base = base;
        this.walk = walk;
        this.sport = sport;
        this.totalHeat = totalHeat;
        this.latest = latest;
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

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getTotalHeat() {
        return totalHeat;
    }

    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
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
        return "HistoryHeatData{" + "id=" + id + ", " + "base=" + base + ", " + "walk=" + walk + ", " + "sport=" + sport + ", " + "totalHeat=" + totalHeat + ", " + "latest=" + latest + ", " + "userId=" + userId + ", " + "isUpload=" + isUpload + ", " + "dayTimestamp=" + dayTimestamp + ", " + "watchId=" + watchId + ", " + "code=" + code + ", " + "rt=" + rt + "}";
    }
}
