/*
 * Handles the free VIP card reply for ConnectActivity. Every outcome (a successful reply with
 * data, a failed or empty reply, or a transport error) ends the same way. It removes the
 * activity's pending timeout runnable, dismisses the loading dialog if one exists, posts a
 * StatusEvent and then an AlarmNavigation on the default EventBus, closes the ConnectFlow holder
 * and finishes the activity. Only a successful reply carrying a non-empty card list posts
 * StatusEvent(-1); every other path posts StatusEvent(29, 0).
 */
package app.calendar;

import android.app.Dialog;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.module.response.FreeVipCardRespond;
import com.health.yanhe.module.response.VipFreeItem;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import org.greenrobot.eventbus.EventBus;

import app.connect.ConnectFlow;
import event.StatusEvent;
import app.helper.GsonInstance;
import app.navigation.AlarmNavigation;

public final class VipFreeCardObserver extends ResponseObserver {
    public final ConnectActivity activity;

    public VipFreeCardObserver(ConnectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object wearResponse) {
        BasicResponse wearResponse1 = (BasicResponse) wearResponse;
        // Both conditions are required; a null payload or a reply not marked successful takes the
        // else branch.
        if (wearResponse1.getData() != null && wearResponse1.isSuccess()) {
            FreeVipCardRespond freeVipCardRespond = GsonInstance.gson.fromJson(wearResponse1.getData(),
                    FreeVipCardRespond.class);
            // Removing the timeout callback first keeps that runnable from also running after this
            // reply has been handled.
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            Dialog dialog = activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // A null or empty card list builds the same StatusEvent(29, 0) as a failed response.
            // A response whose list is absent takes this branch as well.
            if (freeVipCardRespond == null || freeVipCardRespond.getList() == null
                    || freeVipCardRespond.getList().isEmpty()) {
                EventBus.getDefault().f(new StatusEvent<>(29, 0));
            } else {
                for (int i = 0; i < freeVipCardRespond.getList().size(); i++) {
                    ((VipFreeItem) freeVipCardRespond.getList().get(i)).getVipId();
                    ((VipFreeItem) freeVipCardRespond.getList().get(i)).getVipId();
                }
                // Only a non-empty list gets StatusEvent(-1).
                EventBus.getDefault().f(new StatusEvent<>(-1));
            }
            // The events are posted before ConnectFlow is closed and the activity finishes, so
            // subscribers receive them while the activity is still alive.
            EventBus.getDefault().f(new AlarmNavigation());
            int flag = ConnectFlow.flag;
            ConnectFlow.Holder.INSTANCE.close();
            activity.finish();
        } else {
            // Same teardown as the success path, always reporting StatusEvent(29, 0).
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            Dialog dialog2 = activity.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            EventBus.getDefault().f(new StatusEvent<>(29, 0));
            EventBus.getDefault().f(new AlarmNavigation());
            int flag = ConnectFlow.flag;
            ConnectFlow.Holder.INSTANCE.close();
            activity.finish();
        }
    }

    /**
     * A network or parsing error gets the same teardown and StatusEvent(29, 0) as a failed reply.
     */
    @Override
    public final void onError(Throwable th2) {
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().f(new StatusEvent<>(29, 0));
        EventBus.getDefault().f(new AlarmNavigation());
        int flag = ConnectFlow.flag;
        ConnectFlow.Holder.INSTANCE.close();
        activity.finish();
    }
}
