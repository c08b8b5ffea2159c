/*
 * Stand-in for the JPush SDK (not served by any registry): the opened-notification message that
 * JPushMessageReceiver hands to the app. Only the members the app reads.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle = "";
    public String notificationContent = "";
    /** The JSON extras the server attached to the notification ("" when none). */
    public String notificationExtras = "";

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
