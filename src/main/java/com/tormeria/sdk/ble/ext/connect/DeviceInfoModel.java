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
    /** From the device-info frame (0x92): distance text, signal, motor state, dial count. */
    private String distance;
    private int rssi;
    private int motorState = -1;
    private int dialCount = -1;
    /** From the second info frame (0x9B) and the audio-address frame (0xA1). */
    private String equipmentCode;
    private int watchBgNum = -1;
    private int jsVersion = -1;
    private String audioMac;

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
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public int getMotorState() { return motorState; }
    public void setMotorState(int motorState) { this.motorState = motorState; }
    public int getDialCount() { return dialCount; }
    public void setDialCount(int dialCount) { this.dialCount = dialCount; }
    public String getEquipmentCode() { return equipmentCode; }
    public void setEquipmentCode(String equipmentCode) { this.equipmentCode = equipmentCode; }
    public int getWatchBgNum() { return watchBgNum; }
    public void setWatchBgNum(int watchBgNum) { this.watchBgNum = watchBgNum; }
    public int getJsVersion() { return jsVersion; }
    public void setJsVersion(int jsVersion) { this.jsVersion = jsVersion; }
    public String getAudioMac() { return audioMac; }
    public void setAudioMac(String audioMac) { this.audioMac = audioMac; }

    @Override
    public String toString() {
        return "DeviceInfoModel{mac=" + mac + ", name=" + name + ", version=" + version + ", battery=" + batteryLevel + "}";
    }
}
