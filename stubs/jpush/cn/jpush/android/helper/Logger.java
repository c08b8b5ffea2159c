// Stand-in for the JPush SDK's log helper (not served): the called member only, on the platform log.
package cn.jpush.android.helper;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void ww(String tag, String message) {
        Log.w(tag, message);
    }
}
