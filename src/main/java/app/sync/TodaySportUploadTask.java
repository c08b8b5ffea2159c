/*
 * Runnable that takes the today-sport rows queryNotUploaded returns for the type, upload-flag and
 * user-id properties and passes them, with their class, to the owning reader's uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;

import java.util.List;

public final class TodaySportUploadTask implements Runnable {

    public final SportHistoryReader owner;

    public TodaySportUploadTask(SportHistoryReader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List todaySports = DaoManager.queryNotUploaded(TodaySport.class, TodaySportDao.Properties.Type, TodaySportDao.Properties.IsUpload, TodaySportDao.Properties.UserId);
        owner.uploadList(TodaySport.class, todaySports);
    }
}
