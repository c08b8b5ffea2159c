/*
 * Turns a raw blood-oxygen history record into stored readings, per-day averages and an upload.
 * subscribe splits the record's data into five-value groups and builds one type-0 reading per
 * group, then saves them in one transaction. It then recomputes a type-1 average row for the day
 * of each reading, hands the rows from queryNotUploaded to the read task's uploadList, and emits
 * the raw readings. All of this runs inside the Single's subscribe call, so it occupies whatever
 * scheduler that Single is subscribed on.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.collections.ListUtils;
import event.StatusEvent;
import app.helper.NumberUtils;
import app.net.DaoManager;
import app.record.HeartRateRecord;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class BloodOxygenHistorySource implements io.reactivex.SingleOnSubscribe<List<BloodOxygenBean>> {

    /**
     * Task whose uploadList receives the pending rows at the end of subscribe.
     */
    public final BloodOxygenReadTask uploader;
    public final HeartRateRecord source;

    public BloodOxygenHistorySource(BloodOxygenReadTask uploader, HeartRateRecord source) {
        this.uploader = uploader;
        this.source = source;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<List<BloodOxygenBean>> emitter) throws Exception {
        // Each map value is read below as a five-element list: index 0 is the oxygen value and
        // indices 1 to 4 are the timestamp bytes. HashMap key order is unspecified, so the
        // readings are not built in any guaranteed order.
        HashMap intData = (HashMap) ListUtils.groupToMap(5, NumberUtils.toIntegerList(source.data));
        Iterator iterator = intData.keySet().iterator();
        ArrayList oxygenBeans = new ArrayList();

        while(iterator.hasNext()) {
            List data = (List) intData.get((Integer) iterator.next());
            BloodOxygenBean oxygenBean = new BloodOxygenBean();
            oxygenBean.setOxNum((Integer) data.get(0));
            oxygenBean.setType(0);
            oxygenBean.setRt(0);
            oxygenBean.setWatchId(DeviceInfoProvider.instance.getWatchId());
            oxygenBean.setCode("Y001S");
            // Little-endian 32-bit seconds, b1 + b2*2^8 + b3*2^16 + b4*2^24; e.g. the group [97,
            // 128, 81, 1, 0] gives oxNum 97 and timestamp 128 + 20736 + 65536 = 86400.
            oxygenBean.setDayTimestamp((long) ((double) ((Integer) data.get(1)).intValue() + (double) ((Integer) data.get(2)).intValue() * Math.pow((double) 2.0f, (double) 8.0f) + (double) ((Integer) data.get(3)).intValue() * Math.pow((double) 2.0f, (double) 16.0f) + (double) ((Integer) data.get(4)).intValue() * Math.pow((double) 2.0f, (double) 24.0f)));
            oxygenBeans.add(oxygenBean);
        }

        // Skips the transaction when no groups were decoded; the status event, averaging loop and
        // upload below still run.
        if (!oxygenBeans.isEmpty()) {
            DaoManager.daoSession.getBloodOxygenBeanDao().insertOrReplaceInTx(oxygenBeans);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(2));
        Iterator<BloodOxygenBean> avgBeanIterator = oxygenBeans.iterator();
        while (avgBeanIterator.hasNext()) {
            BloodOxygenBean bean = avgBeanIterator.next();
            // Timestamps are seconds, so they are scaled to milliseconds for Joda and the bounds
            // are scaled back; starTime is local midnight and endTime is the last second of that
            // day.
            DateTime dateTime = new DateTime(bean.getDayTimestamp() * 1000);
            long starTime = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            long endTime = dateTime.millisOfDay().withMaximumValue().getMillis() / 1000L;
            int avg = 0;
            List<BloodOxygenBean> historyOxygenBeans = DaoManager.queryRange(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, starTime, endTime);
            BloodOxygenBean avgBean = new BloodOxygenBean();
            avgBean.setDayTimestamp(starTime);
            avgBean.setType(1);
            if (historyOxygenBeans.isEmpty()) {
                avg = 0;
            } else {
                float sum = 0.0f;
                for (BloodOxygenBean historyOxygenBean : historyOxygenBeans) {
                    sum += historyOxygenBean.getOxNum();
                }
                // Rounded mean, e.g. readings 96, 97 and 99 sum to 292, and 292/3 = 97.33 rounds
                // to 97.
                avg = sum == 0.0f ? 0 : Math.round((sum / historyOxygenBeans.size()));
            }
            avgBean.setOxNum(avg);
            DaoManager.daoSession.getBloodOxygenBeanDao().insertOrReplaceInTx(new BloodOxygenBean[]{avgBean});
        }
        List<BloodOxygenBean> uploadList = DaoManager.queryNotUploaded(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.IsUpload, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
        uploader.uploadList(BloodOxygenBean.class, uploadList);
        // Emits only the decoded raw readings, not the average rows.
        emitter.onSuccess(oxygenBeans);
    }
}
