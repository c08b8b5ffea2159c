/*
 * Hosts the watch settings screen. It connects to the paired watch through the shared device
 * manager, builds a menu whose entries depend on dial support, and runs firmware updates from the
 * version check to the transfer. On launch a worker thread waits one second and posts to
 * messageHandler, which either asks the server for newer firmware (message 2) or requests storage
 * permission and starts a download (message 1). The version popup's update button leads to
 * startDownload, and the presenter reports transfer progress, low battery, a full disk,
 * disconnects and success back through the OtaView methods. onDestroy removes the listeners added
 * in onCreate and tears down pending messages, the permission subscription and the download task.
 */
package com.health.yanhe.mine.ota;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.android.tu.loadingdialog.LoadingDailog;
import com.app.main.event.EventMessage;
import com.app.main.feature.global.ResourceContextHolder;
import com.app.main.feature.mvp.BasePresenter;
import com.app.main.feature.ota.BluetoothCancelListener;
import com.app.main.feature.ota.CancelClickListener;
import com.app.main.feature.ota.ConnectedSubscriber;
import com.app.main.feature.ota.ConnectionErrorHandler;
import com.app.main.feature.ota.DiskFullCancelListener;
import com.app.main.feature.ota.DownloadCallback;
import com.app.main.feature.ota.DownloadDismissListener;
import com.app.main.feature.ota.ExitAppOnSureListener;
import com.app.main.feature.ota.FormatDiskListener;
import com.app.main.feature.ota.LowPowerCancelListener;
import com.app.main.feature.ota.LowPowerSureListener;
import com.app.main.feature.ota.OpenBluetoothListener;
import com.app.main.feature.ota.OtaPopupWindow;
import com.app.main.feature.ota.OtaPresenter;
import com.app.main.feature.ota.OtaPresenterImpl;
import com.app.main.feature.ota.OtaView;
import com.app.main.feature.ota.PermissionCallback;
import com.app.main.feature.ota.PopupDismissListener;
import com.app.main.feature.ota.RestartExitListener;
import com.app.main.feature.ota.UpdateNowListener;
import com.app.main.feature.ota.ViewClickListener;
import com.app.main.feature.ota.menu.WatchMenuAdapter;
import com.app.main.feature.ota.menu.WatchMenuItem;
import com.app.main.socket.SocketClientManager;
import com.app.main.util.DeviceUtil;
import com.app.main.util.FileUtil;
import com.app.main.util.NotificationUtil;
import com.app.main.util.WatchDataStore;
import com.app.main.widget.ConfirmDialog;
import com.app.main.widget.OtaDialog;
import com.app.view.databinding.ActivityMineWatchBinding;
import com.bumptech.glide.Glide;
import com.common.lib.utils.RxSchedulers;
import com.common.lib.utils.SharedPreferencesUtil;
import com.device.DeviceManager;
import com.device.client.DeviceClient;
import com.device.sdk.listener.DeviceEventListener;
import com.device.sdk.listener.DeviceStateListener;
import com.device.sdk.model.DeviceState;
import com.google.gson.Gson;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import com.health.yanhe.module.request.Event;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.service.WebSocketClientService;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Serves both as the OtaView the presenter calls back into and as the click listener of the menu
 * grid; onCreate assigns it to adapter.listener.
 */
