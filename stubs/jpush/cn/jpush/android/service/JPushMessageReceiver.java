/*
 * Stand-in for the JPush SDK (not served by any registry). There is no push service here: a
 * NOTIFICATION_OPENED broadcast (as the SDK sends when the user taps a notification) is turned
 * into a NotificationMessage and handed to onNotifyMessageOpened.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = valueOrEmpty(intent.getStringExtra(EXTRA_TITLE));
        message.notificationContent = valueOrEmpty(intent.getStringExtra(EXTRA_ALERT));
        message.notificationExtras = valueOrEmpty(intent.getStringExtra(EXTRA_EXTRA));
        onNotifyMessageOpened(context, message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
