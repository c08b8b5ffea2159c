/*
 * Runnable that queries every heart-rate row still marked as not uploaded and passes the rows to
 * the task's uploadList. FetchErrorHandler queues it after a failed heart-rate read.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;

import java.util.List;

public final class HeartRateUploadRunnable implements Runnable {
    public final HeartRateHistoryTask task;

    @Override
    public final void run() {
        // Filters only on the upload flag and user id properties; unlike the blood-oxygen query,
        // it has no type property.
        final List<HartRateSingleData> dataList = DaoManager.queryNotUploaded(HartRateSingleData.class,
                HartRateSingleDataDao.Properties.IsUpload,
                HartRateSingleDataDao.Properties.UserId);
        task.uploadList(HartRateSingleData.class, dataList);
    }

    public HeartRateUploadRunnable(HeartRateHistoryTask task) {
        this.task = task;
    }
}
