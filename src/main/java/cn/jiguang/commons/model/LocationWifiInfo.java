/*
 * Plain holder for one scanned Wi-Fi access point, with public fields set by the caller and a
 * toString for logging.
 */
package cn.jiguang.commons.model;

public class LocationWifiInfo {
    public String macAddress;
    public int level;
    public String state;
    public long time;
    public String ssid;
    @Override
    public String toString() {
        return "JLocationWifiInfo{time=" + this.time + ", ssid='" + this.ssid + '\'' + ", state='" + this.state + '\'' + ", level=" + this.level + ", macAddress='" + this.macAddress + '\'' + '}';
    }
}