public class MineWatchActivity extends MVPBaseActivity implements
        OtaView, WatchMenuAdapter.OnItemClickListener {
    public static final int INITIAL_STATE = 0;
    public ActivityMineWatchBinding binding;
    public DeviceManager deviceManager;
    public String tag = "GartaroOTAActivity";
    /**
     * Kept so showOtaPopupWindow can return early while a version popup is already on screen,
     * which keeps at most one open.
     */
    public PopupWindow otaPopupWindow;
    /**
     * Kept so startDownload does nothing while its progress popup is showing, which prevents a
     * second download from being started on top of the first.
     */
    public PopupWindow downloadPopupWindow;
    /**
     * Progress bar inside the download popup; startDownload hands it to DownloadCallback together
     * with the force flag.
     */
    public BGAProgressBar downloadProgressBar;
    public int count = 0;
    /**
     * Built once in onCreate, before any callback can reach it. It is shown again after a
     * successful disk format, and it is dismissed on cancel, on a full disk, on a disconnect and
     * on success.
     */
    public OtaDialog updateDialog;
    /**
     * Points at the spinner from the latest showLoadingDialog call, which is the only one
     * dismissDialog closes.
     */
    public LoadingDailog loadingDialog;
    /**
     * The firmware download created by startDownload, kept so onDestroy can act on it when the
     * screen goes away.
     */
    public BaseDownloadTask downloadTask;
    /**
     * Bound to this activity in onCreate; messageHandler uses it to request the storage
     * permissions before a download.
     */
    public RxPermissions permissionHelper;
    /**
     * Result subscription of the permission request; onDestroy disposes it if it is still active,
     * so no result is delivered after the screen is gone.
     */
    public Disposable grantedSubscription;
    //是否传输成功
    public boolean complete;
    /**
     * The exit prompt shown after a successful push. It is kept so onRestart can dismiss it before
     * showing a replacement, so two prompts never stack.
     */
    public ConfirmDialog exitDialog;
    //是否需要返回检查通知栏
    public boolean needNotificationCheck;


    /**
     * Only onFormatResult has a body; every other callback is ignored. Registered on the shared
     * device manager in onCreate and removed in onDestroy.
     */
    public DeviceEventListener connectionListener  = new DeviceEventListener() {

        @Override
        public void onFormatResult(int result) {
            // 0：格式化成功，继续升级；1：格式化失败
            if (result == 0){
                Log.i("myProgressBar",updateDialog+"");
                // diskFullAlert hid the transfer dialog before offering the format, so after a
                // successful format the dialog is shown again and the presenter restarts the push.
                updateDialog.show();
                notifyPresenter(MineWatchActivity.this);
            } else if (result == 1){
                // Only 0 and 1 are handled; any other result falls through both branches and does
                // nothing.
                Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.format_fail), Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onError(int i) {

        }

        @Override
        public void onMessage(String str, boolean z) {

        }

        @Override
        public void onStatus(int i) {

        }

        @Override
        public void onData(String str, int i) {

        }
    };

    // 1：申请存储权限后下载固件；2：检查固件版本
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what == 1) {
                // The download parameters arrive in the launching intent. forceUpdate and version
                // default to -1 when absent, and the version is stored globally for the version
                // text and later server checks.
                int forceUpdate = getIntent().getIntExtra("forceUpdate", -1);
                String fileUrl = getIntent().getStringExtra("fileUrl");
                ResourceContextHolder.version = getIntent().getIntExtra("version", -1);
                // The PermissionCallback gets the file URL and force flag, so the download can
                // start from the permission result rather than from here.
                grantedSubscription = permissionHelper.a("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new PermissionCallback(this, fileUrl, forceUpdate));
            } else if (what == 2) {
                // Uses whatever ResourceContextHolder.version holds at this moment as the current
                // version sent to the server.
                checkOtaVersion();
            }
        }
    };


    /**
     * Every later use of presenter in this class casts it to OtaPresenter, so the object returned
     * here must implement that interface or those casts fail.
     */
    @Override
    public BasePresenter createPresenter() {
        return new OtaPresenterImpl();
    }

    @Override
    public Resources getResources() {
        return super.getResources();

    }

    /**
     * Closes the connecting spinner on any state change or on a successful connection; scan and
     * progress callbacks are ignored.
     */
    public DeviceStateListener deviceStateListener = new DeviceStateListener() {

        @Override
        public void onStateChanged(DeviceState deviceState) {
            dismissDialog();
        }

        @Override
        public void onScanStarted() {

        }

        @Override
        public void onScanStopped() {

        }

        @Override
        public void onConnected() {
            dismissDialog();
        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onProgressChanged(int i, int i2) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device manager is a shared singleton that outlives this screen, which is why both
        // listeners added below are removed again in onDestroy.
        deviceManager = DeviceManager.Holder.INSTANCE;
        binding = ActivityMineWatchBinding.inflate(getLayoutInflater());
        complete = false;
        permissionHelper = new RxPermissions(this);
        deviceManager.addListener(connectionListener);
        deviceManager.addListener(deviceStateListener);
        // A reconnect is asked for only when no link is up; the explicit connect further down runs
        // either way.
        if (!deviceManager.isConnected()){
            deviceManager.reconnect();
        }
        Log.i(tag,"onCreate");
        // Built before any presenter callback can fire, so the progress and dismissal calls below
        // find it non-null.
        updateDialog = new OtaDialog(this);
        setContentView(binding.getRoot());
        ButterKnife.bind(this, getWindow().getDecorView());
        ((OtaPresenter) presenter).register();
        binding.ivBack.setOnClickListener(new ViewClickListener(this));
        ImageView img = binding.ivWatch;
        img.setBackgroundResource(R.drawable.pic_bpwatchy001);
        // Each item keeps the same number whether or not dial entries are listed: 0 dial, 1 time
        // sync, 2 notifications, 3 update, 4 unbind. Without dial support only 1, 3 and 4 appear,
        // so positions shift but numbers do not.
        final WatchMenuAdapter adapter = new WatchMenuAdapter();
        adapter.listener = this;
        binding.gvMenu.setAdapter(adapter);
        List<WatchMenuItem> menuList = new ArrayList<>();
        if (DeviceUtil.isDialSupported()){
            final WatchMenuItem swipeMenuItem01 = new WatchMenuItem(0, R.drawable.y_icon_set_dial, getString(R.string.dial_title));
            final WatchMenuItem swipeMenuItem02 = new WatchMenuItem(1, R.drawable.y_icon_syncphonetime, getString(R.string.synchronize_phone_time));
            final WatchMenuItem swipeMenuItem03 = new WatchMenuItem(2, R.drawable.y_icon_notification_manager, getString(R.string.notification_manager));
            final WatchMenuItem swipeMenuItem04 = new WatchMenuItem(3, R.drawable.y_icon_system_update, getString(R.string.ota_update));
            final WatchMenuItem swipeMenuItem05 = new WatchMenuItem(4, R.drawable.y_icon_unbind, getString(R.string.unbind));
            menuList.add(swipeMenuItem01);
            menuList.add(swipeMenuItem02);
            menuList.add(swipeMenuItem03);
            menuList.add(swipeMenuItem04);
            menuList.add(swipeMenuItem05);
            adapter.items.clear();
            adapter.items.addAll(menuList);
            adapter.notifyDataSetChanged();
        }else {
            final WatchMenuItem swipeMenuItem02 = new WatchMenuItem(1, R.drawable.y_icon_syncphonetime, getString(R.string.synchronize_phone_time));
            final WatchMenuItem swipeMenuItem04 = new WatchMenuItem(3, R.drawable.y_icon_system_update, getString(R.string.ota_update));
            final WatchMenuItem swipeMenuItem05 = new WatchMenuItem(4, R.drawable.y_icon_unbind, getString(R.string.unbind));
            menuList.add(swipeMenuItem02);
            menuList.add(swipeMenuItem04);
            menuList.add(swipeMenuItem05);
            adapter.items.clear();
            adapter.items.addAll(menuList);
            adapter.notifyDataSetChanged();
        }

        // The spinner cannot be cancelled by back or outside touch; it stays until dismissDialog
        // runs, for example from deviceStateListener on a state change or connection.
        showLoadingDialog(getResources().getString(R.string.home_bluetooth_connecting)+ "...");
        if (deviceManager != null) {
            ((DeviceClient) deviceManager.client).connect().done(new ConnectedSubscriber(this)).fail(new ConnectionErrorHandler(this));
        } else {
            dismissDialog();
        }
        // How the screen was opened picks the follow-up. A VIEW intent carrying data, or the jpush
        // channel, checks the server after one second; the swipRefresh channel skips the check and
        // goes straight to permission and download.
        Intent intent = getIntent();
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            if (intent.getData() != null)
            new Thread(new DelayedRefreshRunnable()).start();
        } else {
            String chenal = intent.getStringExtra("otaChannel");
            if (chenal.equals("swipRefresh")) {
                new Thread(new DelayedDownloadRunnable()).start();
            }else if (chenal.equals("jpush")){
                new Thread(new DelayedRefreshRunnable()).start();
            }
        }
        // The dial image follows the shared watch data. Observing with this activity as lifecycle
        // owner stops the updates once the activity is destroyed.
        WatchDataStore.Holder.INSTANCE.watchDial.observe(this, new Observer(){

            @Override
            public void onChanged(Object o) {
                WatchDialBean watchDialBean = (WatchDialBean)o;
                Glide.with(MineWatchActivity.this).load(watchDialBean.getImgUrl()).into(binding.ivDial);
            }
        });
    }

    /**
     * Sleeps one second on its own thread, then posts message 1 so the permission request and
     * download run on the main thread that created messageHandler.
     */
    public class DelayedDownloadRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message m = new Message();
                m.what = 1;
                messageHandler.sendMessage(m);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same one-second delay as DelayedDownloadRunnable, but posts message 2, which triggers the
     * server version check on the handler's thread.
     */
    public class DelayedRefreshRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                Message m = new Message();
                m.what = 2;
                messageHandler.sendMessage(m);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new launch intent clears complete, so a transfer that finished earlier no longer triggers
     * the exit prompt in onRestart.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        complete = false;
    }

    /**
     * Restarts the push through the presenter; used from the format-success path once the transfer
     * dialog is visible again.
     */
    public static void notifyPresenter(MineWatchActivity activity) {
        ((OtaPresenter) activity.presenter).startOtaTransfer();
    }


    /**
     * Builds a new non-cancelable spinner with the given text on every call and stores it in
     * loadingDialog, so the most recent spinner is the one later closed.
     */
    public void showLoadingDialog(String text) {
        View view = LayoutInflater.from(this).inflate(com.android.tu.loadingdialog.R.layout.dialog_loading, null);
        LoadingDailog progressDialog = new LoadingDailog(this, com.android.tu.loadingdialog.R.style.MyDialogStyle);
        TextView tipTextView = view.findViewById(com.android.tu.loadingdialog.R.id.tipTextView);// 提示文字

        tipTextView.setText(text);// 设置加载信息
        progressDialog.setContentView(view);// 设置布局
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        loadingDialog = progressDialog;
        loadingDialog.show();
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        // The null and isShowing checks let this run repeatedly, or before any spinner exists,
        // without effect.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the current version and a project number taken from the stored device name to the
     * server, then reacts to the reply on the main thread. Nothing is sent when no device name is
     * saved.
     */
    public void checkOtaVersion() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "" + ResourceContextHolder.version);
        String deviceName = (String) SharedPreferencesUtil.get(getApplicationContext(), "deviceName", "");
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // The project number is the first five characters of the saved name; a name such as
        // ABCDE-1234 sends ABCDE.
        params.put("projectNumber", deviceName.substring(0, 5));
        OTAConfigFactory.getApiService().queryOtaVersion(params)
                .compose(RxSchedulers.IO_MAIN)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        BasicResponse resultResponse = (BasicResponse) o;
                        Gson gson = new Gson();
                        // Three outcomes: an ota object opens the update popup, no ota with code
                        // 1000 shows the latest-version toast, and anything else shows the server
                        // message. A null data block shows nothing.
                        if (resultResponse.getData() != null) {
                            if (resultResponse.getData().get("ota") != null) {
                                OTAFileData otaFileData = gson.fromJson(resultResponse.getData(), OTAFileData.class);
                                String otaFileUrl = otaFileData.getOta().getUrl();
                                String otaFileVersion = otaFileData.getOta().getVersion();
                                int isForce = otaFileData.getOta().getForce();
                                // The popup is anchored to the menu grid and receives the URL,
                                // version text and force flag parsed from the reply.
                                showOtaPopupWindow(binding.gvMenu, otaFileUrl, otaFileVersion, isForce);
                            } else if ("1000".equals(resultResponse.getCode())) {
                                Toast.makeText(MineWatchActivity.this, getResources().getString(R.string.have_is_latest), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MineWatchActivity.this, resultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * A forced update (isForce 1) inflates its own layout. The early return keeps a second popup
     * from opening over the first.
     */
    private void showOtaPopupWindow(View view, final String downUrl, String otaFileVersion, int isForce) {
        if (otaPopupWindow != null && otaPopupWindow.isShowing()) {
            return;
        }
        View popupDialogView;
        if (isForce == 1){
            popupDialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_ota_force, null);
        }else {
            popupDialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_ota, null);
        }

        otaPopupWindow = new OtaPopupWindow(MineWatchActivity.this, popupDialogView, (int) AutoSizeUtils.dp2px(ResourceContextHolder.context, 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touchable setting takes effect and a
        // tap outside can close the popup.
        otaPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        otaPopupWindow.setFocusable(true);
        otaPopupWindow.setOutsideTouchable(true);
        otaPopupWindow.setAnimationStyle(R.style.PopupWindow);
        otaPopupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, -100);
        otaPopupWindow.setOnDismissListener(new PopupDismissListener(this));
        // Dims the activity to half opacity while the popup is open.
        setWindowAlpha(0.5f);
        // Called after the popup is shown, with the same view the popup displays, so the text and
        // buttons set here are the ones on screen.
        fillVersionInfo(popupDialogView, downUrl, otaFileVersion, isForce);
    }

    /**
     * Opens the bottom progress popup and creates a firmware download into the app cache, with
     * DownloadCallback receiving the progress. Does nothing while the download popup is already
     * showing.
     */
    public final void startDownload(View view, String downUrl, int isForce) {
        if (downloadPopupWindow == null || !downloadPopupWindow.isShowing()) {
            View downpopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_down, null);
            downloadPopupWindow = new PopupWindow(downpopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            downloadProgressBar = (BGAProgressBar) downpopupView.findViewById(R.id.down_progressbar);
            downloadPopupWindow.setFocusable(true);
            // Outside touches do not close this popup, so it stays up for the whole download,
            // unlike the version popup.
            downloadPopupWindow.setOutsideTouchable(false);
            downloadPopupWindow.setAnimationStyle(R.style.PopupWindow);
            downloadPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            downloadPopupWindow.setOnDismissListener(new DownloadDismissListener(this));
            setWindowAlpha(0.5f);

            BGAProgressBar bgaProgressBar = downloadProgressBar;
            // The path is fixed, so every download writes the same file, for example
            // <cacheDir>/BandManager/GartaroROMUpgrade/ota_package.bin, replacing the previous
            // package.
            File imgTempFile = new File(ResourceContextHolder.context.getCacheDir() + File.separator
                    + "BandManager/GartaroROMUpgrade" + File.separator + "ota_package.bin");
            FileUtil.ensureDirectoryExists(imgTempFile.getPath());
            DownloadTask task = (DownloadTask) FileDownloader.getImpl().create(downUrl);
            task.t(imgTempFile.getPath());
            task.h = new DownloadCallback(this, bgaProgressBar, isForce);
            downloadTask = task;
            if (!task.q()) {
                ((DownloadTask) downloadTask).u();
            }
        }
    }

    /**
     * Values below 1 dim the whole activity; 0.5 is used while either popup is open.
     */
    public void setWindowAlpha(float alpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the stored current version beside the server version and wires the update button. A
     * cancel button is wired only for non-forced updates, and only if the layout has one.
     */
    public final void fillVersionInfo(View view, String downUrl, String otaFileVersion, int isForce) {
        TextView version = (TextView) view.findViewById(R.id.tv_current_version);
        version.setText(getResources().getString(R.string.current_version) + ResourceContextHolder.version.toString());
        TextView tvLastVersion = (TextView) view.findViewById(R.id.tv_new_last_version);
        tvLastVersion.setText(getResources().getString(R.string.new_version) + otaFileVersion);

        Button btnUpdate = view.findViewById(R.id.btn_update_now);
        btnUpdate.setOnClickListener(new UpdateNowListener(this, downUrl, isForce));

        if(isForce != 1) {
            Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
            if (btnCancle != null) {
                btnCancle.setOnClickListener(new CancelClickListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, "onBackPressed " + ((OtaPresenter) presenter).state);
        // While the presenter state equals 1001, back brings up the home screen instead of
        // finishing, so this activity stays in the background.
        if (((OtaPresenter) presenter).state == 1001) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy ");
        super.onDestroy();
        ((OtaPresenter) presenter).unregister();
        // Drops any message the delayed threads have already posted, so a pending permission
        // request or server check does not run after destruction.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (deviceManager != null){
            deviceManager.removeListener(connectionListener);
            deviceManager.removeListener(deviceStateListener);
        }
        // Only an active subscription is disposed; one that has already finished is left as it is.
        if (grantedSubscription != null && !grantedSubscription.isDisposed()) {
            grantedSubscription.dispose();
        }
        if (downloadTask != null) {
            ((DownloadTask) downloadTask).r();
        }
        // Closes a spinner that may still be up when the screen goes away.
        dismissDialog();
    }

    /**
     * Dismisses the transfer progress dialog when the presenter reports a cancelled transfer.
     */
    @Override
    public void okCancelTransform() {
        updateDialog.dialog.dismiss();
        Event event = new Event("DISCONNECT_CANCEL_TRANSFER");
        if (isDestroyed()){
            return;
        }
    }

    /**
     * Shows a low-battery prompt that back and outside taps cannot close, so the user must pick
     * cancel or confirm; each listener receives the dialog to act on.
     */
    @Override
    public void onLowPower() {
        new Event("LOW_POWER");
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.build();
        dialog.applyStyle();
        dialog.setTitle(getResources().getString(R.string.battery_low));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new LowPowerCancelListener(this, dialog));
        dialog.setPositiveButton(getResources().getString(R.string.sure), new LowPowerSureListener(this, dialog));
        dialog.alertDialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hides the transfer dialog and offers to format the watch storage. If formatting reports 0,
     * connectionListener reopens the dialog and restarts the push.
     */
    @Override
    public void diskFullAlert() {
        updateDialog.dialog.dismiss();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.build();
        dialog.setTitle(getResources().getString(R.string.disk_full_alert));
        dialog.setPositiveButton(getResources().getString(R.string.format), new FormatDiskListener(this));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DiskFullCancelListener(this));
        dialog.show();
    }


    @Override
    public void onTransferFail() {
        new Event("TRANSFER_FAIL");
    }

    /**
     * The transfer dialog is closed first. The Bluetooth prompt is built only if the activity is
     * alive, because showing a dialog on a destroyed activity's window fails.
     */
    @Override
    public void bleDisconnectOnForce() {
        updateDialog.dialog.dismiss();
        if (isDestroyed()){
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.build();
        dialog.applyStyle();
        dialog.setTitle(getResources().getString(R.string.notifyTitle));
        dialog.setMessage(getResources().getString(R.string.bluetooth_tip_off));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new BluetoothCancelListener(dialog));
        dialog.setPositiveButton(getResources().getString(R.string.open), OpenBluetoothListener.INSTANCE);
        dialog.alertDialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Progress values go straight to the dialog's bar. They are dropped while the dialog is null.
     */
    @Override
    public void onUpdateProgress(int value) {
        Log.i(tag, "startUpdate:" + value);
        if (updateDialog != null)
        updateDialog.progressBar.setProgress(value);
    }

    /**
     * Marks the transfer as done and resets the global version to 0. It then swaps the transfer
     * dialog for an exit prompt that cannot be cancelled.
     */
    @Override
    public void showFilePushSuccess() {
        ResourceContextHolder.version = 0;
        complete = true;
        new Event("COMPLETE_OTA_UPDATE");

        if (updateDialog != null){
            if (updateDialog != null && updateDialog.isShowing()){
                updateDialog.dialog.dismiss();
            }
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.build();
            // Stored so onRestart can close this prompt before showing its own.
            exitDialog = dialog;
            dialog.applyStyle();
            dialog.alertDialog.setCancelable(false);
            dialog.setTitle(getResources().getString(R.string.exit_app));
            dialog.setPositiveButton(getResources().getString(R.string.sure), new ExitAppOnSureListener(this));
            dialog.alertDialog.setCancelable(false);
            dialog.show();
        }
        Log.w(tag, "showFilePushSuccess");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否配置通知栏更多权限
        if (needNotificationCheck && NotificationUtil.isNotificationListenerEnabled(this)) {
            // Only when the flag was set before leaving and the listener permission is now granted
            // is the listener rebound and the notification manager opened.
            NotificationUtil.rebindNotificationListener(this);
            startActivity(new Intent(this, NotificationMangerActivity.class));
        }
        // 重置检查为 false
        needNotificationCheck = false;
    }

    /**
     * On returning after a successful push, any open transfer or exit dialog is closed and a fresh
     * exit prompt is shown, so one prompt remains. Its confirm goes to RestartExitListener rather
     * than ExitAppOnSureListener.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (complete) {
            if (updateDialog != null) {
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dialog.dismiss();
                }
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.build();
                this.exitDialog = dialog;
                dialog.applyStyle();
                dialog.alertDialog.setCancelable(false);
                dialog.setTitle(getResources().getString(R.string.exit_app));
                dialog.setPositiveButton(getResources().getString(R.string.sure), new RestartExitListener(this));
                dialog.alertDialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Only closes the transfer dialog; unlike showFilePushSuccess it sets no state and shows no
     * prompt.
     */
    @Override
    public void onUpdateSuccess(String str) {
        Log.d(tag, "updateSuccess");
        if (updateDialog != null){
            updateDialog.dialog.dismiss();
        }
    }

    /**
     * Clears the bound watch: the global device and version, the saved device config, the shared
     * preferences and the device binding. It then empties the observable watch data, stops the
     * websocket service, releases the socket client and posts an EventMessage with code 28.
     */
    public final void resetOtaState() {
        ResourceContextHolder.currentDevice = "";
        ResourceContextHolder.version = 0;
        OTAConfigFactory.clearSavedDevice(getApplicationContext());
        SharedPreferencesUtil.clear(getApplicationContext());
        deviceManager.unbind();
        WatchDataStore store = WatchDataStore.Holder.INSTANCE;
        store.deviceState.l(-1);
        store.watchDial.l(new WatchDialBean());
        store.dialList.l(new ArrayList<>());
        getApplicationContext().stopService(new Intent(this, WebSocketClientService.class));
        String messageTag = SocketClientManager.TAG;
        SocketClientManager.Holder.INSTANCE.release();
        EventBus.getDefault().post(new EventMessage<>(28, 0));
    }
}
