/*
 * Success callback with two uses, picked by the constructor. Type 0 finishes an alarm deletion in
 * AlarmVpFrag: it drops the row at the stored position, shows the empty view when no alarms
 * remain, closes the dialog and shows a toast. Type 1 finishes a blood pressure history read: it
 * releases the latch, logs the elapsed time and starts BloodPressureSyncTask2 on the background
 * scheduler with the HeartRateRecord it received. value and extra change meaning with type, so
 * each branch casts them back.
 */
package app.alarm.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.alarm.AlarmAdapter;
import app.sync.BloodPressureHistoryReader;
import app.sync.BloodPressureSyncTask2;
import app.sync.SingleHeatResultListener;

import com.health.yanhe.App;
import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;
import com.pacewear.protocal.model.health.AlarmData;

import tipdialog.DialogHost;

import future.SuccessListener;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import logging.Logger3;

import app.record.HeartRateRecord;

import app.rx.AppSchedulers;

public final class AlarmDeleteSuccessHandler implements SuccessListener {
    public final int type;
    public final Object target;
    /**
     * Holds the row position for type 0. For type 1 it holds the start time in seconds, which the
     * elapsed-time log subtracts from the current time.
     */
    public final int value;
    public final Object extra;

    public AlarmDeleteSuccessHandler(AlarmVpFrag alarmVpFrag, int position, DialogHost dialogHost) {
        this.type = 0;
        this.target = alarmVpFrag;
        this.value = position;
        this.extra = dialogHost;
    }

    public AlarmDeleteSuccessHandler(BloodPressureHistoryReader reader, CountDownLatch countDownLatch, int startTime) {
        this.type = 1;
        this.target = reader;
        this.extra = countDownLatch;
        this.value = startTime;
    }

    @Override
    public final void onSuccess(Object result) {
        if (type == 0) {
            AlarmVpFrag fragment = (AlarmVpFrag) this.target;
            int position = this.value;
            DialogHost dialog = (DialogHost) this.extra;
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
            AlarmAdapter adapter = fragment.adapter;
            Objects.requireNonNull(adapter);
            // A failing removal, such as a position past the end of the list, is swallowed, so the
            // dialog is still dismissed and the toast still shown.
            try {
                adapter.alarms.remove(position);
                adapter.notifyItemRemoved(position);
            } catch (Exception unused) {
            }
            ArrayList<AlarmData> arrayList = fragment.alarmList;
            if (arrayList.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            dialog.dismiss();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.delete_successfully), 0).show();
        } else {
            BloodPressureHistoryReader reader = (BloodPressureHistoryReader) this.target;
            CountDownLatch countDownLatch = (CountDownLatch) this.extra;
            int startTime = this.value;
            HeartRateRecord data = (HeartRateRecord) result;
            int flag = BloodPressureHistoryReader.defaultValue;
            Objects.requireNonNull(reader);
            App app = App.instance;
            // The latch is released before the sync starts, so the waiting thread does not wait
            // for the sync task. A null reader has already thrown above and left the latch held.
            countDownLatch.countDown();
            Log.e("syncBlue", "getBPData success = " + Thread.currentThread());
            // Elapsed seconds: with startTime 1000 and a clock of 1012000 ms, 1012 - 1000 logs 12.
            Logger3.forTag("u").log("获取血压历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - ((long) startTime)));
            BloodPressureSyncTask2 bloodPressureSyncTask2 = new BloodPressureSyncTask2(reader, data);
            new SingleCreate(bloodPressureSyncTask2).subscribeOn(AppSchedulers.background).subscribe(new ConsumerSingleObserver(new SingleHeatResultListener(), Functions.ON_ERROR_MISSING));
        }
    }
}
