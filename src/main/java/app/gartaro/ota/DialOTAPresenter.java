/*
 * Pushes the cached dial.bin file to the watch through the TransferManager pipe as a watch-face
 * upgrade. loadDfuState registers a connection listener and a Bluetooth receiver, startOtaService
 * configures the file and opens the pipe, and otaListener turns pipe events into handler messages:
 * 207 for progress, 1006 for completion, 1003 for failure. Failures retry in two tiers: one
 * transfer restart on error 1011, then up to two full resets back to state 1001 while Bluetooth is
 * on and the transfer is not the old type. otaReset cancels pending messages and runnables and
 * closes the pipe, and release undoes loadDfuState's registrations.
 */
package app.gartaro.ota;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.doctornew.R;
import com.pacewear.future.Promise;
import dfu.DfuView;
import com.health.yanhe.App;
import app.callback2.ConnectStateCallback;
import connection.ConnectFailure;
import device.DeviceManager.DeviceInstance;
import app.filetransfer.FileInfo;
import app.filetransfer.ConnectPipeListener;
import app.filetransfer.TransferManager;
import future.Task2;
import app.helper.BluetoothConstants;
import util2.NetworkUtil;
import app.helper.OtaDirectories;
import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;

import java.io.File;

/**
 * 表盘OTA升级
 */
public final class DialOTAPresenter extends BaseDfuPresenter {
    private static final String TAG = "DialOTAPresenter";
    /**
     * Set by onOtaRetry and cleared on completion or by otaReset; while it is false, onProgress
     * only cancels message 223 and forwards nothing.
     */
    public boolean isStartTransferOta = false;
    /**
     * Makes startOtaService a one-shot until otaReset clears it; it stays true even when the
     * dial.bin check fails.
     */
    public boolean isOtaRunning = false;
    /**
     * Byte count of the last speed sample in updateProgress; zero means no sample has been taken
     * yet.
     */
    public int lastTransferSize;

    /**
     * Time in milliseconds of the last speed sample, paired with lastTransferSize.
     */
    public long lastSpeedTime;

    /**
     * Full resets used by tryAgain, at most two; it returns to zero when tryAgain gives up or
     * onOtaFinish starts a new run, and otaReset leaves it alone so the count survives the resets
     * tryAgain itself performs.
     */
    public int tryAgainCount = 0;



    /**
     * In-place transfer restarts used by tryTransferAgain, at most one; otaReset and the exhausted
     * branch set it back to zero.
     */
    public int transferRetryCount = 0;

    public NoOpObserver noOpObserver = new NoOpObserver();

    public DialOTAPresenter() {
    }

    /**
     * Marks the next device connection as belonging to the upgrade, so aConnectionListener
     * re-reads the version instead of calling tryReUpdate, and restarts the connect poll with a
     * fresh count after dropping message 502.
     */
    @Override
    public final void onPreparing() {
        isConnectedForOta = true;
        handler.removeMessages(502);
        connectRetryCount = 0;
        postConnectRunnable();
    }


    /**
     * Number of dmConnectRunnable runs in the current poll chain.
     */
    public int connectRetryCount = 0;

    /**
     * Keeps one dmConnectRunnable pending 60 s out while fewer than ten runs have happened; each
     * run increments the count and calls back here, so starting from 0 it fires ten times, then
     * the call that sees 10 resets it to 0 and posts nothing. removeCallbacks first keeps two
     * copies from being queued.
     */
    public final void postConnectRunnable() {
        Log.d(TAG, "postConnectRunnable " + connectRetryCount);
        if (connectRetryCount < 10) {
            handler.removeCallbacks(dmConnectRunnable);
            handler.postDelayed(dmConnectRunnable, 60 * 1000);
        } else {
            connectRetryCount = 0;
        }
    }

