package future;

import android.annotation.SuppressLint;

import com.pacewear.future.Promise;

@SuppressLint("NewApi")
public final class Futures {
    /**
     * Creates a task that has failed with {@code ex}.
     * @param ex Exception that the task fails with.
     * @return Task that has failed with {@code ex}.
     */
    public static <T> Task2<T> failed(Throwable ex) {
        // The promise is rejected before it is returned, so callers only ever receive an
        // already-failed task.
        final Promise<T> tPromise = new Promise<>();
        tPromise.reject(ex);
        return tPromise.future;
    }
}
