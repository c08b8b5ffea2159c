/*
 * Runnable that loads the heart-rate rows not yet uploaded, selected through the upload-flag and
 * user-id properties, and passes them to the owning HeartRateSyncTask's uploadList. It forwards
 * the list even when it is empty.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;

import java.util.List;

import app.net.DaoManager;

/**
 * 心率查询
 */

public final class HeartRateQueryTask implements Runnable {

    public final HeartRateSyncTask owner;

    public HeartRateQueryTask(HeartRateSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List rowEntityList = DaoManager.queryNotUploaded(HartRatesBean.class, HartRatesBeanDao.Properties.IsUpload, HartRatesBeanDao.Properties.UserId);
        owner.uploadList(HartRatesBean.class, rowEntityList);
    }
}