    public Runnable dmConnectRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "dmConnectRunnable run");
            if (!DeviceManager.InstanceHolder.instance.isConnected()) {
                Log.d(TAG, "disconnect need reconnect");
            }
            connectRetryCount++;
            postConnectRunnable();
        }
    };

    @Override
    public final void onOtaRetry() {
        Log.d(TAG, " startOta");
        isStartTransferOta = true;
        TransferManager.getInstance().startTransfer();
        // Removing first keeps a single pending 223 when this runs again from tryTransferAgain.
        removeMessage(223);
        handler.sendEmptyMessageDelayed(223, 60 * 1000);
        OtaTestUtils.incrementTimes(1);
    }

    public final void startOtaService() {
        String remoteDeviceAddress = DeviceInstance.instance.deviceInfo.getMacAddress();
        TransferManager manager = TransferManager.getInstance();

        // The stored ROM version, null when never saved, is passed to checkProtocolVersion before
        // switchType; both run before the isOtaRunning check, so they repeat on every call.
        String curRomVersion = SharedPrefsUtils.getString2(App.context, "sp_health_settings_gartaro", "rom_version", null);
        manager.checkProtocolVersion(curRomVersion);
        TransferManager.getInstance().switchType();

        manager.setMacAddress(remoteDeviceAddress);


        Log.d(TAG, "startOtaService");
        if (isOtaRunning) {
            Log.d(TAG, "startOtaService is running, return!");
        } else {
            // Clearing this routes any reconnection during the transfer to tryReUpdate instead of
            // the version read.
            isConnectedForOta = false;
            lastSpeedTime = 0;
            isOtaRunning = true;
            File gpxFile = new File(App.context.getCacheDir() + File.separator + "dial.bin");
            // Without the file the run ends with message 1003 and a toast naming the expected
            // path; isOtaRunning is left true until otaReset.
            if (!gpxFile.exists()) {
                Log.d(TAG, "文件不存在 : " + gpxFile.getAbsolutePath());
                String name = gpxFile.getAbsolutePath();
                Toast.makeText(App.context, App.context.getString(R.string.no_dial_file) + gpxFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                handler.sendEmptyMessage(1003);
                return;
            }
            Log.d(TAG, " version : " + romInfo.version);
            TransferManager.getInstance().disableAutoTransfer();
            FileInfo fileInfo = new FileInfo(gpxFile.getAbsolutePath(), 2, romInfo.version);
            // Paths on the watch side: the package lands as watch_package.bin under the origin
            // directory, with a separate backup directory.
            fileInfo.fileTargetPath = "1:/system/ota/origin/watch_package.bin";
            fileInfo.fileTargetBack = "1:/system/ota/backup/";
            fileInfo.originDir = "1:/system/ota/origin";
            fileInfo.fileTargetName = "watch_package.bin";
            fileInfo.mode = 2;
            TransferManager.getInstance().setTransferFile(fileInfo);
            TransferManager.getInstance().setConnectPipeListener(otaListener);

            // Message 500 is delivered only if the pipe has not connected within 60 s, since
            // otaListener.onConnected removes it.
            removeMessage(500);
            handler.sendEmptyMessageDelayed(500, 60 * 1000);

            // Connecting comes last so the file and otaListener are in place before any pipe
            // callback.
            TransferManager.getInstance().connectPipe();
        }

    }

    /**
     * ota升级，需要监控连接和传输的状态，传递告知当前的状态
     */
    public ConnectPipeListener otaListener = new ConnectPipeListener() {
        // Codes are handled case by case: 1014 restarts the 60 s message 500 and drops 223, 1012
        // sends message 3, 1008 to 1010 only drop 223, 1011 tries one transfer restart, then a
        // full retry, then reports 1003, and any other code tries a full retry before reporting
        // 1003. For 1011 in the new type the first occurrence restarts the transfer; the second
        // finds transferRetryCount at 1, clears it and falls through to tryAgain.
        @Override
        public final void onError(int error) {
            Log.d(TAG, "onError " + error);
            if (error == 1014) {
                removeMessage(500);
                removeMessage(223);
                handler.sendEmptyMessageDelayed(500, 60 * 1000);
            } else if (error == 1012) {
                handler.sendEmptyMessage(3);
            } else if (error == 1008
                    || error == 1009
                    || error == 1010) {
                removeMessage(223);
            } else if (error == 1011) {
                if (!tryTransferAgain()) {
                    if (!tryAgain()) {
                        handler.sendEmptyMessage(1003);
                    }
                }
            } else if (!tryAgain()) {
                handler.sendEmptyMessage(1003);
            }
        }

        // Clearing isStartTransferOta turns any late progress callback into a no-op before message
        // 1006 is handled.
        @Override
        public final void onComplete() {
            Log.i(TAG, "ota upgrade success");
            isStartTransferOta = false;
            Message msg = Message.obtain();
            msg.what = 1006;
            handler.sendMessage(msg);
        }

        // The three timers are cancelled first so none fires after the link is gone. With
        // Bluetooth on, tryAgain may reset and retry; otherwise, or once retries are spent,
        // processDisconnected queues the delayed dialog check and 1003 reports failure, plus a
        // toast asking to turn Bluetooth on when it is off.
        @Override
        public final void onDisconnected() {
            Log.d(TAG, "onDisconnected mIsBtOpen : " + mIsBtOpen);
            handler.removeMessages(500);
            handler.removeMessages(501);
            removeMessage(223);
            isGattConnected = false;
            if (mIsBtOpen) {
                if (!tryAgain()) {
                    processDisconnected(DialOTAPresenter.this);
                    handler.sendEmptyMessage(1003);
                }
            } else {
                processDisconnected(DialOTAPresenter.this);
                handler.sendEmptyMessage(1003);
                Toast.makeText(App.context, App.context.getResources().getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();

            }
        }

        // Setting isGattConnected stops checkConnectTimeout from retrying; message 500 is swapped
        // for message 501 half a second later.
        @Override
        public final void onConnected() {
            Log.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            isGattConnected = true;
            handler.removeMessages(500);
            handler.sendEmptyMessageDelayed(501, 500);
        }

        // Every callback cancels message 223; it is re-armed for 60 s only while type is below
        // 100, and only a non-negative type is forwarded as message 207 with type in arg1, total
        // in arg2 and progress boxed in obj, both narrowed to int so values past Integer.MAX_VALUE
        // wrap.
        @Override
        public final void onProgress(int type, long total, long progress) {
            Log.d(TAG, "ota onUpgradeProgress:" + type + "  ,size: " + total + " ,maxSize: " + progress);
            removeMessage(223);
            // Progress arriving before onOtaRetry, or after onComplete, stops here.
            if (!isStartTransferOta) {
                Log.d(TAG, "ota onUpgradeProgress isStartTransferOta:" + isStartTransferOta);
                return;
            }
            if (type < 100) {
                handler.sendEmptyMessageDelayed(223, 60 * 1000);
            }
            if (type >= 0) {
                Message msg = Message.obtain();
                msg.what = 207;
                msg.arg1 = type;
                msg.arg2 = (int) total;
                msg.obj = (int) progress;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * 非wifi传输时重新开始一次传输
     */
    private boolean tryTransferAgain() {
        Log.d(TAG, "tryTransferAgain " + transferRetryCount);
        // Old-type transfers never restart here and leave the counter untouched. Otherwise the
        // first call stops and restarts the transfer and returns true; the next call resets the
        // counter and returns false so the caller moves on to tryAgain.
        if (!TransferManager.getInstance().isOldType()) {
            if (transferRetryCount < 1) {
                transferRetryCount++;
                TransferManager.getInstance().stopTransfer();
                onOtaRetry();
                return true;
            }
            transferRetryCount = 0;
        }
        return false;
    }

    /**
     * Returns the presenter to idle: speed samples and transferRetryCount cleared, messages 500,
     * 501, 502 and 223 and all three runnables removed, flags lowered and the pipe closed.
     * tryAgainCount and state are not touched, so callers set state themselves.
     */
    public final void otaReset() {
        lastTransferSize = 0;
        lastSpeedTime = 0;
        transferRetryCount = 0;
        handler.removeCallbacks(reUpdateRunnable);
        handler.removeMessages(500);
        handler.removeMessages(501);
        removeMessage(223);

        handler.removeMessages(502);
        handler.removeCallbacks(dmConnectRunnable);
        handler.removeCallbacks(reconnectRunnable);
        Log.e(TAG, "otaReset");
        isOtaRunning = false;
        isStartTransferOta = false;
        isConnectedForOta = false;
        TransferManager.getInstance().close();

        isGattConnected = false;
    }

    /**
     * Shows the view's error with an empty message, then resets.
     */
    @Override
    public final void onDisconnected() {
        ((DfuView) viewRef.get()).showError("");
        otaReset();
    }

    /**
     * A run started from here gets the full budget of two resets; onPowerCheck starts without
     * clearing the count.
     */
    @Override
    public final void onOtaFinish() {
        tryAgainCount = 0;
        startOtaService();
    }

    @Override
    public final void onPowerCheck() {
        startOtaService();
    }

    /***
     * 是否再次尝试
     * @return
     */
    public final boolean tryAgain() {
        // Returns false without counting when the transfer is the old type or Bluetooth is off.
        // Otherwise calls return true twice, moving tryAgainCount from 0 to 1 to 2, each time
        // resetting, returning to state 1001 and rescheduling the timeout check; the third call
        // resets the count to 0 and returns false so the caller reports failure.
        if (TransferManager.getInstance().isOldType()) {
            Log.d(TAG, "checkTryAgain is wifi");
            return false;
        }
        if (!BluetoothConstants.isBluetoothOpen()) {
            Log.d(TAG, "checkTryAgain bt not open");
            return false;
        }
        Log.d(TAG, "checkTryAgain count " + tryAgainCount);
        if (tryAgainCount < 2) {
            tryAgainCount++;
            otaReset();
            state = 1001;
            scheduleTimeoutCheck();
            return true;
        } else {
            tryAgainCount = 0;
            return false;
        }

    }

    /**
     * True from otaListener.onConnected until the pipe disconnects or otaReset runs.
     */
    public boolean isGattConnected;

    /**
     * Acts only while the pipe is not connected: in any state but 1004 it tries a full retry and
     * falls back to onOtaFail when retries are spent.
     */
    @Override
    public final void checkConnectTimeout() {
        Log.d(TAG, "toCheckConnectTimeout:" + isGattConnected);
        if (!isGattConnected) {
            if (state != 1004 && !tryAgain()) {
                onOtaFail();
            }
        }
    }

    /**
     * progressBase is set and the OTA directory created before TransferManager init; the listener
     * and receiver registered here are removed again in release.
     */
    @Override
    public final void loadDfuState() {
        progressBase = 100;
        // 如果是OTA升级时，需要提前创建一个ota路径
        if (!OtaDirectories.otaDir.exists()) {
            OtaDirectories.otaDir.mkdirs();
        }
        TransferManager.getInstance().init();
        DeviceInstance.instance.addConnectListener(aConnectionListener);
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        connectFilter.addAction(Intent.ACTION_DATE_CHANGED);
        connectFilter.addAction(Intent.ACTION_TIME_CHANGED);
        App.context.registerReceiver(connectStateReceiver, connectFilter);
    }

    public ConnectStateCallback aConnectionListener = new ConnectStateCallback() {

        @Override
        public final void onConnecting() {
            Log.d(TAG, "onConnecting");
        }

        // A reconnection during preparation reads the version again; any other connection may
        // schedule the repeat update through tryReUpdate.
        @Override
        public final void onConnected() {
            Log.d(TAG, "mAConnectionListener onConnected " + isConnectedForOta);
            if (isConnectedForOta) {
                reconnectReadVersion(DialOTAPresenter.this);
            } else {
                tryReUpdate();
            }
        }

        // 1003 is sent only when the handler exists; processDisconnected applies the same
        // condition to the dialog check.
        @Override
        public final void onDisconnected() {
            Log.d(TAG, "mAConnectionListener onDisconnected");
            processDisconnected(DialOTAPresenter.this);
            if (handler != null) {
                handler.sendEmptyMessage(1003);
            }
        }


        @Override
        public final void onHardToConnect() {
            Log.d(TAG, "onHardToConnect");
        }

        @Override
        public final void onConnectFailure(ConnectFailure connectFailure) {
            Log.d(TAG, "onConnectFailure");
        }
    };

    /**
     * The same version read as after a preparation reconnect, wrapped for posting; otaReset
     * removes it.
     */
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            reconnectReadVersion(DialOTAPresenter.this);
        }
    };

    /**
     * The error callback is attached before the success callback; the version result only reaches
     * these two logging callbacks.
     */
    public static void reconnectReadVersion(DialOTAPresenter presenter) {
        Task2<Integer> versionTask = DeviceManager.InstanceHolder.instance.readVersion();
        versionTask.catchError(new ReadVersionFailCallback());
        versionTask.then(new ReadVersionSuccessCallback());
    }

    /**
     * The dialog decision is deferred 1 s to DisconnectedRunnable, which shows it only if state is
     * still 1001 then; with no handler nothing is queued.
     */
    public static void processDisconnected(DialOTAPresenter presenter) {
        Log.d(TAG, "processDisconnected disconnected");

        if (presenter.handler != null) {
            presenter.handler.postDelayed(new DisconnectedRunnable(presenter), 1000);

        }
    }

    /**
     * True from onPreparing until startOtaService or otaReset clears it; read by
     * aConnectionListener.onConnected.
     */
    public boolean isConnectedForOta = false;

    /**
     * With the local test flag set, message 206 is sent instead of calling startUpdate directly.
     */
    public Runnable reUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "tryReUpdate start reUpdate");
            if (OtaTestUtils.isUseLocal()) {
                handler.sendEmptyMessage(206);
            } else {
                startUpdate();
            }
        }
    };

    /**
     * Schedules a repeat update 60 s out only when the re-update test flag is on, the device is
     * connected and state is 1003 or 1002; a pending one is replaced, so repeated calls keep one.
     * It is reached after completion, failure cleanup and plain reconnections.
     */
    public final void tryReUpdate() {
        Log.d(TAG, "tryReUpdate " + OtaTestUtils.isReUpdate());
        if (!OtaTestUtils.isReUpdate()) {
            return;
        }
        boolean isConnected = DeviceManager.InstanceHolder.instance.isConnected();
        if (!isConnected) {
            Log.d(TAG, "tryReUpdate  disconnect");
            return;
        }
        int currentStep = state;
        Log.d(TAG, "tryReUpdate " + currentStep);
        if (currentStep == 1003 || currentStep == 1002) {
            handler.removeCallbacks(reUpdateRunnable);
            handler.postDelayed(reUpdateRunnable, 60 * 1000);
        }
    }

    public final void removeMessage(int type) {
        handler.removeMessages(type);
    }

    /**
     * Keeps mIsBtOpen in step with the adapter: turning off and off clear it, on sets it. A
     * missing state extra reads as 0, which matches none of the branches.
     */
    public BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int type = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                Log.d(TAG, "connectStateReceiver "+action+"  state " + type + " BluetoothAdapter.STATE_DISCONNECTING "+BluetoothAdapter.STATE_DISCONNECTING);
                if (type == BluetoothAdapter.STATE_TURNING_OFF) {
                    mIsBtOpen = false;
                } else if (type == BluetoothAdapter.STATE_OFF) {
                    // After clearing the flag, state 1001 with the old type returns early,
                    // matching isBtEnabled which treats that type as enabled; a Bluetooth transfer
                    // in state 1001 shows the Bluetooth-closed dialog and the error view, and any
                    // other state shows only the error view.
                    mIsBtOpen = false;
                    // ota过程中 模式修改成了wifi
                    if (state == 1001 && TransferManager.getInstance().isOldType()) {
                        Log.d(TAG, "wifi transfer do nothing");
                        return;
                    }
                    if (state == 1001) {
                        //断开连接
                        Log.d(TAG, "ota bt close wait 10 s retry");
                        showBtCloseDialog();
                        showDfuErrorView();
                        return;
                    }
                    showDfuErrorView();
                } else if (type == BluetoothAdapter.STATE_ON) {
                    mIsBtOpen = true;
                }
            } else if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                // Date and time changes are only logged.
                Log.d(TAG, "write time action = " + action);
            }
        }
    };

    /**
     * Checks run in order Bluetooth, network, device connection, each rejecting the promise with a
     * RuntimeException and returning; only the first two also toast. When all pass, the promise is
     * handed to the callbacks of the power read.
     */
    @Override
    public final void runPromise(Promise<Void> promise) {
        if (!BluetoothConstants.isBluetoothOpen()) {
            Toast.makeText(App.context, R.string.dfu_toast_bt_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(App.context, R.string.dfu_net_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
            return;
        }
        //返回是否断开了
        boolean isDisconnect = !DeviceManager.InstanceHolder.instance.isConnected();
        Log.d(TAG, "checkBTConnect = " + isDisconnect);
        if (isDisconnect) {
            promise.reject(new RuntimeException("device not connect"));
            return;
        }
        Log.d(TAG, "goto readPower");
        DeviceInstance.instance.commandApi.readPower()
                .then(new HeatDataCallback(this, promise, 0))
                .catchError(new ReadVersionErrorCallback(promise));
    }

    @Override
    public final void onPowerLow() {
        ((DfuView) viewRef.get()).showDialog();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
     * release must follow loadDfuState once.
     */
    @Override
    public final void release() {
        App.context.unregisterReceiver(connectStateReceiver);
        otaReset();
        Log.d(TAG, "destroy connect !!!");
        TransferManager.getInstance().unInit();
        DeviceInstance.instance.removeConnectListener(aConnectionListener);
    }

    /**
     * The old transfer type counts as enabled even when the adapter is off.
     */
    @Override
    public final boolean isBtEnabled() {
        return TransferManager.getInstance().isOldType() || mIsBtOpen;
    }

    /**
     * Does nothing while the adapter is still off; once it is on, the run resets to state 1001 and
     * the timeout check is rescheduled, without using a tryAgain count.
     */
    @Override
    public final void onBtRetry() {
        Log.d(TAG, "onBtCloseRetry ota bt" + BluetoothConstants.isBluetoothOpen());
        // 已经打开
        if (BluetoothConstants.isBluetoothOpen()) {
            otaReset();
            state = 1001;
            scheduleTimeoutCheck();
        }
    }

    @Override
    public final void showInitialProgress() {
        // Zero step and sizes; both sizes zero means updateProgress takes no speed sample.
        updateProgress(0, false, 0, 0);
    }

    /**
     * Once the file has reached the watch, the presenter is reset, the view finished and message
     * 1007 sent 500 ms later in place of an upgrade command; then the test ROM type is toggled.
     */
    @Override
    public final void onOtaPrepare() {
        Log.d(TAG, "文件传输完成");
        otaReset();
        ((DfuView) viewRef.get()).onFinish();
        Log.d(TAG, "新版本不发送ota升级指令");
        handler.sendEmptyMessageDelayed(1007, 500);
        OtaTestUtils.toggleRomType();
        OtaTestUtils.incrementTimes(2);
    }

    @Override
    public final void restartDataTransfer() {
    }

    /**
     * Resets, then may schedule the repeat update.
     */
    @Override
    public final void onOtaComplete() {
        Log.d(TAG, "onOtaSuccessByOne");
        otaReset();
        tryReUpdate();
    }

    @Override
    public final void onFailCleanup() {
        tryReUpdate();
    }


    @Override
    public final void notifyFailView() {
        super.notifyFailView();
        OtaTestUtils.incrementTimes(5);
    }

    @Override
    public final void stopTransfer() {
        Log.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    /**
     * arg1 holds the type value set in onProgress, not the byte progress.
     */
    @Override
    public final int getProgress(Message msg) {
        return msg.arg1;
    }

    /**
     * Samples transfer speed after the base update. The first non-zero progress only records a
     * baseline; later growth is measured against it, and once 1000 ms have passed the remaining
     * time is estimated and the baseline moves. Example: baseline 2000 bytes, then 1500 ms later
     * progress 5000 of 20000 gives size 3000 and restTime 1500 × 15000 / 3000 = 7500 ms. Under
     * 1000 ms the baseline stays, so the next sample spans a longer interval.
     */
    @Override
    public final void updateProgress(int step, boolean isGpsDownload, int progress, int total) {
        super.updateProgress(step, isGpsDownload, progress, total);

        Log.d(TAG, "updateProgress " + step + " size " + progress + " maxSize " + total);
        long time = System.currentTimeMillis();
        if (progress != 0 || total != 0) {
            if (lastTransferSize < progress) {
                long interval = 0;
                int size = 0;
                if (lastTransferSize != 0) {
                    interval = (time - lastSpeedTime);
                    size = progress - lastTransferSize;
                } else {
                    lastSpeedTime = time;
                    lastTransferSize = progress;
                }
                if (interval >= 1000) {
                    long restTime = 0;
                    if (size > 0) {
                        restTime = interval * (total - progress) / size;
                    }
                    lastSpeedTime = time;
                    lastTransferSize = progress;
                }
            } else {
                // Progress that did not grow, such as a restart from a lower count, becomes the
                // new baseline.
                lastSpeedTime = time;
                lastTransferSize = progress;
            }
        }
    }

    public static final class NoOpObserver {
    }

}
