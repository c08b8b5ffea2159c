// Stand-in for the SiFli SDK's logger (its name was lost in the tree; a device maker's SDK no registry serves):
// the called members, written to the platform log.
package app.camera.internal;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
