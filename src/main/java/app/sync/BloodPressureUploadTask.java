/*
 * Runnable that takes the blood-pressure rows DaoManager.queryNotUploaded returns, matched on the
 * upload-flag, type and user-id properties, and passes them with their class to the owning
 * reader's uploadList.
 */
package app.sync;

import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;

import java.util.List;

public final class BloodPressureUploadTask implements Runnable {

    public final BloodPressureHistoryReader owner;

    public BloodPressureUploadTask(BloodPressureHistoryReader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List uploadList = DaoManager.queryNotUploaded(BloodPressure.class, BloodPressureDao.Properties.IsUpload, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
        owner.uploadList(BloodPressure.class, uploadList);
    }
}
