package androidx.camera.core;

import android.util.Log;

/** Stand-in for CameraX's Logger (CameraX is not served here): warnings go to the platform log. */
public final class Logger {
    private Logger() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
