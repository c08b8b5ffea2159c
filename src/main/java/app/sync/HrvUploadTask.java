/*
 * Runnable that queries HRV rows not yet uploaded, selected through the upload-flag and user-id
 * properties, and passes them to the owning HrvReader for upload.
 */
package app.sync;

import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;

import java.util.List;

import app.net.DaoManager;

/**
 * Hrv数据上传
 */

public final class HrvUploadTask implements Runnable {
    public final HrvReader owner;

    public HrvUploadTask(HrvReader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List queryNotUploaded = DaoManager.queryNotUploaded(HrvDataEntity.class, HrvDataEntityDao.Properties.IsUpload, HrvDataEntityDao.Properties.UserId);

        // Skips uploadList entirely when nothing is pending.
        if (!queryNotUploaded.isEmpty()) {
            owner.uploadList(HrvDataEntity.class, queryNotUploaded);
        }

    }
}
