/*
 * A stateless task that posts a new NotificationChangedEvent on the default EventBus. Because it
 * holds no data, one shared INSTANCE serves every caller.
 */
package app.mine.callbacks;

import event.NotificationChangedEvent;
import org.greenrobot.eventbus.EventBus;

public final class EventPostRunnable implements Runnable {
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();


    public void run() {
        EventBus.getDefault().post(new NotificationChangedEvent());
    }

    EventPostRunnable() {
    }
}
