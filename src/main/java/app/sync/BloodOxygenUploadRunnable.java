/*
 * Uploads blood-oxygen rows that the local database still marks as not uploaded, by passing them
 * to the read task's uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;

import java.util.List;

public final class BloodOxygenUploadRunnable implements Runnable {
    public final BloodOxygenReadTask task;

    @Override
    public final void run() {
        // Filters on the upload flag, type and user id properties. The matching values are decided
        // inside DaoManager.queryNotUploaded.
        final List<BloodOxygenBean> dataList = DaoManager.queryNotUploaded(BloodOxygenBean.class,
                BloodOxygenBeanDao.Properties.IsUpload,
                BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId);
        // The list is passed on as returned, even when it is empty.
        task.uploadList(BloodOxygenBean.class, dataList);
    }

    public BloodOxygenUploadRunnable(BloodOxygenReadTask task) {
        this.task = task;
    }
}
