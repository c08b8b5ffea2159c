/*
 * Does the same work as HeartRateQueryTask: it queries heart-rate rows not yet uploaded for the
 * user and hands them straight to the owner's uploadList, including an empty list.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;

import java.util.List;

import app.net.DaoManager;

/**
 * 心率上传
 */

public final class HeartRateUploadTask implements Runnable {

    public final HeartRateSyncTask owner;

    public HeartRateUploadTask(HeartRateSyncTask owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
             List queryNotUploaded = DaoManager.queryNotUploaded(HartRatesBean.class, HartRatesBeanDao.Properties.IsUpload, HartRatesBeanDao.Properties.UserId);
            owner.uploadList(HartRatesBean.class, queryNotUploaded);

    }

}
