/*
 * Plain holder for one location fix: coordinates, altitude, bearing, accuracy, speed, provider and
 * a mock flag, plus the fix time, fetch time and a tag. All fields are public and set by the
 * caller, with a toString for logging.
 */
package cn.jiguang.commons.model;

public class LocationGpsInfo {
    public double accuracy;
    public double altitude;
    public double bearing;
    public long fetchTime;
    public boolean isFromMockProvider;
    public double latitude;
    public double longitude;
    public String provider;
    public double speed;
    public String tag;
    public long time;

    @Override
    public String toString() {
        return "JLocationGpsInfo{time=" + this.time + ", fetchTime=" + this.fetchTime + ", tag='" + this.tag + '\'' + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", bearing=" + this.bearing + ", accuracy=" + this.accuracy + ", speed=" + this.speed + ", provider='" + this.provider + '\'' + ", isFromMockProvider=" + this.isFromMockProvider + '}';
    }
}
