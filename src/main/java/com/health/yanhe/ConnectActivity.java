/*
 * Drives the watch pairing screen: it scans for nearby Bluetooth LE watches, lists them, follows
 * the connection through DeviceManager and finally stores the watch address and starts syncing.
 * onCreate attaches two listeners to the shared DeviceManager singleton and builds the device
 * list. It then enters the scan chain, either directly through showProtocolDialog or after the
 * first-run guide sheet. The chain runs from startBleScan through startBleScanInternal, which
 * either requests runtime permissions or, when there are none to request, checks that Bluetooth is
 * on and GPS is enabled before startScan. LeScanResultCallback appends matching devices to the
 * list DevicesAdapter shows, while connection callbacks drive one loading dialog with a 40-second
 * timeout on the main handler. Bluetooth state events restart or tear down the flow, and onDestroy
 * removes what the screen registered.
 */
package com.health.yanhe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.health.yanhe.adapter.DevicesAdapter;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.user.UserHelper;
import com.health.yanhe.views.WebViewUpdateAlertDialog;
import com.pacewear.blecore.model.BluetoothLeDevice;
import com.pacewear.future.PromiseHandle;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.dornemex.yanheble.ble.compat.BleCompat;
import com.dornemex.yanheble.ble.ext.BleExt;

import app.sync.ProfileSyncTask;
import app.sync.TimeSyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.ApiClient;

import app.calendar.BindErrorCallback;
import app.calendar.BottomSheetAddBinder;
import app.calendar.ClickDispatcher;
import app.calendar.ClickDispatcher2;
import app.calendar.DelegatingClickListener;
import app.calendar.EmptyRunnable;
import app.calendar.EmptySuccessCallback;
import app.calendar.FinishClickListener;
import app.calendar.MultiActionConsumer;
import app.calendar.MultiClickListener;
import app.calendar.SaveWatchAddress;
import app.calendar.SkipClickListener;
import app.calendar.VipFreeCardObserver;
import app.calendar.ViewClickHandler;

import me.jessyan.autosize.utils.AutoSizeUtils;

import eventbus.EventBus;
import eventbus.Subscribe;

import app.dispatch.CallbackDispatcher;

import app.callback2.BindCallback;
import app.callback2.ConnectStateCallback;

import org.greenrobot.eventbus.ThreadMode;

import util2.LifecycleTransformers;
import util2.SharedPrefs;

import app.utils.AppHelper;

import app.helper.AppNotifySetter;
import app.helper.BluetoothConstants;
import app.helper.ViewUtils;

import app.zalranix.DeviceInfoProvider;

import app.dialog.AlertDialogBuilder;

import app.callbacks2.BottomSheetKt;

import rx.Disposable;

import tipdialog.DialogHost;

import permissions.RxPermissions;

import viewhelper.TitleBarHelper2;
import viewhelper.ViewClickHelper;

import device.DeviceManager;

import connection.ConnectFailure;

import binder.WatchBinder;

import events.BleStateEvent;

import bindstate.BindState;

import compat.PermissionChecker;

import global.AppHolder;

import logging.Logger2;

import loading.LoadingDialog;

import functions.Action;

import applog.Logger3;

public class ConnectActivity extends BaseActivity {

    /**
     * Renders devices and reads macNameMap; every change to devices must be followed by
     * notifyDataSetChanged, as the scan callback, the refresh button and the Bluetooth-off handler
     * do.
     */
    public DevicesAdapter devicesAdapter;
    /**
     * Filled only by LeScanResultCallback, with at most one entry per address; emptied on refresh
     * and when Bluetooth goes off.
     */
    public ArrayList<BluetoothLeDevice> devices;
    /**
     * Set to false in onCreate; when true, onConnected asks the device to bind with the user id,
     * otherwise onConnected goes straight to finishBinding.
     */
    public boolean needBindWatch;
    /**
     * Kept so onDestroy can dispose the runtime permission request if it is still pending.
     */
    public Disposable connectSubscription; // 保存订阅
    /**
     * Read by finishBinding to derive the watch address; when null, finishBinding skips saving an
     * address but still starts the syncs.
     */
    public BluetoothLeDevice selectedDevice;
    /**
     * Created at field initialisation with this activity and used by startBleScanInternal to
     * request the BLE permissions.
     */
    public final RxPermissions connectionHelper = new RxPermissions(this);

