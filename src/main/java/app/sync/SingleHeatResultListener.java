/*
 * No-op sink used both as an Rx list consumer and as a greenDAO async listener; the completion
 * check's result is discarded, so a failed write is not reported here.
 */
package app.sync;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public final class SingleHeatResultListener implements io.reactivex.functions.Consumer, AsyncOperationListener {

    @Override
    public void accept(Object value) throws Exception {
        List list = (List) value;
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        operation.isCompletedSucessfully();
    }
}
