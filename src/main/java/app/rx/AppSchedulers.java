package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the app's background requests subscribe on.
 */
public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static final Scheduler background = Schedulers.io();
}
