/*
 * Output back end for the XLog logger, picked once when the class loads. If android.os.Build can
 * be loaded, INSTANCE is an AndroidLogPrinter that writes to logcat; otherwise it is a base
 * printer that writes to standard output. Subclasses may supply per-type serializers, and the base
 * supplies none.
 */
package xlog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import navigation.AlarmNavigation;
import app.camera.internal.n_2;

/**
 * 打印日志，输出日志到logcat
 */

public class LogPrinter {
    public static final LogPrinter INSTANCE;
    static {
        LogPrinter printer;
        try {
            // The lookup succeeds only where Android framework classes are on the classpath; a
            // missing class selects the base printer.
            Class.forName("android.os.Build");
            printer = new AndroidLogPrinter();
        } catch (ClassNotFoundException e) {
            printer = new LogPrinter();
        }
        INSTANCE = printer;
    }

    public Map<Class<?>, Object> getTypeSerializers() {
        // An empty, immutable map, so the base printer has no custom serializers.
        return Collections.emptyMap();
    }

    public static final class AndroidLogPrinter extends LogPrinter {

        public static final Map<Class<?>, Object> SERIALIZERS;

        static {
            // Registers one object each for Bundle and Intent values; wrapping the map makes it
            // read-only.
            HashMap serializers = new HashMap<>();
            serializers.put(Bundle.class, new AlarmNavigation());
            serializers.put(Intent.class, new n_2());
            SERIALIZERS = Collections.unmodifiableMap(serializers);
        }

        @Override
        public final Map<Class<?>, Object> getTypeSerializers() {
            return SERIALIZERS;
        }

        @Override
        public final void println(String message) {
            // Each message is written with Log.e under the "XLog" tag.
            Log.e("XLog", message);
        }

        @Override
        public final String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public final void warnAlreadyInitialized() {
            Log.w("XLog", "XLog is already initialized, do not initialize again");
        }
    }

    public void println(String message) {
        // Outside Android, messages go to standard output.
        System.out.println(message);
    }

    @SuppressLint("NewApi")
    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public void warnAlreadyInitialized() {
        System.out.println("XLog is already initialized, do not initialize again");
    }
}
