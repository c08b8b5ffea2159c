/*
 * Runnable that queries every sleep row still marked as not uploaded, by upload flag and user id,
 * and hands the rows to the sleep task's uploadList. It runs the same query that
 * SleepHistoryLoader runs inline.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import app.net.DaoManager;

import java.util.List;

public final class SleepUploadRunnable implements Runnable {
    public final SleepDataReadTask task;

    @Override
    public final void run() {
        final List<SleepDataBean> dataList = DaoManager.queryNotUploaded(SleepDataBean.class,
                SleepDataBeanDao.Properties.IsUpload,
                SleepDataBeanDao.Properties.UserId);
        task.uploadList(SleepDataBean.class, dataList);
    }

    public SleepUploadRunnable(SleepDataReadTask task) {
        this.task = task;
    }
}
