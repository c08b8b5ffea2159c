/*
 * Serves as both an RxJava consumer and a greenDAO async listener. Each method only casts or reads
 * its argument and keeps nothing, so the results passed here have no further effect.
 */
package app.sync;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public final class SyncResultHandler2 implements io.reactivex.functions.Consumer, AsyncOperationListener {
    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        boolean completed = operation.isCompletedSucessfully();
    }
}
