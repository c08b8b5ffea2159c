/*
 * Runnable that loads the heat history rows queryNotUploaded returns for the upload-flag and
 * user-id properties and hands them to the owning read task's uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;

import java.util.List;

public final class HistoryHeatUploadTask implements Runnable {

    public final HeatHistoryReadTask owner;

    public HistoryHeatUploadTask(HeatHistoryReadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List dataList = DaoManager.queryNotUploaded(HistoryHeatData.class, HistoryHeatDataDao.Properties.IsUpload, HistoryHeatDataDao.Properties.UserId);
        owner.uploadList(HistoryHeatData.class, dataList);
    }
}
