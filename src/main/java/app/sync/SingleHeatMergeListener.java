/*
 * Merges one single heat reading with the day's heat history into one type-1 SingleHeatData
 * summary per day. When an earlier greenDAO async operation completes, the listener posts a status
 * event and finds the day bounds of the reading. It reuses the id of the latest type-1 row already
 * stored for that day and compares the reading's total with the summed history. The larger source
 * is written through an async session, and an upload of pending single heat rows is then queued.
 */
package app.sync;

import event.StatusEvent;
import app.net.DaoManager;
import heat.HeatValues;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.joda.time.DateTime;

public final class SingleHeatMergeListener implements AsyncOperationListener {
    /**
     * Its uploadList receives the pending rows in the queued upload.
     */
    public final HeatSingleReader owner;
    public final HeatValues source;
    /**
     * Reading to merge; its day timestamp is in seconds.
     */
    public final SingleHeatData heatData;

    public SingleHeatMergeListener(HeatSingleReader heatSingleReader, HeatValues source, SingleHeatData heatData) {
        owner = heatSingleReader;
        this.source = source;
        this.heatData = heatData;
    }

    @Override
    public final void onAsyncOperationCompleted(AsyncOperation op) {
        // Event 11 carries the original HeatValues and is posted before any merge work.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(11, source));
        long dayTimestamp = this.heatData.getDayTimestamp();
        DateTime dateTime = new DateTime(dayTimestamp * 1000L);
        ArrayList targetData = new ArrayList();

        int walk = 0;
        int base = 0;
        int sport = 0;
        int totalHeat = 0;
        // Start of the local day and its last second, both in seconds; e.g. in UTC a reading at
        // 90000 gives 86400 and 172799.
        long dayTime = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
        long dayEnd = dateTime.millisOfDay().withMaximumValue().getMillis() / 1000L;
        Property DayTimestamp = SingleHeatDataDao.Properties.DayTimestamp;
        Property Type = SingleHeatDataDao.Properties.Type;
        Property UserId = SingleHeatDataDao.Properties.UserId;
        // Newest type-1 row for this day and user, at most one, used only for its id so that the
        // insert below replaces it instead of adding a second row.
        List insertList = DaoManager.daoSession.queryBuilder(SingleHeatData.class).orderDesc(DayTimestamp).where(DayTimestamp.ge(dayTime), DayTimestamp.le(dayEnd), Type.eq(1), UserId.eq(DaoManager.userId)).limit(1).list();
        //如果已经存储过一条单次运动数据,则更新单次运动数据
        List dayList = DaoManager.queryRange(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp, HistoryHeatDataDao.Properties.UserId, dayTime, dayEnd);
        if (!dayList.isEmpty()) {
            for (Iterator iterator = (dayList).iterator(); iterator.hasNext(); ) {
                // This loop variable shadows the field, which is why the field is accessed as
                // this.heatData in this method.
                HistoryHeatData heatData = (HistoryHeatData) iterator.next();
                totalHeat += heatData.getTotalHeat();
                walk += heatData.getWalk();
                sport += heatData.getSport();
                base += heatData.getBase();
            }
        }
        // Keeps whichever total is larger: a reading of 500 against history rows of 200 and 250
        // (450) stores the reading's own fields, while against 600 it stores the summed history
        // fields. Ties favour the reading.
        if (this.heatData.getTotalHeat() >= totalHeat) {
            SingleHeatData newHeatData = new SingleHeatData();
            if (!insertList.isEmpty()) {
                newHeatData.setId(((SingleHeatData) insertList.get(0)).getId());
            }

            newHeatData.setBase(this.heatData.getBase());
            newHeatData.setTotalHeat(this.heatData.getTotalHeat());
            newHeatData.setSport(this.heatData.getSport());
            // In both branches the summary is keyed at the start of the day, not at the reading's
            // own time.
            newHeatData.setDayTimestamp(dayTime);
            newHeatData.setWalk(this.heatData.getWalk());
            newHeatData.setType(1);
            targetData.add(newHeatData);
            AsyncOperationListener resultListener = new SingleHeatResultListener();
            if (!targetData.isEmpty()) {
                org.greenrobot.greendao.async.AsyncSession asyncSession = DaoManager.daoSession.startAsyncSession();
                // The completion callback is delivered on the main thread and only checks the
                // result.
                asyncSession.setListenerMainThread(resultListener);
                asyncSession.insertOrReplaceInTx(SingleHeatData.class, targetData);
            }
        } else {
            SingleHeatData newHeatData = new SingleHeatData();
            if (!insertList.isEmpty()) {
                newHeatData.setId(((SingleHeatData) insertList.get(0)).getId());
            }

            newHeatData.setBase(base);
            newHeatData.setTotalHeat(totalHeat);
            newHeatData.setSport(sport);
            newHeatData.setDayTimestamp(dayTime);
            newHeatData.setWalk(walk);
            newHeatData.setType(1);
            targetData.add(newHeatData);
            AsyncOperationListener resultListener = new SingleHeatResultListener();
            if (!targetData.isEmpty()) {
                org.greenrobot.greendao.async.AsyncSession asyncSession = DaoManager.daoSession.startAsyncSession();
                asyncSession.setListenerMainThread(resultListener);
                asyncSession.insertOrReplaceInTx(SingleHeatData.class, targetData);
            }
        }
        // The upload is handed as a Runnable to events.EventBus.execute; its query passes the
        // type, upload-flag and user-id properties in that order.
        events.EventBus.execute(new Runnable() {
            @Override
            public final void run() {
                List<SingleHeatData> uploadList = DaoManager.queryNotUploaded(SingleHeatData.class, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.IsUpload, SingleHeatDataDao.Properties.UserId);
                owner.uploadList(SingleHeatData.class, uploadList);
            }
        });
    }
}
