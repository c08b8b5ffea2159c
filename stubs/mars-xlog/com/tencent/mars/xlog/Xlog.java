/*
 * Stand-in for Tencent Mars xlog (not served by any registry): no native appender. appenderOpen
 * names the log folder and file prefix and writes an opening line; Log then appends its lines to
 * <logDir>/<prefix>.xlog, each written through at once.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog {
    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 0;

    static long maxFileSize;
    static long maxAliveTime;
    static boolean consoleLogOpen = true;
    private static Writer writer;

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    public static void setMaxAliveTime(long seconds) {
        maxAliveTime = seconds;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
        try {
            File dir = new File(logDir);
            dir.mkdirs();
            writer = new FileWriter(new File(dir, namePrefix + ".xlog"), true);
            // the opening line each start writes, as the native appender heads its log
            writer.write(System.currentTimeMillis() + " log opened, level " + level + "\n");
            writer.flush();
        } catch (IOException e) {
            writer = null;
        }
    }

    synchronized void write(String level, String tag, String msg) {
        if (writer == null) return;
        try {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n");
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    synchronized void flush() {
        if (writer == null) return;
        try {
            writer.flush();
        } catch (IOException ignored) {
        }
    }
}
