/*
 * Finishes two asynchronous reads. A step reading releases its latch and is written as a
 * SingleStep row through a greenDAO async session. A weather reply releases its latch and is sent
 * on as a WeatherSendTask with the hourly values its code selects. With type 0, onSuccess does
 * nothing. Each latch is counted down before the further work, so the waiter is released before
 * the insert or send finishes.
 */
package app.gartaro.ota;

import android.util.Log;

import app.zalranix.DeviceInfoProvider;
import app.data.StepData;
import app.data.WeatherResult;
import app.net.DaoManager;
import app.sync.WeatherSyncTask;
import app.sync.StepReadTask;
import app.sync.StepSyncListener;
import app.sync.WeatherSendTask;

import com.health.yanhe.fragments.DataBean.SingleStep;
import com.pacewear.future.Promise;

import future.SuccessListener;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * One success listener serves two call sites. type decides how first, second and the result are
 * cast: 1 is the weather reply, and any other value but 0 the step read (the OTA power check is
 * PowerCheckCallback).
 */
public final class ReadCallback implements SuccessListener {
    public final Object first;
    public final Object second;
    public final int type;

    @Override
    public final void onSuccess(Object result) {
        Object target = this.first;
        if (this.type != 0) {
            int[] values;
            // Here first is the StepReadTask and second its latch; the weather branch below takes
            // them the other way round.
            if (this.type != 1) {
                StepReadTask stepReadTask = (StepReadTask) target;
                StepData stepData = (StepData) result;
                int typeId = StepReadTask.TYPE_ID;
                Objects.requireNonNull(stepReadTask);
                ((CountDownLatch) this.second).countDown();
                Log.i("singleStep", "" + stepData);
                SingleStep singleStepBeanNew = new SingleStep();
                singleStepBeanNew.setType(Integer.valueOf(0));
                singleStepBeanNew.setLatest(Integer.valueOf(1));
                singleStepBeanNew.setRt(Integer.valueOf(0));
                singleStepBeanNew.setWatchId(DeviceInfoProvider.instance.getWatchId());
                singleStepBeanNew.setCode("Y001S");
                singleStepBeanNew.setCurrentStep(stepData.current);
                // The timestamp is in seconds: 1234567 ms gives 1234.
                singleStepBeanNew.setDayTimestamp(System.currentTimeMillis() / 1000);
                singleStepBeanNew.setTargetStep(stepData.target);
                ArrayList<SingleStep> arrayList = new ArrayList<>();
                arrayList.add(singleStepBeanNew);
                // StepSyncListener gets the task, the reading and the row, and is called on the
                // main thread once the insert-or-replace transaction finishes.
                StepSyncListener stepSyncListener = new StepSyncListener(stepReadTask, stepData, singleStepBeanNew);
                AsyncSession startAsyncSession = DaoManager.daoSession.startAsyncSession();
                startAsyncSession.setListenerMainThread(stepSyncListener);
                startAsyncSession.insertOrReplaceInTx(SingleStep.class, singleStepBeanNew);
            } else {
                WeatherSyncTask state = (WeatherSyncTask) this.second;
                WeatherResult weather = (WeatherResult) result;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$countDownLatch");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weather, "result");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(weather.code);
                Log.i("watchConfig==weather=", stringBuilder.toString());
                ((CountDownLatch) target).countDown();
                // Codes 0 to 6 pick the array with the same number; any other code, negative or
                // above 6, uses hourlyValues7, so code 9 sends hourlyValues7.
                switch (weather.code) {
                    case 0:
                        values = state.hourlyValues0;
                        break;
                    case 1:
                        values = state.hourlyValues1;
                        break;
                    case 2:
                        values = state.hourlyValues2;
                        break;
                    case 3:
                        values = state.hourlyValues3;
                        break;
                    case 4:
                        values = state.hourlyValues4;
                        break;
                    case 5:
                        values = state.hourlyValues5;
                        break;
                    case 6:
                        values = state.hourlyValues6;
                        break;
                    default:
                        values = state.hourlyValues7;
                        break;
                }
                // The send starts from the task's stored day, hour and minute and uses its weather
                // bean.
                new WeatherSendTask(state.startDay, state.startHour, state.startMinute, state.weatherBean, values).execute();
            }
        }
    }

    public ReadCallback(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
