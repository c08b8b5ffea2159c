/*
 * One RxJava Consumer class serves four unrelated callbacks, chosen by kind: a permission result
 * that may start a BLE scan, a hook that stops a fragment's swipe-refresh spinner, a membership
 * result passed to the online-ask screen, and a BLE reset error handler. Both target and the
 * incoming value are cast to the types the chosen kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.calendar;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentThirdBinding;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight;
import com.health.yanhe.third.ThirdFragment1;
import com.health.yanhe.vip.OnlineAskActivity;
import com.dornemex.yanheble.ble.BleConnectOPHelper;

import io.reactivex.functions.Consumer;

public final class MultiActionConsumer implements Consumer {
    // Selects which action this consumer performs.
    public final int kind;
    /**
     * Receiver of the action; its real type depends on kind.
     */
    public final Object target;

    public MultiActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                ConnectActivity activity = (ConnectActivity) target;
                ih.e_2 permission = (ih.e_2) param;
                // When b is false the denied-permission toast is shown; when true, scanning starts
                // only if isBleReady also returns true, otherwise nothing happens.
                if (permission.b) {
                    if (activity.isBleReady()) {
                        activity.startScan();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_deny), 0).show();
                }
                return;
            }
            case 1: {
                ThirdFragment1 fragment = (ThirdFragment1) target;
                FragmentThirdBinding binding = fragment.binding;
                SwipeRefreshLayout refreshLayout;
                // A null binding or a null swipeRefresh skips the call instead of throwing.
                if (binding != null) {
                    refreshLayout = binding.swipeRefresh;
                } else {
                    refreshLayout = null;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                return;
            }
            case 2:
                OnlineAskActivity.tryLivePush((OnlineAskActivity) target, (CurrentVipAndFreeAndRight) param);
                return;
            // Every kind other than 0 to 2 lands here and treats param as the Throwable from the
            // failed BLE refresh; the connection is reset between the two log calls.
            default: {
                BleConnectOPHelper helper = (BleConnectOPHelper) target;
                Throwable error = (Throwable) param;
                g6.d_2.c("RxBleCustomOperation").a("ble close error");
                helper.resetConnection();
                a0.d_2.B("bleRefresh fail ", error, g6.d_2.c("RxBleCustomOperation"));
            }
        }
    }
}
