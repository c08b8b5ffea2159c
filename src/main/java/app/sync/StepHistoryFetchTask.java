/*
 * Single source that turns a raw step-history response into StepHistory rows, stores them, and
 * starts the upload of pending rows. Each record yields current steps, target steps and a day
 * timestamp, each read as a 4-byte little-endian number. Rows are tagged with the connected watch
 * id and a fixed code, and saved in one transaction. Every not-uploaded StepHistory row is then
 * handed to the StepHistorySyncTask, and the parsed list is emitted.
 */
package app.sync;

import app.collections.ListUtils;

import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.zalranix.DeviceInfoProvider;
import app.net.DaoManager;
import app.helper.NumberUtils;
import app.record.HeartRateRecord;

/**
 * 获取步数历史记录
 */
public final class StepHistoryFetchTask implements io.reactivex.SingleOnSubscribe<List<StepHistory>> {
    public final StepHistorySyncTask syncTask;
    public final HeartRateRecord response;

    public StepHistoryFetchTask(StepHistorySyncTask syncTask, HeartRateRecord response) {
        this.syncTask = syncTask;
        this.response = response;
    }


    @Override
    public final void subscribe(io.reactivex.SingleEmitter<List<StepHistory>> singleEmitter) throws Exception {
        // Each map value is read below as a list of at least 12 integers; a shorter one throws
        // IndexOutOfBoundsException.
        HashMap integerListMap = (HashMap) ListUtils.groupToMap(12, NumberUtils.toIntegerList(response.data));
        Iterator it = integerListMap.keySet().iterator();
        List<StepHistory> stepHistoryArrayList = new ArrayList<>();

        while (it.hasNext()) {
            List<Integer> list = (List<Integer>) integerListMap.get(it.next());
            StepHistory stepHistory = new StepHistory();
            stepHistory.setLatest(0);
            // Bytes 0–3 form current steps, lowest byte first; e.g. 16, 39, 0, 0 gives 16 + 39 *
            // 256 = 10000. Target uses bytes 4–7 and the timestamp bytes 8–11 in the same way.
            double current = ((Integer) list.get(0)).intValue() + (((double) ((Integer) list.get(1)).intValue()) * Math.pow(2.0d, 8.0d)) + (((double) ((Integer) list.get(2)).intValue()) * Math.pow(2.0d, 16.0d)) + (((double) ((Integer) list.get(3)).intValue()) * Math.pow(2.0d, 24.0d));
            double target = (double) (((double) ((Integer) list.get(4)).intValue()) + (((double) ((Integer) list.get(5)).intValue()) * Math.pow(2.0d, 8.0d)) + (((double) ((Integer) list.get(6)).intValue()) * Math.pow(2.0d, 16.0d)) + (((double) ((Integer) list.get(7)).intValue()) * Math.pow(2.0d, 24.0d)));
            double dateTime = ((double) ((Integer) list.get(8)).intValue()) + (((double) ((Integer) list.get(9)).intValue()) * Math.pow(2.0d, 8.0d)) + (((double) ((Integer) list.get(10)).intValue()) * Math.pow(2.0d, 16.0d)) + (((double) ((Integer) list.get(11)).intValue()) * Math.pow(2.0d, 24.0d));
            // The narrowing cast saturates, so a value above 2^31 - 1 becomes Integer.MAX_VALUE.
            stepHistory.setCurrentStep((int) current);
            stepHistory.setTargetStep((int) target);
            stepHistory.setDayTimestamp((long) dateTime);
            stepHistory.setRt(0);
            stepHistory.setWatchId(DeviceInfoProvider.instance.getWatchId());
            stepHistory.setCode("Y001S");
            stepHistoryArrayList.add(stepHistory);

        }
        // The transaction is skipped when the response held no records.
        if (!stepHistoryArrayList.isEmpty()) {
            DaoManager.daoSession.getStepHistoryDao().insertOrReplaceInTx(stepHistoryArrayList);
        }

        for (StepHistory stepHistory : stepHistoryArrayList) {
            int i = StepHistorySyncTask.BASE_INDEX;
        }
        // Runs after the insert, so the query sees the rows just saved as well as older pending
        // ones.
        List queryNotUploaded = DaoManager.queryNotUploaded(StepHistory.class, StepHistoryDao.Properties.IsUpload, StepHistoryDao.Properties.UserId);

        syncTask.uploadList(StepHistory.class, queryNotUploaded);
        // Emits the parsed rows, which can be an empty list, after the upload call returns.
        singleEmitter.onSuccess(stepHistoryArrayList);
    }
}
