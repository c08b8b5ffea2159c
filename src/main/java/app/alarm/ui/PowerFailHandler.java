/*
 * Error callback whose type decides what a failure does. Type 0 closes the dialog and shows a fail
 * toast from the AlarmVpFrag. Type 1 treats any power read error on a DialOTAPresenter as too
 * little power: it rejects the promise and messages the presenter's handler. Any other type
 * releases a HeatSingleReader latch and still runs SingleHeatSyncTask. target and extra change
 * meaning with type.
 */
package app.alarm.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.gartaro.ota.BaseDfuPresenter;
import app.gartaro.ota.DialOTAPresenter;
import app.sync.HeatSingleReader;
import app.sync.SingleHeatSyncTask;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;
import com.pacewear.future.Promise;

import tipdialog.DialogHost;

import future.ErrorListener;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import task.TaskRunner;

public final class PowerFailHandler implements ErrorListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public PowerFailHandler(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onError(Throwable error) {
        if (type != 0) {
            if (type != 1) {
                HeatSingleReader reader = (HeatSingleReader) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                int flag = HeatSingleReader.defaultValue;
                Objects.requireNonNull(reader);
                // The latch is released before the sync task is queued, so the read failure does
                // not keep the waiting thread blocked, and the sync still runs.
                countDownLatch.countDown();
                SingleHeatSyncTask singleHeatSyncTask = new SingleHeatSyncTask(reader);
                TaskRunner.execute(singleHeatSyncTask);
            } else {
                BaseDfuPresenter presenter = (DialOTAPresenter) this.target;
                Promise promise = (Promise) this.extra;
                Objects.requireNonNull(presenter);
                Log.i("power", error + "");
                Log.d("DialOTAPresenter", " readPower fail");
                // The promise is rejected with the same message whatever error arrived, and the
                // handler then gets message 1008.
                promise.reject(new RuntimeException("power too low"));
                presenter.handler.sendEmptyMessage(1008);
            }
        } else {
            DialogHost dialog = (DialogHost) this.target;
            Fragment fragment = (AlarmVpFrag) this.extra;
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
            dialog.dismiss();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fail), 0).show();
        }
    }
}
