/*
 * Decodes a raw blood pressure history buffer into BloodPressure rows, stores them, then uploads
 * every stored blood pressure row not yet marked as uploaded. subscribe() groups the integer
 * values into records, builds one row per record and writes the batch in a single transaction. It
 * then posts a status event, queries the not-uploaded rows and hands them to the history reader's
 * uploadList before emitting the newly decoded rows.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.collections.ListUtils;
import app.helper.NumberUtils;
import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import event.StatusEvent;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.record.HeartRateRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static java.lang.Math.pow;

public class BloodPressureSyncTask2 implements SingleOnSubscribe<List<BloodPressure>> {
    private final BloodPressureHistoryReader historyReader;
    private final HeartRateRecord data;

    public BloodPressureSyncTask2(BloodPressureHistoryReader historyReader, HeartRateRecord data) {
        this.historyReader = historyReader;
        this.data = data;
    }

    @Override
    public void subscribe(SingleEmitter<List<BloodPressure>> emitter) throws Exception {
        // The cast requires groupToMap to return a HashMap, so the order of rows in DBList follows
        // hash iteration of the keys, not record order. Each record is read at indexes 0 to 6, so
        // a shorter one throws before any row is stored, and the exception reaches the Single as
        // its error.
        Map<Integer, List<Integer>> recordMap = (HashMap<Integer, List<Integer>>) ListUtils.groupToMap(7, NumberUtils.toIntegerList(data.data));
        Iterator<Integer> iterator = recordMap.keySet().iterator();
        List<BloodPressure> DBList = new ArrayList<>();
        double min;
        double max;
        double temp;
        double v;

        double v1;
        double v2;
        while (iterator.hasNext()) {
            List<Integer> record = recordMap.get(iterator.next());
            BloodPressure bloodRecord = new BloodPressure();
            bloodRecord.setType(0);
            bloodRecord.setHighPressure(record.get(0));
            bloodRecord.setLowPressure(record.get(1));
            bloodRecord.setPulse(record.get(2));
            bloodRecord.setRt(0);
            bloodRecord.setWatchId(DeviceInfoProvider.instance.getWatchId());
            bloodRecord.setCode("Y001S");
            // values 3..6 are the timestamp bytes, lowest byte first
            min = record.get(3);
            max = record.get(4);
            temp = max * pow(2, 8);
            v = record.get(5);
            v1 = v * pow(2, 16);
            v2 = record.get(6);

            // Worked example: values 1, 2, 0, 0 at indexes 3 to 6 give 1 + 2*256 + 0 + 0 = 513.
            double sum = min + temp + v1 + v2 * pow(2, 24);
            bloodRecord.setDayTimestamp((long) sum);
            DBList.add(bloodRecord);
        }

        // An empty batch skips the insert, but the status event, the upload of older not-uploaded
        // rows and the emission of an empty list still happen.
        if (!DBList.isEmpty()) {
            DaoManager.daoSession
                    .getBloodPressureDao()
                    .insertOrReplaceInTx(DBList);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(0));
        List<BloodPressure> notUploadList = DaoManager.queryNotUploaded(BloodPressure.class,
                BloodPressureDao.Properties.IsUpload
                , BloodPressureDao.Properties.Type
                , BloodPressureDao.Properties.UserId);

        historyReader.uploadList(BloodPressure.class, notUploadList);
        emitter.onSuccess(DBList);
    }
}
