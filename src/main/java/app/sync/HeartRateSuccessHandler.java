/*
 * Receives a successful device read and routes it by kind to the task that issued it. Battery and
 * clock values become that task's result. A continuous heart-rate record is turned into
 * HartRatesBean rows and filtered against future timestamps. The rows are stored through
 * DaoManager in one transaction, then a HeartRateQueryTask runs on the events executor and a
 * StatusEvent(4) is posted. The latch it counts down must be the instance the issuing task's
 * sync() waits on, or that task stays blocked until its timeout.
 */
package app.sync;

import app.collections.ListUtils;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.HartRatesBean;

import app.zalranix.DeviceInfoProvider;
import app.helper.NumberUtils;
import app.helper.HealthViewModel2;
import event.StatusEvent;
import future.SuccessListener;
import logging.Logger3;
import app.net.DaoManager;
import app.record.HeartRateRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 读取成功回调
 */
public final class HeartRateSuccessHandler implements SuccessListener {
    /**
     * Task that issued the read; onSuccess casts it to the class that kind names, so a kind that
     * doesn't match the owner's class throws ClassCastException.
     */
    public final SyncTask owner;
    /**
     * Each branch counts this down exactly once.
     */
    public final CountDownLatch latch;
    public final int kind;

    /**
     * Generic constructor; in this package the battery task passes kind 0 and the heart-rate task
     * passes kind 2.
     */
    public HeartRateSuccessHandler(SyncTask owner, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.latch = latch;
    }

    /**
     * kind picks the owner: 0 battery, 1 clock, anything else continuous heart rate. The battery
     * and clock branches set their result first; the heart-rate branch counts the latch down
     * before further work, so the waiting task can resume while storage runs.
     */
    @Override
    public void onSuccess(Object o) {
        int taskId = this.kind;
        // i is reused: in the grouped branch it is a sticky future-timestamp flag, and in the
        // old-format branch it is the loop index, so it must start at 0.
        int i = 0;
        switch (taskId) {
            case 0: {
                BatteryLevelTask owner = (BatteryLevelTask) this.owner;
                Integer level = (Integer) o;
                Log.i("getBatteryLevel power", "" + level);
                HealthViewModel2.ViewModelHolder.INSTANCE.intValueLive.postValue(level);
                owner.setResult(level);
                latch.countDown();
                return;
            }
            case 1: {
                ClockReadTask owner = (ClockReadTask) this.owner;
                List clockValues = (List) o;
                // Only the first list element is used; an empty list throws
                // IndexOutOfBoundsException before countDown, leaving the latch unreleased.
                Log.e("v","readWatchClock ="+clockValues.get(0));
                owner.setResult(clockValues.get(0));
                latch.countDown();
                return;
            }
            default: {
                HeartRateSyncTask owner = (HeartRateSyncTask) this.owner;
                HeartRateRecord heartRateRecord = (HeartRateRecord) o;
                latch.countDown();
                Log.i("正在获取连续心率", heartRateRecord + "");
                int[] rates = heartRateRecord.data;
                ArrayList<HartRatesBean> list = new ArrayList<>();
                // The ROM version picks the record layout. At or above 11050400, the data holds
                // groups of five values with their own timestamps; below it, each element is one
                // rate timed from startTime and interval.
                if (owner.deviceInfo.getRomVersion() >= 11050400) {
                    Logger3.tag("d0").log("isNewLXHeart true");

                    // Each map value is read as a list of at least five Integers: the rate, then
                    // four timestamp bytes, lowest first. HashMap key order is unspecified, so the
                    // rows are visited in no set order.
                    HashMap map = (HashMap) ListUtils.groupToMap(5, NumberUtils.toIntegerList(rates));
                    for (Object object : map.keySet()) {
                        List list_rate = (List) map.get((Integer) object);

                        HartRatesBean rate = new HartRatesBean();
                        rate.setRate((Integer)list_rate.get(0));
                        // Little-endian assembly; bytes 0x10, 0x20, 0x30, 0x40 give 16 + 32*256 +
                        // 48*65536 + 64*16777216 = 1076895760 seconds. The doubles hold these
                        // values exactly.
                        double pow0 = ((Integer) list_rate.get(1));
                        double pow1 = ((Integer) list_rate.get(2)) * Math.pow(2, 8);
                        double pow2 = ((Integer) list_rate.get(3)) * Math.pow(2, 16);
                        double pow3 = ((Integer) list_rate.get(4)) * Math.pow(2, 24);
                        rate.setDayTimestamp((long) (pow0 + pow1 + pow2 + pow3));
                        rate.setSeries(1);
                        rate.setRt(0);
                        rate.setWatchId(DeviceInfoProvider.instance.getWatchId());
                        rate.setCode("Y001S");
                            // The cutoff is now in seconds plus 600. Once i becomes 1 it is never
                            // reset, so this sample and every one visited after it are left out.
                            if (rate.getDayTimestamp() > System.currentTimeMillis()/1000+60*10){ //过滤手表会出现未来的时间戳
                                i = 1;

                            }
                            if (i == 0) {
                                list.add(rate);
                            }

                    }
                    // If any sample was in the future, the whole record text is sent as a watch
                    // log with series 1.
                    if (i != 0 ) {
                        owner.uploadWatchLog(heartRateRecord.toString(), 1, heartRateRecord.startTime, DeviceInfoProvider.instance.getWatchId());
                    }
                } else {
                    Logger3.tag("d0").log("isNewLXHeart false");
                    int flag = 0;
                    // Example timestamp: startTime 1000 and interval 60 give index 2 a time of
                    // 1120. Rows in this layout get only rate, timestamp and series; watch id,
                    // code and rt keep their defaults.
                    for (; i < rates.length; i++) {
                        HartRatesBean rate = new HartRatesBean();
                        rate.setRate(rates[i]);
                        rate.setDayTimestamp(heartRateRecord.startTime + heartRateRecord.interval * i);

                        rate.setSeries(1);
                        if (rate.getDayTimestamp() > System.currentTimeMillis()/1000+60*10) { //过滤手表会出现未来的时间戳
                            // This flag is sticky like i in the other branch, so once a future
                            // timestamp appears, the later samples are dropped too.
                            flag = 1;
                        }
                        if (flag == 0) {
                            list.add(rate);
                        }
                    }
                    if (flag != 0) {
                        // This branch reports with series 0, so the log tells which layout held
                        // the future timestamp.
                        owner.uploadWatchLog(heartRateRecord.toString(), 0, heartRateRecord.startTime, DeviceInfoProvider.instance.getWatchId());
                    }
                }
                Logger3.tag("d0").log("正在获取连续心率size " + rates.length + "");


                // The insert is skipped when every sample was filtered out. insertOrReplaceInTx
                // overwrites rows that have the same key.
                if (!list.isEmpty()) {
                    DaoManager.daoSession.getHartRatesBeanDao().insertOrReplaceInTx(list);
                }

                // The follow-up query and the status event run even when nothing was stored.
                events.EventBus.execute(new HeartRateQueryTask(owner));
                org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(4));
                return;
            }
        }
    }

    public HeartRateSuccessHandler(CountDownLatch latch, ClockReadTask owner) {
        this.kind = 1;
        this.latch = latch;
        this.owner = owner;
    }
}
