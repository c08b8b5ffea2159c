/*
 * Bridges a task callback to a promise: completion resolves it with null, and an error rejects it
 * with the same throwable.
 */
package zalmevo;

import com.pacewear.future.Promise;

import callback.TaskCallback;

public final class PromiseCallback implements TaskCallback<Void> {
    public final Promise promise;

    public PromiseCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void onComplete() {
        Promise promise = this.promise;
        promise.resolve(null);
    }

    @Override
    public final void onError(Throwable th) {
        this.promise.reject(th);
    }
}
