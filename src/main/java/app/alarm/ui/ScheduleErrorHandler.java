package app.alarm.ui;

import io.reactivex.functions.Consumer;

/**
 * Error path of the zipped schedule load. error must be a Throwable.
 */
public final class ScheduleErrorHandler implements Consumer {
    @Override
    public final void accept(Object error) throws Exception {
        new ErrorHandler().onError((Throwable) error);
    }
}