    /**
     * Cached adapter: filled lazily in startScan and replaced in ensureBluetoothEnabled; onDestroy
     * uses it only to decide whether a scan must be stopped.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Holds the most recently shown connecting dialog, null until the first one is shown; the
     * connection callbacks dismiss it through this field.
     */
    public LoadingDialog loadingDialog;
    /**
     * Main-looper handler created in onCreate; it carries timeoutRunnable and the delayed scan
     * start, and onDestroy clears everything posted to it.
     */
    public Handler handler;
    /**
     * One-shot guard for showConnectingDialog, reset to true in each onCreate;
     * showConnectingDialogForce ignores it.
     */
    public boolean shouldShowConnecting = true;
    /**
     * Static, so it points at the DeviceManager singleton across activity instances; onConnected
     * binds through its owner and onDestroy removes the listeners from it.
     */
    public static DeviceManager deviceManager;
    @BindView(R.id.rv_device)
    public RecyclerView rvDevice;
    @BindView(R.id.topBar)
    public QMUITopBar topBar;
    @BindView(R.id.tv_connect_guide)
    public TextView tvConnectGuide;
    @BindView(R.id.btn_refresh)
    public AppCompatImageView btnRefresh;
    @BindView(R.id.circular_progress_indicator)
    public CircularProgressIndicator circularProgressIndicator;

    @BindView(R.id.tv_scan)
    public TextView tvScan;
    /**
     * Maps a device address to its advertised name; the scan callback fills it and the same map is
     * handed to DevicesAdapter.
     */
    public HashMap<String, String> macNameMap = new HashMap<>();



    /**
     * Static map from device address to the System.currentTimeMillis value of the latest matching
     * advertisement; being static, it is shared by all instances of this screen.
     */
    public static final HashMap<String, Long> lastScanTimes = new HashMap<>();

    /**
     * Passed to stopLeScan in stopScan and onDestroy, so the same instance must be used for
     * starting and stopping the scan.
     */
    public LeScanResultCallback leScanCallback = new LeScanResultCallback(this);


