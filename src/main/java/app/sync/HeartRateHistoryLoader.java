/*
 * Single source that turns a heart-rate history record into HartRateSingleData rows. It saves the
 * rows, posts a StatusEvent with 3, and hands a runnable to events.EventBus.execute that uploads
 * every heart-rate row still marked as not uploaded. The work runs in subscribe, so it runs on
 * whatever scheduler the subscriber picked. The emitted list holds only the rows parsed from this
 * record.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.helper.NumberUtils;
import app.net.DaoManager;
import app.collections.ListUtils;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import event.StatusEvent;
import app.record.HeartRateRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class HeartRateHistoryLoader implements io.reactivex.SingleOnSubscribe<List<HartRateSingleData>> {
    public final HeartRateHistoryTask owner;
    public final HeartRateRecord history;

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<List<HartRateSingleData>> emitter) throws Exception {
        final HeartRateRecord record = history;
        List<Integer> ints = NumberUtils.toIntegerList(record.data);
        // each group of 5 values: rate, then a 4-byte little-endian timestamp
        HashMap<Integer, List<Integer>> bytesMap = (HashMap<Integer, List<Integer>>) ListUtils.groupToMap(5, ints);
        Set<Integer> keys = bytesMap.keySet();
        List<HartRateSingleData> list = new ArrayList<>();
        for (Integer key : keys) {
            List<Integer> vals = bytesMap.get(key);
            HartRateSingleData data = new HartRateSingleData();
            data.setSeries(0);
            data.setRate(vals.get(0));
            // Bytes are weighted 1, 256, 65536 and 16777216. For example, 1, 2, 0, 0 gives 1 + 512
            // = 513. The sum is a double and is narrowed to long only at the end.
            data.setDayTimestamp((long) (vals.get(1) + vals.get(2) * Math.pow(2, 8) + vals.get(3) * Math.pow(2, 16) + vals.get(4) * Math.pow(2, 24)));
            data.setRt(0);
            // Every row gets series 0, rt 0, code "Y001S" and the current watch id.
            data.setWatchId(DeviceInfoProvider.INSTANCE.getWatchId());
            data.setCode("Y001S");
            list.add(data);
        }
        // With no groups, the transaction is skipped, but the status event and the upload still
        // run.
        if (!list.isEmpty()) {
            DaoManager.daoSession.getHartRateSingleDataDao().insertOrReplaceInTx(list);
        }
        StatusEvent<String> ev = new StatusEvent<>(3);
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);

        // The queued upload queries every pending heart-rate row, including rows saved by earlier
        // reads, not only this list.
        events.EventBus.execute(new Runnable() {
            @Override
            public void run() {
                List<HartRateSingleData> dataList = DaoManager.queryNotUploaded(HartRateSingleData.class,
                        HartRateSingleDataDao.Properties.IsUpload,
                        HartRateSingleDataDao.Properties.UserId);
                owner.uploadList(HartRateSingleData.class, dataList);
            }
        });
        // Emits only the rows parsed here, whether or not the queued upload has run.
        emitter.onSuccess(list);
    }

    public HeartRateHistoryLoader(HeartRateHistoryTask owner, HeartRateRecord history) {
        this.owner = owner;
        this.history = history;
    }

}
