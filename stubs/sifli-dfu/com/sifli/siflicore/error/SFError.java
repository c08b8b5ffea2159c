// Stand-in for the SiFli SDK's error value (a device maker's SDK no registry serves), written from the app's
// callers; not the maker's code. a(): the code, b(): the watch's own code, c(): the message.
package com.sifli.siflicore.error;

public class SFError {
    private final int code;
    private final int deviceCode;
    private final String message;

    public SFError(int code, String message) {
        this(code, 0, message);
    }

    public SFError(int code, int deviceCode, String message) {
        this.code = code;
        this.deviceCode = deviceCode;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public int b() {
        return deviceCode;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return "SFError(" + code + ", " + deviceCode + ", " + message + ")";
    }
}
