/*
 * Runs a firmware update for the device over TransferManager: startOtaService points it at
 * ota_package.bin in the app cache and opens a pipe, and otaListener turns pipe events into
 * numbered messages on the base class's handler. Delayed messages serve as deadlines, 500 for the
 * pipe connection and 223 for progress, and otaReset cancels all of them between attempts.
 * tryTransferAgain restarts a transfer once, and checkTryAgain restarts the whole update up to
 * twice while Bluetooth is on. loadDfuState registers what release removes, so the calls must come
 * in that order.
 */
package app.gartaro.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.callback2.ConnectStateCallback;
import util2.NetworkUtil;
import com.health.yanhe.App;
import connection.ConnectFailure;
import device.DeviceManager.DeviceInstance;
import app.filetransfer.ConnectPipeListener;
import app.filetransfer.FileInfo;
import app.filetransfer.TransferManager;
import app.helper.BluetoothConstants;
import app.helper.DataWriter;
import app.helper.OtaDirectories;
import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;

import com.health.yanhe.doctornew.R;
import com.pacewear.future.Promise;

import future.Task2;

import java.io.File;
import java.util.Objects;

public final class GartaroOtaPresenter extends BaseDfuPresenter {
    static final String TAG = "GartaroTestOTAPresenter";
    /**
     * True between the pipe's onConnected and onDisconnected, and cleared by otaReset;
     * checkConnectTimeout can fail the update only while it is false.
     */
    public boolean gattConnected;
    public IdleTask idleTask = new IdleTask();
    /**
     * Gate for onProgress: onOtaRetry sets it, and completion and otaReset clear it, so reports
     * outside a started transfer are dropped and do not re-arm the 223 watchdog.
     */
    public boolean isStartTransferOta = false;
    /**
     * Runs readDeviceVersion; otaReset removes it from the handler so that a pending run cannot
     * outlive an attempt.
     */
    public Runnable mConnectedRunnable = new Runnable() {
        @Override
        public final void run() {
            GartaroOtaPresenter.readDeviceVersion(GartaroOtaPresenter.this);
        }
    };
    /**
     * Tracks the adapter into mIsBtOpen using the standard BluetoothAdapter values: 13 is
     * STATE_TURNING_OFF, 10 is STATE_OFF and 12 is STATE_ON. Date and time broadcasts are only
     * logged.
     */
    public BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                int adapterState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                Log.d(GartaroOtaPresenter.TAG, "connectStateReceiver " + action + "  state " + adapterState + " BluetoothAdapter.STATE_DISCONNECTING " + 3);
                if (adapterState == 13) {
                    GartaroOtaPresenter.this.mIsBtOpen = false;
                    return;
                } else if (adapterState == 10) {
                    GartaroOtaPresenter.this.mIsBtOpen = false;
                    if (GartaroOtaPresenter.this.state != 1001 || !TransferManager.getInstance().isOldType()) {
                        BaseDfuPresenter presenter = GartaroOtaPresenter.this;
                        if (presenter.state == 1001) {
                            Log.d(GartaroOtaPresenter.TAG, "ota bt close wait 10 s retry");
                            GartaroOtaPresenter.this.showBtCloseDialog();
                            GartaroOtaPresenter.this.showDfuErrorView();
                            return;
                        }
                        presenter.showDfuErrorView();
                        return;
                    }
                    Log.d(GartaroOtaPresenter.TAG, "wifi transfer do nothing");
                    return;
                } else if (adapterState == 12) {
                    GartaroOtaPresenter.this.mIsBtOpen = true;
                    return;
                } else {
                    return;
                }
            } else if ("android.intent.action.DATE_CHANGED".equals(action) || "android.intent.action.TIME_SET".equals(action)) {
                Log.d(GartaroOtaPresenter.TAG, "write time action = " + action);
            }
        }
    };
    public boolean mIsServiceRuning = false;
    /**
     * Receives TransferManager's pipe events for the update file and turns them into handler
     * messages and retry decisions.
     */
    public ConnectPipeListener otaListener = new ConnectPipeListener() {
        @Override
        public final void onConnected() {
            Log.d(GartaroOtaPresenter.TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            File otaDir = OtaDirectories.otaDir;
            GartaroOtaPresenter gartaroOtaPresenter = GartaroOtaPresenter.this;
            gartaroOtaPresenter.gattConnected = true;
            // The pipe is up, so the 60 s deadline message 500 armed by startOtaService is
            // withdrawn and 501 follows after 500 ms.
            gartaroOtaPresenter.handler.removeMessages(500);
            GartaroOtaPresenter.this.handler.sendEmptyMessageDelayed(501, 500);
        }

        @Override
        public final void onDisconnected() {
            Log.d(GartaroOtaPresenter.TAG, "onDisconnected mIsBtOpen : " + GartaroOtaPresenter.this.mIsBtOpen);
            File otaDir = OtaDirectories.otaDir;
            // Every pending deadline is withdrawn first, so none fires against a pipe that is
            // already gone.
            GartaroOtaPresenter.this.handler.removeMessages(500);
            GartaroOtaPresenter.this.handler.removeMessages(501);
            GartaroOtaPresenter.this.cancelMessage(223);
            GartaroOtaPresenter gartaroOtaPresenter = GartaroOtaPresenter.this;
            gartaroOtaPresenter.gattConnected = false;
            // With Bluetooth on, a whole-update retry comes first, and the failure path (a delayed
            // DisconnectedTask plus message 1003) runs only if checkTryAgain declines. With
            // Bluetooth off the failure path runs at once and the user is asked to turn Bluetooth
            // on.
            if (gartaroOtaPresenter.mIsBtOpen) {
                if (!gartaroOtaPresenter.checkTryAgain()) {
                    GartaroOtaPresenter.processDisconnected(GartaroOtaPresenter.this);
                    GartaroOtaPresenter.this.handler.sendEmptyMessage(1003);
                }
            } else {
                GartaroOtaPresenter.processDisconnected(gartaroOtaPresenter);
                GartaroOtaPresenter.this.handler.sendEmptyMessage(1003);
                Context appContext = App.context;
                Toast.makeText(appContext, appContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public final void onProgress(int progress, long size, long maxSize) {
            Log.d(GartaroOtaPresenter.TAG, "ota onUpgradeProgress:" + progress + "  ,size: " + size + " ,maxSize: " + maxSize);
            // Each report cancels the 223 watchdog and, below 100, re-arms it for 60 s, so 223
            // fires only after a full minute without progress.
            GartaroOtaPresenter.this.cancelMessage(223);
            GartaroOtaPresenter gartaroOtaPresenter = GartaroOtaPresenter.this;
            if (!gartaroOtaPresenter.isStartTransferOta) {
                Log.d(GartaroOtaPresenter.TAG, "ota onUpgradeProgress isStartTransferOta:" + GartaroOtaPresenter.this.isStartTransferOta);
                return;
            }
            if (progress < 100) {
                gartaroOtaPresenter.handler.sendEmptyMessageDelayed(223, 60000);
            }
            Objects.requireNonNull(GartaroOtaPresenter.this);
            // Negative progress is not forwarded. Otherwise message 207 carries progress in arg1,
            // which getProgress reads back, size in arg2 and maxSize boxed in obj, both narrowed
            // to int.
            if (progress >= 0) {
                Message message = Message.obtain();
                message.what = 207;
                message.arg1 = progress;
                message.arg2 = (int) size;
                message.obj = (int) maxSize;
                GartaroOtaPresenter.this.handler.sendMessage(message);
            }
        }

        @Override
        public final void onComplete() {
            Log.i(GartaroOtaPresenter.TAG, "ota upgrade success");
            // The gate is cleared before reporting success, so late progress reports are ignored.
            GartaroOtaPresenter.this.isStartTransferOta = false;
            Message obtain = Message.obtain();
            obtain.what = 1006;
            GartaroOtaPresenter.this.handler.sendMessage(obtain);
        }

        @Override
        public final void onError(int errorCode) {
            Log.d(GartaroOtaPresenter.TAG, "onError " + errorCode);
            File otaDir = OtaDirectories.otaDir;
            // Codes are routed by value: 1014 restarts the 60 s connection deadline, 1012 posts
            // message 3, 1008 to 1010 only stop the progress watchdog, and 1011 first gets one
            // transfer restart. Any other code, and a 1011 whose restart is used up, goes to
            // checkTryAgain, and message 1003 follows when that declines. For example, a first
            // 1011 with retryTime 0 restarts the transfer, and a second 1011 resets retryTime to 0
            // and reaches checkTryAgain.
            if (errorCode == 1014) {
                GartaroOtaPresenter.this.cancelMessage(500);
                GartaroOtaPresenter.this.cancelMessage(223);
                GartaroOtaPresenter.this.handler.sendEmptyMessageDelayed(500, 60000);
            } else if (errorCode == 1012) {
                GartaroOtaPresenter.this.handler.sendEmptyMessage(3);
            } else if (errorCode == 1008 || errorCode == 1009 || errorCode == 1010) {
                GartaroOtaPresenter.this.cancelMessage(223);
            } else if (errorCode != 1011 || !GartaroOtaPresenter.this.tryTransferAgain()) {
                if (!GartaroOtaPresenter.this.checkTryAgain()) {
                    GartaroOtaPresenter.this.handler.sendEmptyMessage(1003);
                }
            }
        }
    };
    /**
     * Device-level connection callbacks, added in loadDfuState and removed in release.
     */
    public ConnectStateCallback mAConnectionListener = new ConnectStateCallback() {
        @Override
        public final void onHardToConnect() {
            Log.d(GartaroOtaPresenter.TAG, "onHardToConnect");
        }

        @Override
        public final void onConnected() {
            Log.d(GartaroOtaPresenter.TAG, "mAConnectionListener onConnected " + GartaroOtaPresenter.this.pengdingConnect);
            GartaroOtaPresenter gartaroOtaPresenter = GartaroOtaPresenter.this;
            boolean pending = gartaroOtaPresenter.pengdingConnect;
            File otaDir = OtaDirectories.otaDir;
            // onPreparing sets pengdingConnect, so a reconnect during preparation reads the device
            // version, while any other reconnect may schedule a re-update through tryReUpdate.
            if (pending) {
                Objects.requireNonNull(gartaroOtaPresenter);
                GartaroOtaPresenter.readDeviceVersion(GartaroOtaPresenter.this);
            } else {
                gartaroOtaPresenter.tryReUpdate();
            }
        }

        @Override
        public final void onDisconnected() {
            Log.d(GartaroOtaPresenter.TAG, "mAConnectionListener onDisconnected");
            File otaDir = OtaDirectories.otaDir;
            GartaroOtaPresenter.processDisconnected(GartaroOtaPresenter.this);
            Handler handler = GartaroOtaPresenter.this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(1003);
            }
        }

        @Override
        public final void onConnecting() {
            Log.d(GartaroOtaPresenter.TAG, "onConnecting");
        }

        @Override
        public final void onConnectFailure(ConnectFailure connectFailure) {
            Log.d(GartaroOtaPresenter.TAG, "onConnectFailure");
        }
    };
    /**
     * Each run increments reconnectCount and hands back to postReconnect, which decides whether to
     * repost; when the device is disconnected the run only logs.
     */
    public Runnable mReconnectRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.d(GartaroOtaPresenter.TAG, "dmConnectRunnable run");
            if (!DeviceManager.InstanceHolder.instance.isConnected()) {
                Log.d(GartaroOtaPresenter.TAG, "disconnect need reconnect");
            }
            GartaroOtaPresenter gartaroOtaPresenter = GartaroOtaPresenter.this;
            gartaroOtaPresenter.reconnectCount++;
            gartaroOtaPresenter.postReconnect();
        }
    };
    public boolean pengdingConnect = false;
    /**
     * Re-runs the update: with a local package it posts message 206, otherwise it calls the base
     * class's startUpdate.
     */
    public Runnable reUpdateRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.d(GartaroOtaPresenter.TAG, "tryReUpdate start reUpdate");
            if (OtaTestUtils.isUseLocal()) {
                GartaroOtaPresenter.this.handler.sendEmptyMessage(206);
            } else {
                GartaroOtaPresenter.this.startUpdate();
            }
        }
    };
    /**
     * Speed baseline for updateProgress: the last transfer size and the time it was recorded, both
     * cleared by otaReset.
     */
    public int lastTransferSize;
    public long lastProgressTime;
    /**
     * reconnectCount caps the mReconnectRunnable chain, retryTime caps tryTransferAgain at one
     * restart, and tryAgainCount caps checkTryAgain at two whole-update retries. otaReset clears
     * retryTime but not tryAgainCount, so the retry budget survives the reset that checkTryAgain
     * itself performs.
     */
    public int reconnectCount = 0;
    public int retryTime = 0;
    public int tryAgainCount = 0;

    /**
     * Starts an asynchronous version read; both attached callbacks only log, so the result changes
     * no presenter state.
     */
    public static void readDeviceVersion(GartaroOtaPresenter presenter) {
        Objects.requireNonNull(presenter);
        Task2<Integer> versionTask = DeviceManager.InstanceHolder.instance.readVersion();
        ReconnectFailCallback failCallback = new ReconnectFailCallback();
        versionTask.catchError(failCallback);
        versionTask.then(new ReconnectVersionCallback());
    }

    /**
     * Defers disconnect handling by 1 s through a DisconnectedTask; with no handler nothing is
     * posted.
     */
    public static void processDisconnected(GartaroOtaPresenter presenter) {
        Objects.requireNonNull(presenter);
        Log.d(TAG, "processDisconnected disconnected");
        Handler handler = presenter.handler;
        if (handler != null) {
            handler.postDelayed(new DisconnectedTask(presenter), 1000);
        }
    }

    @Override
    public final void checkConnectTimeout() {
        Log.d(TAG, "toCheckConnectTimeout:" + this.gattConnected);
        // checkTryAgain is called only when the pipe never connected and state is not 1004, and it
        // may start a retry instead; onOtaFail runs only when it declines.
        if (!this.gattConnected && this.state != 1004 && !checkTryAgain()) {
            onOtaFail();
        }
    }

    @Override
    public final void loadDfuState() {
        // Sets the shared progress scale, makes sure the OTA directory exists, initializes
        // TransferManager and registers the connect listener and the receiver. release undoes each
        // of these, and because unregistering a receiver that was never registered throws, release
        // must follow this method.
        BaseDfuPresenter.progressBase = 100;
        if (!OtaDirectories.otaDir.exists()) {
            OtaDirectories.otaDir.mkdirs();
        }
        TransferManager.getInstance().init();
        DeviceInstance.instance.addConnectListener(this.mAConnectionListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");
        App.context.registerReceiver(this.mGattUpdateReceiver, intentFilter);
        Objects.requireNonNull(DeviceManager.InstanceHolder.instance);
    }

    @Override
    public final boolean isBtEnabled() {
        // An old-type transfer counts as enabled whatever the Bluetooth state.
        return TransferManager.getInstance().isOldType() || this.mIsBtOpen;
    }

    @Override
    public final void onOtaFinish() {
        // A finished stage starts a new service run with a fresh budget of whole-update retries.
        this.tryAgainCount = 0;
        startOtaService();
    }

    @Override
    public final void onBtRetry() {
        Log.d(TAG, "onBtCloseRetry ota bt" + BluetoothConstants.isBluetoothOpen());
        // Retries only when Bluetooth is actually on; otherwise the call does nothing.
        if (BluetoothConstants.isBluetoothOpen()) {
            otaReset();
            this.state = 1001;
            retryUpdate();
        }
    }

    @Override
    public final void onOtaRetry() {
        Log.d(TAG, " startOta");
        // The flag is set before the transfer starts so the first onProgress report is accepted,
        // and the 223 watchdog is armed for 60 s even if no report ever arrives.
        this.isStartTransferOta = true;
        TransferManager.getInstance().startTransfer();
        cancelMessage(223);
        this.handler.sendEmptyMessageDelayed(223, 60000);
        // Bumps test counter 1 on each transfer start; onOtaPrepare bumps counter 2 and
        // notifyFailView bumps counter 5.
        OtaTestUtils.incrementTimes(1);
    }

    public final void cancelMessage(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public final void onFailCleanup() {
        tryReUpdate();
    }

    @Override
    public final void onOtaPrepare() {
        Log.d(TAG, "文件传输完成");
        // After a successful push the attempt's timers and pipe are torn down, the view is told,
        // and message 1007 follows in 500 ms.
        otaReset();
        ((GartaroOtaView) this.viewRef.get()).onFilePushSuccess();
        Log.d(TAG, "新版本不发送ota升级指令");
        this.handler.sendEmptyMessageDelayed(1007, 500);
        OtaTestUtils.toggleRomType();
        OtaTestUtils.incrementTimes(2);
    }

    @Override
    public final void notifyFailView() {
        super.notifyFailView();
        OtaTestUtils.incrementTimes(5);
    }

    @Override
    public final void onOtaComplete() {
        Log.d(TAG, "onOtaSuccessByOne");
        // A completed update resets and then, if re-update testing is on, schedules the next run.
        otaReset();
        tryReUpdate();
    }

    @Override
    public final void updateProgress(int progress, boolean isDownload, int size, int maxSize) {
        super.updateProgress(progress, isDownload, size, maxSize);
        Log.d(TAG, "updateProgress " + progress + " size " + size + " maxSize " + maxSize);
        long currentTimeMillis = System.currentTimeMillis();
        // lastTransferSize holds the last size seen and lastProgressTime when it was taken. A size
        // not above the last one resets this baseline; a larger one moves it only after at least 1
        // s.
        if (size != 0 || maxSize != 0) {
            int lastSize = this.lastTransferSize;
            if (lastSize >= size) {
                this.lastProgressTime = currentTimeMillis;
                this.lastTransferSize = size;
            } else if (lastSize != 0) {
                long elapsed = currentTimeMillis - this.lastProgressTime;
                int transferred = size - lastSize;
                // Example: baseline 4096 at t=0 and size 8192 at t=1500 ms with maxSize 20480 give
                // remaining 12288 and 1500*12288/4096 = 4500 ms, and the baseline moves to 8192 at
                // 1500.
                if (elapsed >= 1000) {
                    int remaining = maxSize - size;
                    if (transferred > 0) {
                        // estimated remaining time, currently unused
                        long remainingTime = elapsed * remaining / transferred;
                    }
                    this.lastProgressTime = currentTimeMillis;
                    this.lastTransferSize = size;
                }
            } else {
                this.lastProgressTime = currentTimeMillis;
                this.lastTransferSize = size;
            }
        }
    }

    /**
     * Reposts mReconnectRunnable 60 s out while reconnectCount is below 10; at 10 the count resets
     * and the chain stops. Starting from onPreparing's count of 0 this gives ten runs, the last
     * one 600 s after the start.
     */
    public final void postReconnect() {
        Log.d(TAG, "postConnectRunnable " + this.reconnectCount);
        int count = this.reconnectCount;
        if (count < 10) {
            this.handler.removeCallbacks(this.mReconnectRunnable);
            this.handler.postDelayed(this.mReconnectRunnable, 60000);
            return;
        }
        this.reconnectCount = 0;
    }

    public final boolean checkTryAgain() {
        // Only Bluetooth transfers with Bluetooth on are retried. The first two calls each reset
        // the attempt, set state 1001, call retryUpdate and return true. The third resets the
        // count to 0 and returns false, so the caller takes its failure path and a later failure
        // gets two fresh retries.
        if (TransferManager.getInstance().isOldType()) {
            Log.d(TAG, "checkTryAgain is wifi");
            return false;
        } else if (!BluetoothConstants.isBluetoothOpen()) {
            Log.d(TAG, "checkTryAgain bt not open");
            return false;
        } else {
            Log.d(TAG, "checkTryAgain count " + this.tryAgainCount);
            int count = this.tryAgainCount;
            if (count < 2) {
                this.tryAgainCount = count + 1;
                otaReset();
                this.state = 1001;
                retryUpdate();
                return true;
            }
            this.tryAgainCount = 0;
            return false;
        }
    }

    /**
     * Cancels every delayed message and runnable this class schedules and closes the pipe, so
     * nothing from the previous attempt fires during the next; tryAgainCount and state are kept.
     */
    public final void otaReset() {
        this.lastTransferSize = 0;
        this.lastProgressTime = 0;
        this.retryTime = 0;
        this.handler.removeCallbacks(this.reUpdateRunnable);
        this.handler.removeMessages(500);
        this.handler.removeMessages(501);
        cancelMessage(223);
        this.handler.removeMessages(502);
        this.handler.removeCallbacks(this.mReconnectRunnable);
        this.handler.removeCallbacks(this.mConnectedRunnable);
        Objects.requireNonNull(DataWriter.Holder.instance);
        Log.e(TAG, "otaReset");
        this.mIsServiceRuning = false;
        this.isStartTransferOta = false;
        this.pengdingConnect = false;
        TransferManager.getInstance().close();
        this.gattConnected = false;
    }

    @Override
    public final void showInitialProgress() {
        // Both sizes are 0, so updateProgress leaves the speed baseline untouched.
        updateProgress(0, false, 0, 0);
    }

    @Override
    public final int getProgress(Message message) {
        // arg1 carries the progress value in the 207 messages built by onProgress.
        return message.arg1;
    }

    public final void startOtaService() {
        // TransferManager is reconfigured (protocol from the stored rom_version, type, MAC) before
        // the running check, so this happens even when a run is already in progress.
        String macAddress = DeviceInstance.instance.deviceInfo.getMacAddress();
        TransferManager transferManager = TransferManager.getInstance();
        Objects.requireNonNull(DeviceManager.InstanceHolder.instance);
        transferManager.checkProtocolVersion(SharedPrefsUtils.getString2(App.context, "sp_health_settings_gartaro", "rom_version", null));
        TransferManager.getInstance().switchType();
        TransferManager.getInstance().setMacAddress(macAddress);
        Objects.requireNonNull(DataWriter.Holder.instance);
        Log.d(TAG, "startOtaService");
        // Guards against a second start; otaReset clears the flag.
        if (this.mIsServiceRuning) {
            Log.d(TAG, "startOtaService is running, return!");
            return;
        }
        this.pengdingConnect = false;
        this.lastProgressTime = 0;
        this.mIsServiceRuning = true;
        File file = new File(App.context.getCacheDir() + File.separator + "BandManager/GartaroROMUpgrade" + File.separator + "ota_package.bin");
        // If the package is missing from the cache, a toast shows its path and message 1003 ends
        // the run.
        if (!file.exists()) {
            Log.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            file.getAbsolutePath();
            File otaDir = OtaDirectories.otaDir;
            Toast.makeText(App.context, "本地升级文件不存在 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            this.handler.sendEmptyMessage(1003);
            return;
        }
        Log.d(TAG, " version : " + this.romInfo.version);
        TransferManager.getInstance().disableAutoTransfer();
        TransferManager fileTransferManager = TransferManager.getInstance();
        String absolutePath = file.getAbsolutePath();
        long version = this.romInfo.version;
        FileInfo fileInfo = new FileInfo(absolutePath, 0, version);
        // The device-side paths put the package in the origin directory under the name
        // ota_package.bin and name a backup directory.
        fileInfo.fileTargetPath = "1:/system/ota/origin/ota_package.bin";
        fileInfo.fileTargetBack = "1:/system/ota/backup/";
        fileInfo.originDir = "1:/system/ota/origin/";
        fileInfo.fileTargetName = "ota_package.bin";
        fileInfo.mode = 0;
        fileTransferManager.setTransferFile(fileInfo);
        // The listener and the 60 s connection deadline are set before connectPipe, so an early
        // onConnected is not missed and a pipe that never connects is still caught.
        TransferManager.getInstance().setConnectPipeListener(this.otaListener);
        cancelMessage(500);
        this.handler.sendEmptyMessageDelayed(500, 60000);
        TransferManager.getInstance().connectPipe();
    }

    @Override
    public final void restartDataTransfer() {
    }

    boolean tryTransferAgain() {
        Log.d(TAG, "tryTransferAgain " + this.retryTime);
        // Old-type transfers are never restarted here. For other transfers the first call stops
        // and restarts the transfer, and the next call resets retryTime to 0 and returns false.
        if (!TransferManager.getInstance().isOldType()) {
            int count = this.retryTime;
            if (count < 1) {
                this.retryTime = count + 1;
                TransferManager.getInstance().stopTransfer();
                onOtaRetry();
                return true;
            }
            this.retryTime = 0;
        }
        return false;
    }

    @Override
    public final void stopTransfer() {
        TransferManager.getInstance().stopTransfer();
    }

    public final void onOtaFailedByOne() {
        Log.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    public final void tryReUpdate() {
        Log.d(TAG, "tryReUpdate " + OtaTestUtils.isReUpdate());
        // Schedules a re-update 60 s out only when re-update testing is on, the device is
        // connected and state is 1003 or 1002; removing the runnable first keeps at most one
        // pending.
        if (OtaTestUtils.isReUpdate()) {
            DeviceManager instance = DeviceManager.InstanceHolder.instance;
            if (!instance.isConnected()) {
                Log.d(TAG, "tryReUpdate  disconnect");
            } else {
                int currentState = this.state;
                Log.d(TAG, "tryReUpdate " + currentState);
                if (currentState == 1003 || currentState == 1002) {
                    this.handler.removeCallbacks(this.reUpdateRunnable);
                    this.handler.postDelayed(this.reUpdateRunnable, 60000);
                }
            }
        }
    }

    @Override
    public final void onPowerLow() {
        ((GartaroOtaView) this.viewRef.get()).onUpdateError();
    }

    @Override
    public final void onDisconnected() {
        ((GartaroOtaView) this.viewRef.get()).onUpdateInterrupted();
        // The view is told before the reset tears down the pipe and timers.
        otaReset();
    }

    @Override
    public final void onPowerCheck() {
        // Passing the power check starts the transfer service directly.
        startOtaService();
    }

    @Override
    public final void onPreparing() {
        // Marks a pending connect so mAConnectionListener reads the version on reconnect, and
        // restarts the reconnect chain from 0.
        this.pengdingConnect = true;
        this.handler.removeMessages(502);
        this.reconnectCount = 0;
        postReconnect();
    }

    @Override
    public final void runPromise(Promise<Void> promise) {
        // Rejects with the first failing reason, checked in order: Bluetooth off, no network,
        // device not connected. The first two also show a toast, and the battery level is read
        // only when all three checks pass.
        if (!BluetoothConstants.isBluetoothOpen()) {
            Toast.makeText(App.context, R.string.dfu_toast_bt_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
        } else if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(App.context, R.string.dfu_net_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
        } else {
            DeviceManager instance = DeviceManager.InstanceHolder.instance;
            boolean notConnected = !instance.isConnected();
            Log.d(TAG, "checkBTConnect = " + notConnected);
            if (notConnected) {
                promise.reject(new RuntimeException("device not connect"));
                return;
            }
            Log.d(TAG, "goto readPower");
            Task2<Integer> powerTask = DeviceInstance.instance.commandApi.readPower();
            // PowerCheckCallback handles the power reading and fails the promise below 30;
            // failures go to PowerCheckFailCallback.
            powerTask.then(new PowerCheckCallback(this, promise)).catchError(new PowerCheckFailCallback(this, promise));
        }
    }

    @Override
    public final void release() {
        // The receiver is unregistered first, then timers and the pipe are cleared before
        // TransferManager is uninitialized and the connect listener is removed.
        App.context.unregisterReceiver(this.mGattUpdateReceiver);
        otaReset();
        Log.d(TAG, "destroy connect !!!");
        TransferManager.getInstance().unInit();
        DeviceInstance.instance.removeConnectListener(this.mAConnectionListener);
        Objects.requireNonNull(DeviceManager.InstanceHolder.instance);
    }
}
