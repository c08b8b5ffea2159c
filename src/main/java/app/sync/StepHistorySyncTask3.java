/*
 * Uploads every locally stored step history row not yet marked as uploaded. run() queries them by
 * upload flag and user id only, with no type property, and passes them to the step reader's
 * uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;

import java.util.List;

public class StepHistorySyncTask3 implements Runnable {
    private final StepHistorySyncTask reader;

    public StepHistorySyncTask3(StepHistorySyncTask reader) {
        this.reader = reader;
    }


    @Override
    public void run() {
        List<StepHistory> notUploadList = DaoManager.queryNotUploaded(StepHistory.class
                , StepHistoryDao.Properties.IsUpload
                , StepHistoryDao.Properties.UserId);

        reader.uploadList(StepHistory.class, notUploadList);
    }
}
