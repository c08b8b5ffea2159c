/*
 * Holds battery readings and turns them into JSON. Every numeric field starts at -1 and both flags
 * at false, so a reading that was never set shows as -1 or false in toJson and toFullJson.
 * toFullJson builds on toJson and adds the plug and charge fields.
 */
package cn.jiguang.commons.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfo {

    public boolean isCharging;

    public boolean isPlugged;
    public int level;
    public int plugged;
    public int scale;
    public int status;
    public int temperature;
    public int voltage;

    /**
     * -1 marks a value that was never filled in, so readers should treat it as unknown rather than
     * a real reading.
     */
    public BatteryInfo() {
        this.level = -1;

        this.scale = -1;

        this.status = -1;

        this.temperature = -1;

        this.voltage = -1;
        this.isCharging = false;
        this.isPlugged = false;

        this.plugged = -1;
    }

    public JSONObject toFullJson() {
        // If a put fails, the object built so far is still returned, so callers may get some keys
        // missing rather than null.
        JSONObject json = toJson();
        try {
            json.put("plugged", this.plugged);
            json.put("isPlugged", this.isPlugged);
            json.put("isCharging", this.isCharging);
            return json;
        } catch (JSONException e) {
            return json;
        }
    }

    /**
     * Holds only the five numeric readings. An exception from put is swallowed and the partly
     * filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", this.level);
            json.put("scale", this.scale);
            json.put("status", this.status);
            json.put("voltage", this.voltage);
            json.put("temperature", this.temperature);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "JBatteryInfo{level=" + this.level + ", scale=" + this.scale + ", status=" + this.status + ", temperature=" + this.temperature + ", voltage=" + this.voltage + ", isCharging=" + this.isCharging + ", isPlugged=" + this.isPlugged + ", plugged=" + this.plugged + '}';
    }
}
