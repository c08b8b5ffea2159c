package com.pacewear.protocal;

import future.Task2;

import org.msgpack.value.Value;

/**
 * Stand-in for the Pacewear SDK's watch protocol (the SDK is not served): the named watch calls
 * the app makes, each settled by the watch's answer. Only the members the app calls.
 */
public interface IPaceProtocal {
    /** Reads the named value; index and args (may be null) pick what is read. */
    Task2<Value> readCommand(String name, int index, Value args);

    Task2<Value> readCommand(String name);

    Task2<Value> writeCommand(String name, Value args);

    /** The watch's battery level in percent. */
    Task2<Integer> getBatteryLevel();

    /** Sets the watch clock: the zone offset and the time, both in seconds. */
    Task2<Value> writeTime(int offsetSeconds, int timeSeconds);

    enum Sex {
        MALE(0), FEMALE(1);

        public final int data;

        Sex(int data) {
            this.data = data;
        }
    }

    /** The phone's system, as the watch is told it. */
    enum OsType {
        OS_TYPE_ANDROID(0);

        public final int data;

        OsType(int data) {
            this.data = data;
        }
    }

    /** What a message sent to the watch (write_msgs) is: a call event or an app's notification. */
    enum MessageType {
        YHE_NOTIFICATION_TYPE_CALL_NEW(0), YHE_NOTIFICATION_TYPE_MISS_CALL(1), YHE_NOTIFICATION_TYPE_CALL_HANGUP(2),
        YHE_NOTIFICATION_TYPE_SMS(3), YHE_NOTIFICATION_TYPE_WECHAT(4), YHE_NOTIFICATION_TYPE_QQ(5),
        YHE_NOTIFICATION_TYPE_WHATSAPP(6), YHE_NOTIFICATION_TYPE_MESSENGER(7), YHE_NOTIFICATION_TYPE_INSTAGRAM(8),
        YHE_NOTIFICATION_TYPE_VIBER(9), YHE_NOTIFICATION_TYPE_FACEBOOK(10), YHE_NOTIFICATION_TYPE_TWITTER(11),
        YHE_NOTIFICATION_TYPE_SNAPCHAT(12), YHE_NOTIFICATION_TYPE_LINE(13);

        public final int data;

        MessageType(int data) {
            this.data = data;
        }
    }

    /** Told how much of a history read has arrived. */
    interface ProgressListener {
        void onProgress(int total, int current);
    }
}
