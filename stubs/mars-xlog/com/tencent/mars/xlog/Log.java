/*
 * Stand-in for Tencent Mars xlog's Log (not served by any registry): lines go to the platform log
 * and, once setLogImp was given an opened Xlog, to its file.
 */
package com.tencent.mars.xlog;

public class Log {
    private static Xlog imp;

    public static void setLogImp(Xlog xlog) {
        imp = xlog;
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
        if (imp != null) imp.write("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        if (imp != null) imp.write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        if (imp != null) imp.write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
        if (imp != null) imp.write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        if (imp != null) imp.write("E", tag, msg);
    }

    public static void appenderFlush(boolean isSync) {
        if (imp != null) imp.flush();
    }
}
