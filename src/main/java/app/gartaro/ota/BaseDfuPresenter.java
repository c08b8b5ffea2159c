/*
 * Drives a firmware update screen as a message-driven state machine: a Handler bound to this
 * presenter feeds each Message into handleMessage, which moves the integer state field and
 * forwards progress, success and failure to the attached GartaroOtaView. initOta sets state 1000
 * and reloads the last started version before the subclass's loadDfuState runs. startUpdate
 * records the target version and posts message 206, and stop saves the state to preferences.
 * Progress is split at progressBase: download reports fill 0 to progressBase and push reports fill
 * progressBase to 100. Subclasses supply the transfer, retry, finish and state-loading steps and
 * may override the empty hooks.
 */
package app.gartaro.ota;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.helper.BluetoothConstants;
import com.liulishuo.filedownloader.FileDownloader;
import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;
import mvp.BasePresenter;
import util.StringUtils;
import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import com.pacewear.future.Promise;
import future.SuccessListener;

import java.io.File;

public abstract class BaseDfuPresenter extends BasePresenter implements Handler.Callback {
    /**
     * Percent of the bar given to the download phase; static, so every presenter instance shares
     * it. With 2, download fills 0..2 and push fills 2..100.
     */
    public static int progressBase = 2;
    /**
     * Integer phase code: 1000 after initOta, 1001 while progress messages arrive, 1002 on
     * success, 1003 on failure, 1004 after toReadyDfu, and 1006 or 1007 from the matching
     * messages.
     */
    public int state;
    /**
     * Version that startUpdate saves as the last started update; -1 until something sets it.
     */
    public long targetVersion = -1;
    public static String spName;
    /**
     * Built with this as its Callback on the constructing thread's Looper, so every message sent
     * to it runs through handleMessage on that thread; constructing on a thread without a Looper
     * throws.
     */
    public Handler handler = new Handler(this);
    public RomInfo romInfo;
    public boolean connected = true;
    /** The phone's Bluetooth as the last adapter broadcast told it. */
    public boolean mIsBtOpen = true;
    /**
     * Version of the update last started, read back from KEY_LAST_DFU_VERSION; -1 means none, and
     * the success message writes -1 back.
     */
    public long lastDfuVersion = -1;

    // Lazily falls back to the default preferences file name.
    public static String getSpName() {
        // Once a non-empty name is set it is kept, so the default applies only while spName is
        // null or empty.
        if (TextUtils.isEmpty(spName)) {
            spName = "sp_health_settings_gartaro";
        }
        return spName;
    }


    /**
     * Listeners go on the future before runPromise, so they are in place when the default
     * runPromise resolves at once. On success the target version is saved, progress restarts at 0
     * and message 206 leads to onOtaFinish; a failure is only logged.
     */
    public final void startUpdate() {
        Promise<Void> dfuPromise = new Promise<>();
        Log.d("BaseDFUPresenter", "startUpdate");
        dfuPromise.future.then(new SuccessListener<Void>() {
            @Override
            public final void onSuccess(Void result) {
                Log.d("BaseDFUPresenter", "startUpdate onSuccess ");
                long version = BaseDfuPresenter.this.targetVersion;
                SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(App.getInstance(), BaseDfuPresenter.getSpName()).edit().putLong("KEY_LAST_DFU_VERSION", version).apply();
               BaseDfuPresenter.this.lastDfuVersion = version;
               BaseDfuPresenter.this.updateProgress(0, true, 0, 0);
               Log.d("BaseDFUPresenter", "startUpdate without download");
               BaseDfuPresenter.this.handler.sendEmptyMessage(206);
           }
        });
        dfuPromise.future.catchError(new BaseDfuStartFailLogger());
        this.runPromise(dfuPromise);
    }


    /**
     * Settles the start promise; the default resolves it immediately with null, and an override
     * may resolve it later or reject it instead.
     */
    public void runPromise(Promise<Void> dfuPromise) {
        dfuPromise.resolve(null);
    }

    public final void toReadyDfu() {
        Log.d("BaseDFUPresenter", "toReadyDfu");
        // State 1004 makes onOtaFail return right after stopping the transfer, without marking
        // failure or showing the fail view.
        this.state = 1004;
        long lastVersion = this.lastDfuVersion;
        int compare = lastVersion < -1 ? -1 : lastVersion == -1 ? 0 : 1;
        if (this.romInfo != null) {
            this.isViewAttached();
        }
     }

