/*
 * Queries SingleStep rows by Type, IsUpload and UserId, then hands them to the owner's inherited
 * uploadList. That method sends nothing when the list is empty or no user is set.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;

import app.net.DaoManager;

import java.util.List;

public final class StepUploadRunnable implements Runnable {
    public final StepReadTask owner;

    public StepUploadRunnable(StepReadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<SingleStep> list = DaoManager.queryNotUploaded(SingleStep.class, SingleStepDao.Properties.Type, SingleStepDao.Properties.IsUpload, SingleStepDao.Properties.UserId);
        owner.uploadList(SingleStep.class, list);
    }
}
