/*
 * Failure counterpart of the success handlers: kind picks the owner (0 battery, 1 clock, anything
 * else step history). Each branch records a fallback value and counts down the latch the owner
 * waits on. The battery result becomes null and the clock result -1. For step history it records a
 * data size of 0, logs whether the cause was a timeout, a busy device or another error, then
 * schedules StepHistorySyncTask3 for the same owner.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.protocal.exception.BusyException;

import future.ErrorListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

/**
 * 同步操作失败回调
 */
public final class SyncErrorHandler2 implements ErrorListener {
    public final CountDownLatch latch;
    public final SyncTask owner;
    public final int kind;

    public SyncErrorHandler2(SyncTask owner, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void onError(Throwable cause) {
        switch (kind) {
            case 0: {
                BatteryLevelTask owner = (BatteryLevelTask) this.owner;
                Log.i("getBatteryLevel power", "" + cause);
                owner.setResult(null);
                latch.countDown();
                return;
            }
            case 1: {
                ClockReadTask owner = (ClockReadTask) this.owner;
                owner.setResult(-1);
                latch.countDown();
                return;
            }
            default: {
                StepHistorySyncTask owner = (StepHistorySyncTask) this.owner;
                owner.putData(App.dataSizeKey, 0);
                // Released before logging and scheduling, so the waiting sync() resumes without
                // waiting for them.
                latch.countDown();
                if (cause instanceof TimeoutException) {
                    Log.i("c2", "设备超时");
                } else if (cause instanceof BusyException) {
                    Log.i("c2", "设备正忙，请稍候再试");
                } else {
                    Log.i("c2", "获取步数历史记录失败: " + cause.toString());
                }
                events.EventBus.execute(new StepHistorySyncTask3(owner));
                return;
            }
        }
    }

    /**
     * Fixes kind at 1 so that failures go to the clock branch.
     */
    public SyncErrorHandler2(CountDownLatch latch, ClockReadTask owner) {
        this.kind = 1;
        this.latch = latch;
        this.owner = owner;
    }
}
