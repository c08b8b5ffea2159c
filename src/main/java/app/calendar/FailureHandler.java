/*
 * Reacts to a failed asynchronous call in one of several ways chosen by kind, casting the target
 * to that kind's type. Some kinds only show a toast or write a log entry. Kinds 3 and 4 and the
 * default count down the target's latch, so whatever waits on that task is released even on error.
 */
package app.calendar;

import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.App;
import eventbus.EventListener2;
import logging.Logger3;
import app.sync.HrvReader;
import app.sync.ProfileSyncTask;
import app.sync.StepAimWriteTask;

import com.health.yanhe.MainActivity;
import com.health.yanhe.doctornew.R;
import com.pacewear.protocal.exception.BusyException;

import dial.sync.DialViewModel;
import future.ErrorListener;
import ota.BandOtaHelper;

import java.util.concurrent.TimeoutException;

public final class FailureHandler implements ErrorListener {

    public final int kind;
    public final Object target;

    public FailureHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(Throwable t) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                Toast.makeText(activity, activity.getResources().getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                BandOtaHelper otaHelper = (BandOtaHelper) this.target;
                Logger3.forTag(otaHelper.getTag()).log("formatDisk fail");
                return;
            case 2:
                DialViewModel dialViewModel = (DialViewModel) this.target;
                dialViewModel.dismissDialogs();
                // Uses the application context, because the target here is a view model rather
                // than an activity.
                Toast.makeText(App.context, R.string.delete_fail, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                HrvReader readerImpl = (HrvReader) this.target;
                // Counted down before the error type is examined, so every failure releases the
                // waiter; the branches below only choose the log message.
                readerImpl.latch.countDown();
                if (t instanceof TimeoutException) {
                    Log.i("z0", "设备超时");
                    return;
                } else if (t instanceof BusyException) {
                    Log.i("z0", "设备正忙，请稍候再试");
                    return;
                } else {
                    Log.i("z0", "获取HRV失败: " + t.toString());
                    return;
                }
            case 4:
                StepAimWriteTask stepAimTask = (StepAimWriteTask) this.target;
                // -1 marks failure and is stored before the countdown, so the released waiter
                // reads it.
                stepAimTask.setResult(-1);
                stepAimTask.getLatch().countDown();
                return;
            // Any kind other than 0 to 4 lands here and expects a ProfileSyncTask.
            default:
                ProfileSyncTask profileTask = (ProfileSyncTask) this.target;
                EventListener2 finishCallback = profileTask.getFinishCallback();
                // A null finish callback is skipped; otherwise it is unregistered before the
                // failed result is published.
                if (finishCallback != null) {
                    finishCallback.unregister();
                }
                // FALSE is set before countDown, with the same ordering as kind 4.
                profileTask.setResult(Boolean.FALSE);
                profileTask.getLatch().countDown();
                Log.i("syncProfile", "syncProfile fail");
                return;
        }
    }
}
