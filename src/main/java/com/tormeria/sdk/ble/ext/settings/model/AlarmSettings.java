package com.tormeria.sdk.ble.ext.settings.model;

/**
 * One alarm stored on the watch: on or off, its time in minutes after midnight, repeat days, old format.
 * Java, so that its callers may both use the properties and call the setters (the watch's alarm report does).
 */
public class AlarmSettings {
    private boolean enabled;
    private int minutes;
    private int repeat;
    private boolean oldType;

    public AlarmSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean value) { enabled = value; }
    public int getMinutes() { return minutes; }
    public void setMinutes(int value) { minutes = value; }
    public int getRepeat() { return repeat; }
    public void setRepeat(int value) { repeat = value; }
    public boolean getOldType() { return oldType; }
    public void setOldType(boolean value) { oldType = value; }

    public void i(boolean value) { enabled = value; }
    public void g(boolean value) { oldType = value; }
    public void j(int value) { minutes = value; }
    public void h(int value) { repeat = value; }
    public int d() { return minutes; }
    public int b() { return repeat; }
}