    private final ScanResultCallback scanCallback = new ScanResultCallback(this);
    /**
     * Posted 40000 ms after the connecting dialog is shown and removed in onDisconnected; when it
     * fires it closes the dialog, aborts a pending connection and shows the timeout toast.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only an attempt that has not connected yet is torn down; an established link
            // survives, though the timeout toast is still shown.
            if (!DeviceManager.getInstance().isConnected()) {
                DeviceManager.getInstance().disconnect();
            }
            Toast.makeText(ConnectActivity.this,getResources().getString(R.string.connect_ble_timeout), Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Registered with DeviceManager in onCreate and removed in onDestroy; only onBindResult
     * carries logic, the other callbacks do nothing.
     */
    public BindCallback bindResultListener = new BindCallback() {
        @Override
        public void onStatus(int status) {

        }

        @Override
        public void onMessage(String msg) {

        }

        @Override
        public void onBindResult(int result) {
            Logger3.init();
            Logger3.instance.log(4,"bindcode------------" + result);
            // A result of 1 takes the rejection path and ends with bind result false; any other
            // value is treated as success, runs finishBinding and records true.
            if (result == 1) {
                BleCompat bleCompat = BleCompat.INSTANCE;
                // This shared flag is cleared here and set back to true by finishBinding.
                BleCompat.isBluetoothOn.set(false);
                WatchBinder.unbind(ConnectActivity.this);
                // Re-binds the watch whose address is stored under watchDevice_address; with no
                // stored address the app stays unbound after the unbind above.
                String address = (String) SharedPrefs.get(AppHolder.getInstance(), "watchDevice_address");
                if (!TextUtils.isEmpty(address)) {
                    // getRemoteDevice throws IllegalArgumentException unless the stored text is a
                    // valid Bluetooth address.
                    BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                    WatchBinder.bind(ConnectActivity.this, bluetoothLeDevice);
                }
                Toast.makeText(ConnectActivity.this,getResources().getString(R.string.watch_have_binded_alert), Toast.LENGTH_SHORT).show();
                DeviceManager.getInstance().disconnect();
                BindState.getInstance().setBindResult(false);
                loadingDialog.dismiss();

            } else {
                // finishBinding runs before the bind result is recorded, so saving the address and
                // starting the syncs happen first.
                finishBinding(ConnectActivity.this);

                BindState.getInstance().setBindResult(true);
            }
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onTimeout() {

        }
    };
    public ConnectStateCallback connectStateListener = new ConnectStateCallback() {
        @Override
        public void onConnected() {
            Log.d("yhe_ConnectActivity", "has onConnected" + needBindWatch);
            if (needBindWatch) {
                if (deviceManager != null) {


                    // Falls back to user id 1 when UserHelper.userId is null or empty; otherwise
                    // Integer.parseInt needs a decimal integer and throws NumberFormatException on
                    // anything else, e.g. "42" gives 42 and "" gives 1.
                    int userId = 1;
                    String userIdText = UserHelper.userId;
                    if (!TextUtils.isEmpty(userIdText)) {
                        userId = Integer.parseInt(userIdText);
                    }
                    Logger3.forTag("yhe_ConnectActivity").info("bindWatch userid=" + userId);

                    // Failures of the bind promise go to BindErrorCallback with this activity, and
                    // its success handler does nothing.
                    PromiseHandle bindPromise = (PromiseHandle) deviceManager.owner.bind(userId);
                    bindPromise.catchError(new BindErrorCallback(ConnectActivity.this));
                    bindPromise.then(EmptySuccessCallback.INSTANCE);
                }
            } else {
                // Without a bind request, a connection on its own completes the flow.
                finishBinding(ConnectActivity.this);

                BindState.getInstance().setBindResult(true);
            }
        }

        @Override
        public void onDisconnected() {
            Log.d("yhe_ConnectActivity", "has onDisconnected");
            // Cancels the pending timeout so it cannot fire after the link has already dropped and
            // toast a timeout.
            handler.removeCallbacks(timeoutRunnable);
            DeviceManager.getInstance().clearAllConnectState();
            if (loadingDialog != null && loadingDialog.isShowing()) {

               loadingDialog.dismiss();
            }
        }

        @Override
        public void onHardToConnect() {
            Log.d("yhe_ConnectActivity", "has onHardToConnect");

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onConnecting() {

            Log.d("yhe_ConnectActivity", "has onConnecting");
            // showConnectingDialog shows the dialog at most once per activity creation, however
            // many times this fires.
            ConnectActivity.this.showConnectingDialog();
        }

        // Closes the dialog and shows the failure toast; unlike onDisconnected, this callback does
        // not touch the posted timeout.
        @Override
        public void onConnectFailure(ConnectFailure failure) {
            Logger3.forTag("yhe_ConnectActivity").info("has onConnectFailure");

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(ConnectActivity.this,getResources().getString(R.string.home_bluetooth_failure), Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onMtuChanged(int mtu, int status) {
            Logger3.forTag("yhe_ConnectActivity").info("MTU-=" + mtu + "status=" + status);
        }
    };

    /**
     * Shows a tip dialog with the given string resource and closes it after 3000 ms.
     */
    public final void showTipDialog(int str) {


        DialogHost.Builder builder = new DialogHost.Builder(this);
        builder.type = 4;
        builder.message = getResources().getString(str);
        DialogHost dialog = builder.build();
        dialog.show();
        // Posting through the RecyclerView runs DismissDialogRunnable on the UI thread after the
        // delay.
        rvDevice.postDelayed(new DismissDialogRunnable(dialog), 3000L);

    }

    /**
     * Static and given the activity explicitly; saves the selected watch address, sets the
     * Bluetooth flag back on, starts the time and profile syncs and fetches the sync state.
     */
    public static void finishBinding(ConnectActivity context) {
        String address;
        if (context.selectedDevice != null) {
            address = context.selectedDevice.getName();
            // A non-empty name containing "Yhe" is split on spaces and its second token becomes
            // the address, e.g. "Yhe A1B2" gives "A1B2"; other names, such as one starting with
            // "Y006", are used unchanged.
            if(!TextUtils.isEmpty(context.selectedDevice.getName()) && address.contains("Yhe")) {
                String[] split = context.selectedDevice.getName().split(" ");
                address = split[1];
            }
            // The same value is stored in AppHolder and UserHelper and sent through bindWatch,
            // whose result SaveWatchAddress handles.
            AppHolder.setWatchAddress(address);
            UserHelper.getInstance().setWatchAddress(address);
            UserHelper.getInstance().bindWatch(address, null, new SaveWatchAddress(context));


        }
        BleCompat bleCompat = BleCompat.INSTANCE;
        BleCompat.isBluetoothOn.set(true);

        // Start sync
        new TimeSyncTask().start();
        new ProfileSyncTask().start();

        // The request is bound to the activity lifecycle, and VipFreeCardObserver receives its
        // result.
        ApiClient.getApi().fetchSyncState().compose(LifecycleTransformers.bindActivity(context, false)).doOnTerminate(new EmptyRunnable()).subscribe(new VipFreeCardObserver(context));

    }


    /**
     * Shows the agreement dialog only when it has not been shown in this run and the splash count
     * exceeds the stored protocol_version; otherwise scanning starts at once.
     */
    public final void showProtocolDialog() {

        // Example: splash count 3 and stored version 2 show the dialog; either button stores 3, so
        // it stays hidden until the count grows past 3.
        if (!SplashActivity.getPrivacyDialogShown() && SplashActivity.getSplashCount() > AppNotifySetter.getInt("protocol_version")) {
            WebViewUpdateAlertDialog dialog = new WebViewUpdateAlertDialog(this);
            dialog.build();
            String string = getString(R.string.protocol_refuse);

            dialog.setDisagreeClickListener(new ProtocolAgreeListener());
            String string2 = getString(R.string.protocol_agree);
            dialog.setAgreeClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    SplashActivity.Companion companion = SplashActivity.Companion;
                    // Agreeing stores the current splash count before starting the scan, so the
                    // check above fails on later calls; the disagree listener stores the count too
                    // but does not start a scan.
                    AppNotifySetter.putInt("protocol_version", SplashActivity.getSplashCount());
                    ConnectActivity.this.startBleScan();
                }
            });
            dialog.show();
        } else {
            startBleScan();
        }

        // Set in both branches, so the dialog is offered at most once per run.
        SplashActivity.setPrivacyDialogShown(true);
    }

    /**
     * Scans only when the GPS provider is on; otherwise, or when no LocationManager exists, it
     * shows a non-cancelable dialog whose buttons are handled by ClickDispatcher and
     * ViewClickHandler.
     */
    public final void checkLocationPermission() {
        LocationManager locationManager = (LocationManager)this.getSystemService("location");
        if ((locationManager == null ? true : !locationManager.isProviderEnabled("gps"))) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.create();
            dialog.reset();
            dialog.setTitle(getResources().getString(R.string.notifyTitle));
            dialog.setMessage(getResources().getString(R.string.FA0930));
            dialog.setNegativeButton(getResources().getString(R.string.cancel), new ClickDispatcher(this, 2));
            dialog.setPositiveButton(getResources().getString(R.string.setting), new ViewClickHandler(this, 3));
            dialog.setNonCancelable();
            dialog.show();
        } else {
            // 可以扫描
            this.startScan();
        }
    }
    /**
     * Static and holding only a weak reference, so the callback held by the Bluetooth adapter does
     * not keep a destroyed activity alive; it drops results once the activity is gone.
     */
    public static final class LeScanResultCallback implements BluetoothAdapter.LeScanCallback {