    /**
     * Only progress reaches the view. The phase flag and the two extra counts are ignored at this level.
     */
    public void updateProgress(int progress, boolean isDownload, int size, int maxSize) {
        if (this.viewRef == null) {
            return;
        }
        ((GartaroOtaView) this.viewRef.get()).onUpdateProgress(progress);
    }

    /**
     * Runs at the end of message 1002 whether or not a view is attached.
     */
    public abstract void onOtaComplete();

    public void release() {
    }

    @Override
    public final void resetView() {
        // A fresh RomInfo replaces the old one on every reset, read from the fixed gartaro
        // preferences file rather than getSpName(); missing keys give empty strings, size 76 and
        // zeros.
        RomInfo romInfo = new RomInfo();
        this.romInfo = romInfo;
        SharedPreferences preferences = SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(App.getInstance(), "sp_health_settings_gartaro");
        romInfo.url = preferences.getString("DFU_INFO_URL", "");
        romInfo.text = preferences.getString("DFU_INFO_TEXT", "");
        romInfo.md5 = preferences.getString("DFU_INFO_MD5", "");
        romInfo.size = preferences.getLong("DFU_INFO_SIZE", 76);
        romInfo.buildNo = preferences.getLong("DFU_INFO_BUILD_NO", 0);
        romInfo.version = preferences.getLong("DFU_INFO_VERSION", 0);
        int stateAtReset = this.state;
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("[resetView] mSatate = ").append(this.state).toString());
        if (this.isViewAttached()) {
            Log.w("BaseDFUPresenter", StringUtils.newBuilder("BaseDFUPresenter[resetView] mSatate = ").append(this.state).toString());
            // Pending downloads are paused only when the view is attached, the state was 1000 as
            // the reset began and the local-file test mode is off; FileDownloader.setup has to run
            // before getImpl.
            if (stateAtReset == 1000 && !OtaTestUtils.isUseLocal()) {
                FileDownloader.setup(App.getInstance());
                FileDownloader.getImpl().pauseAll();
            }
        }
        Log.w("BaseDFUPresenter", StringUtils.newBuilder("[resume] mSatate = ").append(this.state).toString());
    }

    /**
     * Called for message 501.
     */
    public abstract void onOtaRetry();

    /**
     * Called for message 206, after progress is set to progressBase.
     */
    public abstract void onOtaFinish();

    @Override
    public final boolean handleMessage(Message message) {
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("handleMessage:").append(message.what).toString());
        // With no attached view every message is dropped with false, so no state changes happen
        // while the view is detached.
        if (!this.isViewAttached()) {
            return false;
        }
        switch (message.what) {
            case 1:
                ((GartaroOtaView)this.viewRef.get()).onUpdateStopped();
                break;
            case 3:
                onDisconnected();
                break;
            // Only a toast; the state is left as it was.
            case 201:
                Toast.makeText(App.getInstance(), R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
                break;
            // Unlike message 1, this also marks failure with state 1003 before showing the stopped
            // view.
            case 202:
                this.state = 1003;
                ((GartaroOtaView)this.viewRef.get()).onUpdateStopped();
                break;
            case 204:
                this.showInitialProgress();
                this.state = 1001;
                break;
            case 205:
                int percent = message.arg1;
                // Integer math scales the download percent into 0..progressBase: 50 gives 50*2/100
                // = 1, and 100 gives 2.
                int downloadProgress = percent * progressBase / 100;
                // obj carries the total size as an Integer and arg2 the current size; when obj is
                // null both are passed as 0.
                Object downloadMaxSize = message.obj;
                if (downloadMaxSize != null) {
                    this.updateProgress(downloadProgress, true, message.arg2, (Integer)downloadMaxSize);
                } else {
                    this.updateProgress(downloadProgress, true, 0, 0);
                }
                this.state = 1001;
                break;
            case 206:
                this.showInitialProgress();
                this.onOtaFinish();
                this.state = 1001;
                break;
            case 207:
                Log.d("BaseDFUPresenter", StringUtils.newBuilder("MESSAGE_OTA_ROM_PUSH_ING:").append(this.state).toString());
                // Push reports go through getProgress, so they land in progressBase..100 instead
                // of 0..100.
                int pushProgress = this.getProgress(message);
                Object pushMaxSize = message.obj;
                if (pushMaxSize != null) {
                    this.updateProgress(pushProgress, false, message.arg2, (Integer)pushMaxSize);
                } else {
                    this.updateProgress(pushProgress, false, 0, 0);
                }
                this.state = 1001;
                break;
            case 210:
                this.isViewAttached();
                break;
            case 223:
                this.onOtaFail();
                break;
            case 500:
                this.checkConnectTimeout();
                break;
            case 501:
                this.onOtaRetry();
                break;
            case 502:
                this.onOtaFail();
                break;
            case 1002:
                this.state = 1002;
                Log.d("BaseDFUPresenter", "onOtaSuccess");
                Log.d("BaseDFUPresenter", "onOtaSuccess get version:" + SharedPrefsUtils.getString2(App.getInstance(), BaseDfuPresenter.getSpName(), "rom_version", ""));
                // The stored last version is reset to -1 once the update succeeds, so a later
                // initOta reads -1.
                SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(App.getInstance(), BaseDfuPresenter.getSpName()).edit().putLong("KEY_LAST_DFU_VERSION", -1L).apply();
                this.restartDataTransfer();
                this.state = 1002;
                if (isViewAttached()) {
                    RomInfo romInfo = this.romInfo;
                    String version;
                    Log.d("GartaroOTAConfig", "getVersionString");
                    // Formats the numeric version as "V<d0>.<d1>.<rest>.<buildNo>".
                    try {
                        String string = "" + romInfo.version;
                        String character0 = "" + string.charAt(0);
                        String character1 = "" + string.charAt(1);
                        version = "V" + character0 + "." + character1 + "." + string.substring(2, string.length()) + "." + romInfo.buildNo;
                    } catch (Exception e) {
                        Log.e("GartaroOTAConfig", "getVersionString exception", e);
                        version = "V" + romInfo.version + "." + romInfo.buildNo;
                    }
                    ((GartaroOtaView)this.viewRef.get()).onUpdateSuccess(version);
                }
                // Runs even when no view is attached, after the state is already 1002.
                this.onOtaComplete();
                break;
            // With Bluetooth reported off the failure is consumed silently. arg1 1 is the
            // low-battery code and shows the low-battery notice instead of the fail flow.
            case 1003:
                Log.d("BaseDFUPresenter", "OTA_STATE_FAIL");
                int failCode = message.arg1;
                if (!this.isBtEnabled()) {
                    Log.d("BaseDFUPresenter", "OTA_STATE_FAIL:bt close");
                    return true;
                }
                if (failCode == 1) {
                    Log.d("BaseDFUPresenter", "OTA_STATE_FAIL:OTA_FAIL_CODE_LOW_BATTERY");
                    ((GartaroOtaView)this.viewRef.get()).onUpdateError();
                    return true;
                }
                this.onOtaFail();
                break;
            case 1006:
                this.state = 1006;
                onOtaPrepare();
                break;
            case 1007:
                this.state = 1007;
                onPreparing();
                break;
            case 1008:
                onPowerLow();
                break;
            case 1009:
                onBtRetry();
                break;
            case 1010:
                onPowerCheck();
                break;
            default:
        }
        // Every case except the two early returns under 1003 ends here with false, so the Handler
        // still calls its own handleMessage afterward.
        return false;
    }

    /**
     * The default only logs; message 500 lands here.
     */
    public void checkConnectTimeout() {
        Log.d("BaseDFUPresenter", "toCheckConnectTimeout");
    }

    /**
     * The default reports the tracked adapter flag rather than the connected flag.
     */
    public boolean isBtEnabled() {
        return this.mIsBtOpen;
    }

    public void onPowerLow() {
    }

    public void onBtRetry() {
    }


    public void onOtaPrepare() {
    }

    public void onPreparing() {
    }

    public void restartDataTransfer() {
        Log.d("BaseDFUPresenter", "=======reStartBTDataTrasf=======");
    }

    public void onPowerCheck() {
    }

    // Maps the push progress onto the range left after progressBase.
    public int getProgress(Message message) {
        // With progressBase 2, arg1 0 gives 2, 50 gives 98*50/100+2 = 51, and 100 gives 100.
        return (100 - progressBase) * message.arg1 / 100 + progressBase;
    }

    public final void onOtaFail() {
        Log.d("BaseDFUPresenter", "onOtaFail");
        // The transfer is stopped and data transfer restarted even in state 1004; only the state
        // change and the fail view are skipped there.
        stopTransfer();
        restartDataTransfer();
        if (this.state == 1004) {
            Log.d("BaseDFUPresenter", "onOtaFail now state:OTA_STATE_READY_DFU");
            return;
        }
        this.state = 1003;
        this.onFailCleanup();
        if (isViewAttached()) {
            // The Bluetooth check only logs; the fail view is shown either way.
            if (!BluetoothConstants.isEnabled()) {
                Log.d("BaseDFUPresenter", "bt not open");
            }
            // State was just set to 1003, so only an onFailCleanup override that sets 1004 can
            // hold back the fail view here.
            if (this.state != 1004) {
                this.notifyFailView();
            }
        }
    }

    public void onFailCleanup() {
    }

    public void onDisconnected() {
    }

    /**
     * Called first by onOtaFail and by cancelUpdate.
     */
    public abstract void stopTransfer();

    @Override
    public final void stop() {
        // Saves the current state under DFU_STATE_PREFERENCE with apply, which writes
        // asynchronously.
        SharedPrefsUtils.putInt2(App.getInstance(), BaseDfuPresenter.getSpName(), "DFU_STATE_PREFERENCE", this.state).apply();
        Log.w("BaseDFUPresenter", "[stop] mSatate = " + this.state);
    }

    public final void initOta() {
        Log.d("BaseDFUPresenter", "BaseDFUPresenter create");
        // loadDfuState runs after the state is set to 1000, so any state it sets takes precedence.
        this.state = 1000;
        this.lastDfuVersion = SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(App.getInstance(), BaseDfuPresenter.getSpName()).getLong("KEY_LAST_DFU_VERSION", -1);
        this.loadDfuState();
    }

    public final void create() {
        initOta();
    }

    /**
     * Called last in initOta, after the state and lastDfuVersion are in place.
     */
    public abstract void loadDfuState();

    /** The user chose to try the update again. */
    public void retryUpdate() {
        startUpdate();
    }

    /** The user turned the update down: the transfer stops. */
    public void cancelUpdate() {
        stopTransfer();
    }

    public final void showDfuErrorView() {
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("showDfuErrorView :").append(this.state).toString());
        // The operators group attached-and-1001 apart from 1003, so state 1003 calls onOtaFail
        // even with no view attached; the new RuntimeException is logged only to record the
        // calling stack.
        if ((this.isViewAttached() && this.state == 1001) || this.state == 1003) {
            Log.d("BaseDFUPresenter", "showDfuErrorView :", new RuntimeException());
            this.onOtaFail();
        }
    }

    public final void showDisconnectDialog() {
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("showDisconnectDialog :").append(this.state).toString());
        if (isViewAttached()) {
            Log.d("BaseDFUPresenter", StringUtils.newBuilder("showDisconnectDialog 111 :").append(this.state).toString());
            ((GartaroOtaView)this.viewRef.get()).onUpdateStopped();
        }
    }

    /**
     * Assumes an attached view; onOtaFail checks isViewAttached before calling it.
     */
    public void notifyFailView() {
        ((GartaroOtaView)this.viewRef.get()).onUpdateFailed();
    }

    public final void showBtCloseDialog() {
        Log.d("BaseDFUPresenter", StringUtils.newBuilder("showBtCloseDialog :").append(this.state).toString());
        // States 1001 and 1003 qualify only with an attached view.
        if (isViewAttached() && (this.state == 1001 || this.state == 1003)) {
            Log.d("BaseDFUPresenter", "showDisconnectDialog :", new RuntimeException());
            ((GartaroOtaView)this.viewRef.get()).onUpdateAborted();
        }
    }


    public final void scheduleTimeoutCheck() {
        // Removing any pending 1010 first keeps a single check queued: repeated calls push it to
        // 2000 ms after the last call, when message 1010 runs onPowerCheck.
        this.handler.removeMessages(1010);
        this.handler.sendEmptyMessageDelayed(1010, 2000);
    }

    public void showInitialProgress() {
        // Progress sits at progressBase, where the download share ends and the push share begins;
        // messages 204 and 206 use this.
        this.updateProgress(progressBase, false, 0, 0);
    }

}
