/*
 * Uploads every locally stored single heat row not yet marked as uploaded. run() queries them by
 * type, upload flag and user id and passes them to the heat reader's uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;

import java.util.List;

public class SingleHeatSyncTask implements Runnable {
    private final HeatSingleReader reader;

    public SingleHeatSyncTask(HeatSingleReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        List<SingleHeatData> notUploadList = DaoManager.queryNotUploaded(SingleHeatData.class,
                SingleHeatDataDao.Properties.Type
                , SingleHeatDataDao.Properties.IsUpload
                , SingleHeatDataDao.Properties.UserId);
        reader.uploadList(SingleHeatData.class, notUploadList);
    }
}
