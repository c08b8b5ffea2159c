/*
 * Handles the reply to a watch-log upload: a successful response does nothing, a failed one calls
 * iserr, and errors go to the base ResponseObserver.
 */
package app.sync;

import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

public final class HeartRateResponseObserver extends ResponseObserver {
    @Override
    public void onSuccess(Object o) {
        BasicResponse response = (BasicResponse) o;
        if (response.isSuccess()) {
        } else {
            response.iserr();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
