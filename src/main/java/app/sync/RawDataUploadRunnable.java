/*
 * Runs DaoManager.queryNotUploaded for RawDataEntity with the IsUpload and UserId properties, and
 * returns when the list is empty; the list has no other use.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.RawDataEntityDao;

import app.net.DaoManager;

import java.util.List;

public final class RawDataUploadRunnable implements Runnable {
    @Override
    public void run() {
        List<RawDataEntity> list = DaoManager.queryNotUploaded(RawDataEntity.class, RawDataEntityDao.Properties.IsUpload, RawDataEntityDao.Properties.UserId);
        if (list.isEmpty())
            return;
    }
}
