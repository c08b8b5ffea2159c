// Stand-in for the Pacewear SDK's alarm record (the SDK is not served): one watch alarm with its id
// (set time in seconds), on/off mode, hour, minute, title type, seven weekday flags and the
// operation state sent with it. Callers use both the named accessors and the short ones.
package com.pacewear.protocal.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmData implements Parcelable {
    private long id, mode, hour, minute, alarmType, state;
    private long monday, tuesday, wednesday, thursday, friday, saturday, sunday;

    public AlarmData() {
    }

    protected AlarmData(Parcel in) {
        long[] v = new long[13];
        in.readLongArray(v);
        id = v[0]; mode = v[1]; hour = v[2]; minute = v[3]; alarmType = v[4]; state = v[5];
        monday = v[6]; tuesday = v[7]; wednesday = v[8]; thursday = v[9]; friday = v[10];
        saturday = v[11]; sunday = v[12];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(new long[]{id, mode, hour, minute, alarmType, state, monday, tuesday,
                wednesday, thursday, friday, saturday, sunday});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmData> CREATOR = new Creator<AlarmData>() {
        @Override
        public AlarmData createFromParcel(Parcel in) {
            return new AlarmData(in);
        }

        @Override
        public AlarmData[] newArray(int size) {
            return new AlarmData[size];
        }
    };

    /** Clears the seven weekday flags. */
    public void clearRepeatDays() {
        monday = tuesday = wednesday = thursday = friday = saturday = sunday = 0;
    }

    public long getId() { return id; }
    public void setId(long v) { id = v; }
    public long getMode() { return mode; }
    public void setMode(long v) { mode = v; }
    public long getEnabled() { return mode; }
    public void setEnabled(long v) { mode = v; }
    public long getHour() { return hour; }
    public void setHour(long v) { hour = v; }
    public long getMinute() { return minute; }
    public void setMinute(long v) { minute = v; }
    public long getAlarmType() { return alarmType; }
    public void setAlarmType(long v) { alarmType = v; }
    public long getType() { return alarmType; }
    public void setType(long v) { alarmType = v; }
    public long getState() { return state; }
    public void setState(long v) { state = v; }
    public long getOperation() { return state; }
    public void setOperation(long v) { state = v; }
    public long getMonday() { return monday; }
    public void setMonday(long v) { monday = v; }
    public long getTuesday() { return tuesday; }
    public void setTuesday(long v) { tuesday = v; }
    public long getWednesday() { return wednesday; }
    public void setWednesday(long v) { wednesday = v; }
    public long getThursday() { return thursday; }
    public void setThursday(long v) { thursday = v; }
    public long getFriday() { return friday; }
    public void setFriday(long v) { friday = v; }
    public long getSaturday() { return saturday; }
    public void setSaturday(long v) { saturday = v; }
    public long getSunday() { return sunday; }
    public void setSunday(long v) { sunday = v; }

    // Short accessors, in the order the watch's alarm record carries the fields.
    public long e() { return id; }
    public void s(long v) { id = v; }
    public long h() { return mode; }
    public void v(long v) { mode = v; }
    public long d() { return hour; }
    public void r(long v) { hour = v; }
    public long f() { return minute; }
    public void t(long v) { minute = v; }
    public long l() { return alarmType; }
    public void z(long v) { alarmType = v; }
    public void p(long v) { state = v; }
    public long g() { return monday; }
    public void u(long v) { monday = v; }
    public long m() { return tuesday; }
    public void A(long v) { tuesday = v; }
    public long k() { return wednesday; }
    public void y(long v) { wednesday = v; }
    public long c() { return thursday; }
    public void q(long v) { thursday = v; }
    public long a() { return friday; }
    public void o(long v) { friday = v; }
    public long j() { return saturday; }
    public void x(long v) { saturday = v; }
    public long i() { return sunday; }
    public void w(long v) { sunday = v; }

    // The same, for callers that pass an int.
    public void s(int v) { id = v; }
    public void v(int v) { mode = v; }
    public void r(int v) { hour = v; }
    public void t(int v) { minute = v; }
    public void z(int v) { alarmType = v; }
    public void p(int v) { state = v; }
    public void u(int v) { monday = v; }
    public void A(int v) { tuesday = v; }
    public void y(int v) { wednesday = v; }
    public void q(int v) { thursday = v; }
    public void o(int v) { friday = v; }
    public void x(int v) { saturday = v; }
    public void w(int v) { sunday = v; }

    @Override
    public String toString() {
        return "AlarmData{id=" + id + ", mode=" + mode + ", " + hour + ":" + minute + ", type=" + alarmType
                + ", days=" + monday + tuesday + wednesday + thursday + friday + saturday + sunday
                + ", state=" + state + "}";
    }
}
