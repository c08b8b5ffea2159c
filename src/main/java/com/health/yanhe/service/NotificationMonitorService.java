package com.health.yanhe.service;

/** The text of a notification as the watch takes it. */
public final class NotificationMonitorService {
    private NotificationMonitorService() {
    }

    /** The text's character codes, at most maxLength of them; null gives none. */
    public static int[] encode(String text, int maxLength) {
        if (text == null) {
            return new int[0];
        }
        return text.codePoints().limit(maxLength).toArray();
    }
}
