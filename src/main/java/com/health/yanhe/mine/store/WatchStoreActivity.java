/*
 * Runs the watch dial store screen. It binds its views with ButterKnife, supplies a
 * WatchStorePresenter, and answers that presenter's view callbacks by showing confirm dialogs for
 * a full disk, Bluetooth being off or a low battery. It also writes log lines for update progress.
 * It listens on the default EventBus for DialEvent messages and shows a success or failure toast
 * for them. The subscription and the main-thread handler are set up in onCreate and released in
 * onDestroy, so events and queued callbacks never outlive the screen.
 */
package com.health.yanhe.mine.store;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import com.health.yanhe.module.response.WatchDialBean;

import app.ui.statusbar.StatusBarHelper;
import app.health.core.mine.store.WatchStoreView;
import app.health.core.mine.store.WatchStorePresenter;
import app.health.core.mine.listener.BatteryLowConfirmListener;
import app.health.core.mine.listener.BluetoothCancelListener;
import app.health.core.mine.listener.DiskFullCancelListener;
import app.health.core.mine.listener.BatteryLowCancelListener;
import app.health.core.mine.listener.DiskFormatListener;
import app.health.core.mine.listener.BluetoothOpenListener;
import app.health.core.mine.mvp.BasePresenter;
import app.health.core.widget.ConfirmDialog;
import app.device.event.DialEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchStoreActivity extends MVPBaseActivity implements WatchStoreView {

    /**
     * Log tag taken from the class's simple name and shared by the update callbacks below.
     */
    public static final String TAG = WatchStoreActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rv_content)
    public RecyclerView recyclerView;
    @BindView(R.id.gp_empty)
    public Group emptyGroup;
    @BindView(R.id.tv_my_dial)
    public TextView tvDial;
    @BindView(R.id.rl_refresh)
    public SwipeRefreshLayout rlRefresh;
    public ArrayList<WatchDialBean> dials = new ArrayList<>();

    /**
     * Created in onCreate on the main thread, so its callbacks run on the main looper; onDestroy
     * clears everything queued on it.
     */
    public Handler handler;

    /**
     * The callback that setDailEvent removes from the handler when a type 0 dial event reaches a
     * resumed screen.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_watch_store);
        new StatusBarHelper(this);
        handler = new Handler();
        ButterKnife.bind(this, getWindow().getDecorView());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the main thread and acts only on type 0 events while the lifecycle is at least
     * RESUMED. RESUMED is the highest state, so this means exactly resumed. For example, type 0
     * with status 0 while resumed cancels the timeout and shows the success toast, and status 2
     * shows the failure toast. The same event while paused is ignored completely and leaves the
     * timeout queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDailEvent(DialEvent dialEvent) {
        if (dialEvent.type == 0&&getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            handler.removeCallbacks(timeoutRunnable);
            Toast.makeText(this, dialEvent.status == 0 ? R.string.success : R.string.fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new WatchStorePresenter();
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
        if (isDestroyed()) {
            return;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showDiskFullAlert() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.init();
        confirmDialog.setTitle(getResources().getString(R.string.disk_full_alert));
        confirmDialog.setPositiveButton(getResources().getString(R.string.format), new DiskFormatListener(this));
        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), DiskFullCancelListener.INSTANCE);
        confirmDialog.show();
    }

    @Override
    public void showBluetoothOffDialog() {
        if (isDestroyed()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.init();
        confirmDialog.hideTitle();
        confirmDialog.setTitle(getResources().getString(R.string.notifyTitle));
        confirmDialog.setMessage(getResources().getString(R.string.bluetooth_tip_off));
        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new BluetoothCancelListener(confirmDialog));
        confirmDialog.setPositiveButton(getResources().getString(R.string.open), BluetoothOpenListener.INSTANCE);
        confirmDialog.dialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void showBatteryLowDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.init();
        confirmDialog.hideTitle();
        confirmDialog.setTitle(getResources().getString(R.string.battery_low));
        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new BatteryLowCancelListener(confirmDialog));
        confirmDialog.setPositiveButton(getResources().getString(R.string.sure), new BatteryLowConfirmListener(this, confirmDialog));
        confirmDialog.dialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void onStartUpdate(int count) {
        Log.d(TAG, "startUpdate:" + count);
    }

    @Override
    public void onUpdateSuccess(String msg) {
        Log.d(TAG, "updateSuccess");
    }

    @Override
    public void onShowFilePushSuccess() {
        Log.w(TAG, "showFilePushSuccess");
    }
}
