/*
 * Single source that parses a sleep record into SleepDataBean rows, saves them, and posts a
 * StatusEvent with 8. It then uploads every pending sleep row through the owning task before
 * emitting the parsed list. Every row shares the record's start time, end time and quality. Unlike
 * the heart-rate loader, the upload query and uploadList run inline, so success waits for them.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.helper.NumberUtils;
import app.net.DaoManager;
import app.util.WatchHelpers;
import app.collections.ListUtils;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import event.StatusEvent;
import app.record.SleepRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SleepHistoryLoader implements io.reactivex.SingleOnSubscribe<List<SleepDataBean>> {
    public final SleepDataReadTask owner;
    public final SleepRecord history;

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<List<SleepDataBean>> emitter) throws Exception {
        final SleepDataReadTask task = owner;
        final SleepRecord record = history;
        int[] samples = record.samples;
        long startTime = record.startTime;
        long endTime = record.endTime;
        // sleep quality is only reported by firmware 11053000 and later
        int quality = 0;
        // Reads deviceInfo from the task, so the task's deviceInfo must be set before subscribing.
        if (!(task.deviceInfo.getRomVersion() < 11053000)) {
            quality = record.quality;
        }

        int sSl = 7;
        List<Integer> ints = NumberUtils.toIntegerList(samples);
        // In each group of seven values, index 0 is the sleep type, indexes 1 and 2 feed the
        // duration, and indexes 3 to 6 are the timestamp with the low byte first.
        Map<Integer, List<Integer>> bytesMap = ListUtils.groupToMap(sSl, ints);
        Set<Integer> keys = bytesMap.keySet();
        List<SleepDataBean> list = new ArrayList<>();
        for (Integer key : keys) {
            List<Integer> vals = bytesMap.get(key);
            SleepDataBean data = new SleepDataBean();
            data.setQuality(quality);
            data.setStartTime(startTime);
            data.setEndTime(endTime);
            data.setSleepType(vals.get(0));
            data.setDuration((int) WatchHelpers.powerScale(2.0, 8.0, vals.get(2), vals.get(1)));
            // For example, timestamp values 0, 1, 0, 0 give 0 + 1 × 256 = 256.
            data.setDayTimestamp((long) (vals.get(3) + vals.get(4) * Math.pow(2, 8) + vals.get(5) * Math.pow(2, 16) + vals.get(6) * Math.pow(2, 24)));
            data.setRt(0);
            data.setWatchId(DeviceInfoProvider.INSTANCE.getWatchId());
            data.setCode("Y001S");
            list.add(data);
        }
        // The transaction is skipped when no groups were parsed, but the status event and the
        // upload still run.
        if (!list.isEmpty()) {
            DaoManager.daoSession.getSleepDataBeanDao().insertOrReplaceInTx(list);
        }
        StatusEvent<String> ev = new StatusEvent<>(8);
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);

        final List<SleepDataBean> dataList = DaoManager.queryNotUploaded(SleepDataBean.class,
                SleepDataBeanDao.Properties.IsUpload,
                SleepDataBeanDao.Properties.UserId);
        // Runs before onSuccess. An exception thrown here is routed by SingleCreate to the
        // emitter's error path, so no list is emitted.
        task.uploadList(SleepDataBean.class, dataList);
        emitter.onSuccess(list);
    }

    public SleepHistoryLoader(SleepDataReadTask owner, SleepRecord history) {
        this.owner = owner;
        this.history = history;
    }
}
