/*
 * A success listener whose mode decides how the incoming value is read. Mode 0 treats the value as
 * a battery level: below 30 it sends message 1 to the presenter's handler and rejects the promise,
 * otherwise it resolves the promise. Any other mode treats the value as heat values. It releases
 * the latch, builds a SingleHeatData row stamped with the current time in seconds, and writes it
 * through an async greenDAO session whose main-thread listener merges the result. It then starts a
 * Single on the background scheduler.
 */
package app.gartaro.ota;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.pacewear.future.Promise;

import future.SuccessListener;
import heat.HeatValues;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.net.DaoManager;
import app.sync.AlarmDataCallback;
import app.sync.BooleanResultConsumer;
import app.sync.HeatSingleReader;
import app.sync.SingleHeatMergeListener;
import app.zalranix.DeviceInfoProvider;
import app.rx.AppSchedulers;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * Bohai功能 - 统一的成功回调
 * mode: 0=电量检查回调, 其他=热量数据回调
 */
public final class HeatDataCallback implements SuccessListener {
    private final int mode;
    private final Object owner;  // presenter or reader
    private final Object waiter; // promise or latch
    
    public HeatDataCallback(Object owner, Object waiter, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.waiter = waiter;
    }
    
    @Override
    public void onSuccess(Object value) {
        switch (mode) {
            case 0: {
                BaseDfuPresenter presenter = (BaseDfuPresenter) owner;
                Promise promise = (Promise) waiter;
                Integer power = (Integer) value;
                Log.i("checkpower", "" + power);
                // The threshold is strict: a level of 30 resolves the promise, while 29 sends
                // message 1 and rejects with "power too low".
                if (power.intValue() < 30) {
                    presenter.handler.sendEmptyMessage(1);
                    promise.reject(new RuntimeException("power too low"));
                } else {
                    promise.resolve(null);
                }
                break;
            }
            default: {
                HeatSingleReader reader = (HeatSingleReader) owner;
                CountDownLatch latch = (CountDownLatch) waiter;
                HeatValues heat = (HeatValues) value;
                // The latch is counted down before the row is built or stored, so a thread waiting
                // on it resumes without waiting for the database write.
                latch.countDown();
                SingleHeatData data = new SingleHeatData();
                data.setDayTimestamp(System.currentTimeMillis() / 1000L);
                data.setBase(heat.base);
                data.setWalk(heat.walk);
                data.setSport(heat.sport);
                // The total is the sum of the three parts; for example, base 1200 plus walk 300
                // plus sport 150 gives 1650.
                data.setTotalHeat(heat.base + heat.walk + heat.sport);
                data.setType(0);
                data.setLatest(1);
                data.setRt(0);
                data.setWatchId(DeviceInfoProvider.instance.getWatchId());
                data.setCode("Y001S");
                Log.i("singleHeatData", data.toString());
                new ArrayList<>().add(data);
                SingleHeatMergeListener listener = new SingleHeatMergeListener(reader, heat, data);
                AsyncSession session = DaoManager.daoSession.startAsyncSession();
                session.setListenerMainThread(listener);
                // The listener is set on the session before the insert is queued, so it is already
                // in place when the transaction completes and is then called on the main thread.
                session.insertOrReplaceInTx(SingleHeatData.class, new SingleHeatData[]{data});
                AlarmDataCallback onSubscribe = new AlarmDataCallback();
                Single single = new SingleCreate<>(onSubscribe).subscribeOn(AppSchedulers.background);
                BooleanResultConsumer consumer = new BooleanResultConsumer();
                io.reactivex.functions.Consumer<Throwable> onError = Functions.ERROR_CONSUMER;
                single.subscribe(new ConsumerSingleObserver<>(consumer, onError));
                break;
            }
        }
    }
}
