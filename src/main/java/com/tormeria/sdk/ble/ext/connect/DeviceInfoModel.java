package com.tormeria.sdk.ble.ext.connect;

/** What a watch reports about itself; -1 marks a number it did not report. */
public class DeviceInfoModel {
    private String name;
    private String mac = "";
    private String version = "";
    private int batteryLevel = -1;
    /** The hardware model and sub-model the OTA query names; null while the watch has not reported them. */
    private Integer hardware;
    private String subHardware;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getBatteryLevel() { return batteryLevel; }
    public void setBatteryLevel(int batteryLevel) { this.batteryLevel = batteryLevel; }
    public Integer getHardware() { return hardware; }
    public void setHardware(Integer hardware) { this.hardware = hardware; }
    public String getSubHardware() { return subHardware; }
    public void setSubHardware(String subHardware) { this.subHardware = subHardware; }

    @Override
    public String toString() {
        return "DeviceInfoModel{mac=" + mac + ", name=" + name + ", version=" + version + ", battery=" + batteryLevel + "}";
    }
}
