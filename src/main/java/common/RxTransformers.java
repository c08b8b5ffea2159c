package common;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a call on the IO scheduler and hands its result to the main thread. */
public final class RxTransformers {
    private RxTransformers() {
    }

    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer ioToMain =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
}
