package app.mine.callbacks;

import event.NotificationChangedEvent;
import nn.c_2;

public final class EventPostRunnable implements Runnable {
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();


    public void run() {
        c_2.b().f(new NotificationChangedEvent());
    }

    EventPostRunnable() {
    }
}