        public WeakReference<ConnectActivity> activityRef;

        public LeScanResultCallback(ConnectActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            String name = device.getName();


            // Only named devices starting with "Yhe" or "Y006" pass, e.g. "Yhe 1234" is kept and
            // "Phone" or an unnamed device is dropped.
            if (TextUtils.isEmpty(name) || (!name.startsWith("Yhe") && !name.startsWith("Y006"))) {
             return;
            }
            if (activityRef.get() == null) {
                return;
            }
            if (!TextUtils.isEmpty(name)) {
                activityRef.get().macNameMap.put(device.getAddress(),name);
            }


            Log.d("dev and time","device.getAddres="+name);
            // The time is recorded for every matching advertisement, repeats included, before the
            // duplicate check.
            lastScanTimes.put(device.getAddress(), System.currentTimeMillis());
            boolean addDevice = true;
            // Linear search by address, so the first sighting wins and later advertisements do not
            // update the stored rssi or scan record.
            for (BluetoothLeDevice leDevice : activityRef.get().devices) {
                if (leDevice.getAddress().equals(device.getAddress())) {
                    addDevice = false;
                    break;
                }
            }
            if (addDevice) {
                Logger2.info("TAG","onScanResult:addDevice_Address = " + device.getAddress() + ", name = ");
                BluetoothLeDevice leDevice = new BluetoothLeDevice(device, rssi, scanRecord);
                activityRef.get().devices.add(leDevice);
                activityRef.get().devicesAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Callback for the newer scanner API; every override only calls super, and onScanResult
     * returns after its reference check without touching the list.
     */
    public static final class ScanResultCallback extends ScanCallback {

        public WeakReference<ConnectActivity> activityRef;

        public ScanResultCallback(ConnectActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (activityRef.get() == null) {
                return;
            }
        }

        @Override
        public final void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public final void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    }
    /**
     * Asks the user to confirm pairing, with the address placed between the connect_with and pair
     * strings; it is non-cancelable, so one of the two buttons must be chosen.
     */
    public final void showPairDialog(String address) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.create();
        dialog.reset();

        dialog.setMessage(getResources().getString(R.string.connect_with)
                + "\n" + address + getResources().getString(R.string.pair));

        dialog.setNegativeButton(getResources().getString(R.string.cancel), new ClickDispatcher2(this,3 ));
        dialog.setPositiveButton(getResources().getString(R.string.sure), new DelegatingClickListener(this, 3));
        dialog.setNonCancelable();
        dialog.show();
    }
    /**
     * Shows the connecting dialog at most once per activity creation and starts the 40-second
     * timeout.
     */
    public final void showConnectingDialog() {
        if (!shouldShowConnecting) {
            return;
        }

        // 确保只显示一次
        shouldShowConnecting = false;

        // The flag was already cleared above, so returning here still uses up the one allowed
        // display.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // The timeout is posted before the dialog is built, so it runs even if showing fails
        // later.
        handler.postDelayed(timeoutRunnable, 40000L);
        String text = getResources().getString(R.string.home_bluetooth_connecting) + "...";
        View dialogView = LayoutInflater.from(ConnectActivity.this).inflate(com.android.tu.loadingdialog.R.layout.dialog_loading, null);
        // The local shadows the field; assigning the field before show lets the connection
        // callbacks and the timeout dismiss this dialog.
        LoadingDialog loadingDialog = new LoadingDialog(ConnectActivity.this, com.android.tu.loadingdialog.R.style.MyDialogStyle);
        ((TextView)dialogView.findViewById(com.android.tu.loadingdialog.R.id.tipTextView)).setText(text);
        loadingDialog.setContentView(dialogView);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        this.loadingDialog = loadingDialog;
        loadingDialog.show();
    }

    /**
     * Each call posts another timeout and replaces loadingDialog with a new dialog, without
     * checking whether one is already showing.
     */
    public final void showConnectingDialogForce() {
        // 强制显示，忽略 shouldShowConnecting 标志
        handler.postDelayed(timeoutRunnable, 40000L);
        String text = getResources().getString(R.string.home_bluetooth_connecting) + "...";
        View dialogView = LayoutInflater.from(ConnectActivity.this).inflate(com.android.tu.loadingdialog.R.layout.dialog_loading, null);
        LoadingDialog loadingDialog = new LoadingDialog(ConnectActivity.this, com.android.tu.loadingdialog.R.style.MyDialogStyle);
        ((TextView)dialogView.findViewById(com.android.tu.loadingdialog.R.id.tipTextView)).setText(text);
        loadingDialog.setContentView(dialogView);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        this.loadingDialog = loadingDialog;
        loadingDialog.show();
    }
    /**
     * Without the fine location grant, which checkSelfPermission reports as non-zero, an
     * explanation dialog is shown whose button MultiClickListener handles; otherwise the internal
     * scan start runs.
     */
    public final void startBleScan() {
        // 检查位置权限
        if (PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            // 显示位置权限说明对话框
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.create();
            builder.reset();
            builder.setTitle("");
            builder.setMessage(getResources().getString(R.string.FA0934));
            builder.setPositiveButton(getResources().getString(R.string.know), new MultiClickListener(this, builder, 0));
            builder.setNonCancelable();
            builder.show();
        } else {
            // 已经有权限，直接开始扫描
            startBleScanInternal();
        }
    }

    /**
     * With no stored device address, the app is unbound and disconnected first; a device without
     * Bluetooth leaves the method with nothing else done.
     */
    public final void startScan() {
        BleCompat bleCompat = BleCompat.INSTANCE;

        String address = DeviceInfoProvider.INSTANCE.getDeviceAddress();
        if (TextUtils.isEmpty(address)) {
            WatchBinder.unbind(this);
            DeviceManager.getInstance().disconnect();
        }
        if (this.bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter != null) {
            stopScan();

            // The click listener is replaced on each call and captures the address read above.
            devicesAdapter.itemClickListener = new CallbackDispatcher(this, address,6);
            // The actual scan start is posted 10 ms later on the main handler, after stopScan has
            // ended any previous scan.
            this.handler.postDelayed(new androidx.activity.k_2(this,9), 10L);
        }


    }
    /**
     * Requests the BLE permissions when BleExt lists any and lets MultiActionConsumer handle the
     * answer; with an empty list it checks Bluetooth, then GPS.
     */
    public final void startBleScanInternal() {
        BleExt.Companion bleExt = BleExt.Companion;
        String[] permissions = bleExt.getPermissions();
        // True when the permission array is non-empty, i.e. there is something to request.
        boolean hasPermissions = (permissions.length != 0) ;


        if (hasPermissions) {
            this.connectSubscription = this.connectionHelper.request(permissions).subscribe(new MultiActionConsumer(this, 0));
        } else {
            // Stops here when Bluetooth is missing or cannot be switched on;
            // ensureBluetoothEnabled has already shown the toast.
            if (!this.ensureBluetoothEnabled()) {
                return;
            }
            this.checkLocationPermission();
        }


    }
    /**
     * Hides the progress indicator and stops the legacy LE scan through DeviceManager's adapter,
     * only when BluetoothConstants reports support.
     */
    public final void stopScan() {
        if (BluetoothConstants.isSupported() && this.leScanCallback != null) {
            CircularProgressIndicator progressIndicator = this.circularProgressIndicator;
            progressIndicator.setVisibility(View.INVISIBLE);

            DeviceManager.getInstance().bluetoothAdapter.stopLeScan(this.leScanCallback);
        }
    }
    /**
     * Returns true when Bluetooth is on or enable() accepted the request; enable() is
     * asynchronous, so the adapter may still be turning on, and the later STATE_ON event restarts
     * the scan.
     */
    public final boolean ensureBluetoothEnabled() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        this.bluetoothAdapter = defaultAdapter;
        if (defaultAdapter != null) {
            // Toast durations 1 and 0 are LENGTH_LONG and LENGTH_SHORT.
            if (!defaultAdapter.isEnabled() && !this.bluetoothAdapter.enable()) {
                String string = this.getResources().getString(R.string.please_open_blue);
                Toast.makeText(this, string, 1).show();
                return false;
            } else {
                return true;
            }
        } else {
            Toast.makeText(this, R.string.bt_not_support, 0).show();
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, GPS now on plus Bluetooth enabled starts the scan; GPS still off
        // runs checkLocationPermission again, which shows its dialog again.
        if (requestCode == 1) {
            LocationManager locationManager = (LocationManager)this.getSystemService("location");
            if ((locationManager == null ? false : locationManager.isProviderEnabled("gps"))) {
                boolean o = this.ensureBluetoothEnabled();
                if (o) {
                    this.startScan();
                }
            } else {
                this.checkLocationPermission();
            }
        }
    }

    /**
     * After the default back handling, every activity held in the application's items list is
     * finished.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The size is read once before the loop and the do-while runs only when it is positive.
        if (!((App)this.getApplication()).items.isEmpty()) {
            int i = 0;
            int size = ((App)this.getApplication()).items.size();
            if (size > 0) {
                do {
                    Activity activity = (Activity)((App)this.getApplication()).items.get(i);
                    activity.finish();
                    ++i;
                } while (i < size);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BleStateEvent event) {

        // Only STATE_ON restarts the scan flow. The turning-on transition is ignored. Every other
        // state, including the turning-off transition, unbinds, disconnects and empties the list.
        if((event.state == BluetoothAdapter.STATE_ON)){
            this.startBleScanInternal();
        }else if(event.state != BluetoothAdapter.STATE_TURNING_ON){
            WatchBinder.unbind(this);
            DeviceManager.getInstance().disconnect();

            String string = this.getResources().getString(R.string.bluetooth_tip_off);


            Toast.makeText(this, string, Toast.LENGTH_LONG).show();
            if(this.devices != null) {
                this.devices.clear();
                this.devicesAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The device list and adapter are set up before the guide or protocol branch because that
     * branch can start scanning, which writes into devices and sets the adapter's click listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 重置对话框显示标志

        shouldShowConnecting = true;

        EventBus.getDefault().register(this);


        // Created before any dialog or scan work, since the connection callbacks and startScan
        // post to it.
        handler = new Handler(Looper.getMainLooper());
        setContentView(R.layout.activity_connect);
        DeviceManager instance = DeviceManager.getInstance();
        deviceManager = instance;

        instance.setMHandler(getMainLooper());

        // 连接状态
        instance.addListener(this.connectStateListener);
        // 绑定结果
        instance.addListener(this.bindResultListener);
        ButterKnife.bind(this);
        devices = new ArrayList<>();
        // The adapter gets the same list and name map the scan callback fills, so both must be
        // these instances.
        devicesAdapter = new DevicesAdapter(this, devices, this.macNameMap);

        HashMap<String, String> stringStringHashMap  = new HashMap<>();

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rvDevice.setLayoutManager(lm);
        rvDevice.setAdapter(devicesAdapter);

        needBindWatch = false;
        // Show guide bottom sheet
        boolean guideShown = AppNotifySetter.isGuideShown();
        // On the first launch the guide is marked shown and the guide bottom sheet appears instead
        // of the protocol dialog; later launches go straight to showProtocolDialog.
        if (guideShown) {
            showProtocolDialog();
        } else {
            AppNotifySetter.markGuideShown();
            View bottomView = LayoutInflater.from(this).inflate(R.layout.device_connect_guide_bottom_sheet, null);
            BottomSheetAddBinder binder = new BottomSheetAddBinder(this);
            BottomSheetKt.showBottomSheetWithDialog(this,bottomView,binder);
        }


        // The Throwable is logged only to capture the call stack with the current state.
        Logger2.warn("SmartBlegetConnectState:mBleState = " + instance.connectState, new Throwable());


        // When DeviceManager's connectState is 1 on entry, the connecting dialog is shown straight
        // away.
        if (instance.connectState == 1) {
            this.showConnectingDialog();
        }
        // Opens the /web/webview route with an empty title, telling the page to supply its own
        // title.
        ViewClickHelper.bindClick(tvConnectGuide, 300L, false, new Action() {
            @Override
            public Object invoke() {
                AppHelper.getInstance().buildPostcard("/web/webview").withString("EXTRA_TITLE","").withString("EXTRA_URL", androidx.appcompat.app.w_2.n("55006")).withBoolean("EXTRA_TITLE_FORM_WEB",true).navigation(ConnectActivity.this);
                return null;
            }
        });

        // Clearing the list first lets every device found by the new scan be added again, while
        // lastScanTimes and macNameMap keep their entries.
        ViewClickHelper.bindClick(btnRefresh, 300L, false, new Action() {
            @Override
            public Object invoke() {
                devices.clear();
                devicesAdapter.notifyDataSetChanged();
                startBleScanInternal();

                return null;
            }
        });

        // The back icon and the skip text each get their own click listener.
        topBar.c(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(new FinishClickListener(this));
        topBar.e(topBar.getResources().getString(R.string.skip), R.id.topbar_right_text_id).setOnClickListener(new SkipClickListener(this));
        topBar.n(R.string.bluetooth);

        TitleBarHelper2.instance.applyTitleStyle(topBar.getTitleView());

        // Widens the refresh button's touch area by 3 dp, converted to pixels.
        ViewUtils.expandTouchArea(btnRefresh, AutoSizeUtils.dp2px(AppHolder.getInstance(), 3f));





    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 停止扫描（如果正在扫描的话）
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // Stops the scan only when an adapter was cached and Bluetooth is on, using the same
            // callback that started it.
            DeviceManager.getInstance().bluetoothAdapter.stopLeScan(leScanCallback);
        }

        // 取消 EventBus 注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // 清除所有 Handler 回调
        if (handler != null) {
            // Removes the pending timeout and the delayed scan start so neither runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }

        // 移除设备监听器
        if (deviceManager != null) {
            // DeviceManager is a singleton that outlives this screen, so its listeners must be
            // removed here.
            deviceManager.removeListener(connectStateListener);
            deviceManager.removeListener(bindResultListener);
        }

        // 取消订阅（RxPermissions）
        if (connectSubscription != null && !connectSubscription.isDisposed()) {
            connectSubscription.dispose();
        }
    }

    /**
     * Only calls super; scanning and connection keep running until onDestroy.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }


}
