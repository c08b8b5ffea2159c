/*
 * Runs when a greenDAO async operation finishes. It posts StatusEvent 5 with the step data, then,
 * on the events executor, queries SingleStep rows by Type, IsUpload and UserId and passes them to
 * the read task's uploadList. It never checks whether the operation succeeded, so it runs on
 * failure too. The singleStep constructor argument is not kept.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;

import event.StatusEvent;
import app.net.DaoManager;
import app.data.StepData;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public final class StepSyncListener implements AsyncOperationListener {
    public final StepReadTask task;
    public final StepData step;
    public StepSyncListener(StepReadTask task, StepData step, SingleStep singleStep) {
        this.task = task;
        this.step = step;
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(5, step));
        events.EventBus.execute(new Runnable() {
            @Override
            public void run() {
                List list = DaoManager.queryNotUploaded(SingleStep.class, SingleStepDao.Properties.Type,
                        SingleStepDao.Properties.IsUpload, SingleStepDao.Properties.UserId);
                task.uploadList(SingleStep.class, list);
            }
        });
    }
}
