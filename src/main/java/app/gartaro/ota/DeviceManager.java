/*
 * Keeps a connected watch's clock, time zone, network state, phone OS version and password lock in
 * step with the phone. Every command goes through the protocol object of the single
 * device.DeviceManager instance, and each result arrives on listener callbacks of a Task2 or
 * Promise chain. A broadcast receiver registered in the constructor sends the time again after
 * time, date or zone changes, and sends the network state when connectivity changes. handleMessage
 * runs the startup sequence when a pair-state message carries 4. Time writes retry up to three
 * times, counted in the shared fields gmtRetryCount and sysTimeRetryCount.
 */
package app.gartaro.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pacewear.future.Promise;
import com.pacewear.protocal.IPaceProtocal;
import com.pacewear.protocal.ProtocalImpl;

import future.ErrorListener;
import future.SuccessListener;
import future.Task2;
import transform.ResultTransform;
import app.helper.ClosePasswordFailureCallback;
import app.helper.ClosePasswordSuccessCallback;
import app.helper.DataWriter;
import app.helper.NetStateErrorCallback;
import app.helper.NetStateSuccessCallback;
import app.helper.PasswordErrorCallback;
import app.helper.PasswordSuccessCallback;
import app.helper.SharedPrefsUtils;
import app.helper.UserAccountErrorCallback;
import app.helper.UserAccountSuccessCallback;
import com.health.yanhe.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public final class DeviceManager implements Handler.Callback {

    /**
     * Message code for handleMessage, where msg.obj must be an Integer that is passed to
     * writeGmtTime as its time.
     */
    final static int MSG_WRITE_GMT_TIME = 1;
    /**
     * Failure counter for writeGmtTime; set to zero on success and again after the third retry.
     */
    public int gmtRetryCount;
    /**
     * Last network state sent to the watch; syncNetState compares against it so an unchanged state
     * is not sent again.
     */
    public boolean networkConnected;
    /**
     * Failure counter for writeSysTime, following the same rules as gmtRetryCount.
     */
    public int sysTimeRetryCount = 0;
    public ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Message code for handleMessage, where msg.obj must be an Integer pair state.
     */
    private static final int MSG_PAIR_STATE = 2;

    /**
     * Both isConnected and getProtocal read the single device instance, so every command in this
     * class goes to the same connection.
     */
    public final boolean isConnected() {
        return device.DeviceManager.DeviceInstance.instance.isConnected();
    }

    public final IPaceProtocal getProtocal() {
        return device.DeviceManager.DeviceInstance.instance.protocol;
    }

    /**
     * Creating the instance also registers the broadcast receiver, so App.context must be set
     * before this holder is first touched.
     */
    public static final class InstanceHolder {
        public static DeviceManager instance = new DeviceManager();
    }

    /**
     * Resolves with the first element of the watch's version list and rejects when disconnected,
     * when the read fails or when the list is null or empty.
     */
    public final Task2<Integer> readVersion() {
        Promise promise = new Promise();
        if (!isConnected()) {
            promise.reject(new RuntimeException("device not connect"));
            return promise.future;
        }
        // getProtocal returns the interface, and the cast is needed to reach readCommand and
        // writeCommand.
        Task2<Value> task = ((ProtocalImpl) this.getProtocal()).readCommand("read_version");
        ((Promise.PromiseHandle) task).map(new ResultTransform()).catchError(new ReadVersionErrorCallback(promise)).then(new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                Log.d("PaceDeviceManager", "当前版本号：" + list);
                if (list != null && list.size() > 0) {
                    // The whole list is stored as its toString text, while only its first element
                    // is resolved; for example, a list [3, 1] stores "[3, 1]" and resolves 3,
                    // which requires that element to be an Integer.
                    SharedPrefsUtils.putString2(App.context, "sp_health_settings_gartaro", "rom_version", "" + list).commit();
                    promise.resolve((Integer) list.get(0));
                } else {
                    promise.reject(new RuntimeException("empty version"));
                }
            }
        });
        return promise.future;
    }

    /**
     * Sends [0, time]; on success it clears the counter and follows with writeSysTime, and on
     * failure it calls itself again.
     */
    public final void writeGmtTime(int time) {
        if (!isConnected()) {
            return;
        }
        ProtocalImpl protocal = (ProtocalImpl) this.getProtocal();
        ArrayList<Value> list = new ArrayList<>();
        list.add(ValueFactory.newInteger(0));
        list.add(ValueFactory.newInteger(time));
        protocal.writeCommand("write_gmt_time", ValueFactory.newArray(list)).then(new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                Log.d("PaceDeviceManager", "set gtm time success ");
                DeviceManager.this.gmtRetryCount = 0;
                DeviceManager.this.writeSysTime();
            }
        }).catchError(new ErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("PaceDeviceManager", "set gtm time fail " + DeviceManager.this.gmtRetryCount);
                // Trace: failures with the counter at 0, 1 and 2 each trigger a retry, giving up
                // to four attempts in all, and the next failure resets the counter to 0 and stops.
                if (DeviceManager.this.gmtRetryCount < 3) {
                    ++DeviceManager.this.gmtRetryCount;
                    DeviceManager.this.writeGmtTime(time);
                } else {
                    DeviceManager.this.gmtRetryCount = 0;
                }

            }
        });
    }

    /**
     * Only logs; handleMessage calls it before and after the connect commands.
     */
    public final void resetRetryState() {
        Log.d("PaceDeviceManager", "resetRetryState");
    }

    public DeviceManager() {
        // the handler is created here but not kept; the receiver listens for the app's lifetime
        new Handler(this);
        gmtRetryCount = 0;
        // The filter covers three time actions plus connectivity changes, and the receiver
        // branches on exactly these four.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        App.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d("PaceDeviceManager", "mTimeAndNetConnectReceiver action" + action + " time : " + System.currentTimeMillis() + " date : " + new Date().toString());
                // All three time actions call writeSysTime, which reads the calendar afresh, so
                // the watch receives the current time and offset no matter which change fired.
                if (TextUtils.equals(action, Intent.ACTION_TIMEZONE_CHANGED)) {
                    writeSysTime();
                } else if (TextUtils.equals(action, Intent.ACTION_TIME_CHANGED)) {
                    writeSysTime();
                } else if (TextUtils.equals(action, Intent.ACTION_DATE_CHANGED)) {
                    writeSysTime();
                } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Passes false so a broadcast sends only a real change of state; repeated
                    // connectivity broadcasts with the same state send nothing.
                    syncNetState(false);
                }
            }
        }, filter);
    }

    /**
     * 监听手机网络连接状态并同步给手表
     */
    public final void syncNetState(boolean isStartSync) {
        //If the mobile network status switch
        ConnectivityManager manager = (ConnectivityManager) App.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null active network both count as not connected.
        NetworkInfo networkInfo = null;
        if (manager != null) {
            networkInfo = manager.getActiveNetworkInfo();
        }
        boolean networkConnected = false;
        if (networkInfo != null) {
            networkConnected = networkInfo.isConnected();
        }
        // isStartSync forces a send even when nothing changed; for example, at pairing the field
        // may already be false with the phone offline, and without the flag the watch would never
        // be told.
        if (isStartSync || this.networkConnected != networkConnected) {
            // The field is updated before the write result is known, so a failed write is not
            // repeated by a later broadcast that reports the same state.
            this.networkConnected = networkConnected;
            Log.d("PaceDeviceManager", "writePhoneNetState ");
            DataWriter dataWriter = DataWriter.Holder.instance;
            byte netState = 0;
            if (networkConnected) {
                netState = 1;
            }
            Log.d("WriteDataUtils", "writePhoneNetState");
            Promise promise = new Promise();
            // Nothing is written when checkReady returns false.
            if (dataWriter.checkReady(promise, "writePhoneNetState")) {
                ProtocalImpl protocal = device.DeviceManager.DeviceInstance.instance.protocol;
                ArrayList<Value> list = new ArrayList<>();
                // The payload is [netState, 1], where netState is 1 for connected and 0 otherwise.
                list.add(ValueFactory.newInteger(netState));
                list.add(ValueFactory.newInteger(1));
                Task2 task = protocal.writeCommand("write_network", ValueFactory.newArray(list));
                // Both callbacks receive the sent state as a boolean together with the promise.
                task.then(new NetStateSuccessCallback(netState != 0, promise));
                task.catchError(new NetStateErrorCallback(netState != 0, promise));
            }
        }
    }

    /**
     * Sends the current UTC epoch seconds and the local offset in seconds, retrying on failure up
     * to three times.
     */
    public final void writeSysTime() {
        if (!isConnected()) {
            return;
        }
        Log.d("PaceDeviceManager", "writeSysTime");

        Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        // The offset includes daylight saving; for example, UTC+8 without DST gives 28,800,000 + 0
        // ms, which becomes 28800 seconds.
        int view = zoneOffset + dstOffset;
        view /= 1000;
        //setBandTime
        int timezoomOffset = (int) view;
        // Epoch seconds do not depend on the zone, so the watch applies the offset itself.
        int time = (int) (calendar.getTimeInMillis() / 1000L);

        Log.d("PaceDeviceManager", "setBandTime.......time = " + time + ", timezoomOffset = " + timezoomOffset);
        ProtocalImpl protocal = (ProtocalImpl) this.getProtocal();
        ArrayList<Value> list = new ArrayList<>();
        list.add(ValueFactory.newInteger(time));
        list.add(ValueFactory.newInteger(timezoomOffset));
        protocal.writeCommand("write_time", ValueFactory.newArray(list)).then(new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                Log.d("PaceDeviceManager", "set system time success ");
                DeviceManager.this.sysTimeRetryCount = 0;
            }
        }).catchError(new ErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("PaceDeviceManager", "set system time fail " + DeviceManager.this.sysTimeRetryCount);
                // Uses the same retry budget as writeGmtTime: up to three retries, then the
                // counter resets to 0.
                if (DeviceManager.this.sysTimeRetryCount < 3) {
                    ++DeviceManager.this.sysTimeRetryCount;
                    DeviceManager.this.writeSysTime();
                } else {
                    DeviceManager.this.sysTimeRetryCount = 0;
                }

            }
        });
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PAIR_STATE:
                // msg.obj must be an Integer, or the cast throws.
                final int pairState = (Integer) msg.obj;
                Log.d("PaceDeviceManager", "MSG_PAIR_STATE:pairState = " + pairState + ", mOnPairStateListener = " + null + ", mRetryTimesForConnectFail = 0");
                resetRetryState();
                // Only pair state 4 starts the connect sequence; any other value just logs and
                // resets the retry state.
                if (pairState == 4) {
                    Log.d("PaceDeviceManager", "连接成功 设置一些基本指令");
                    if (this.isConnected()) {
                        Log.d("PaceDeviceManager", "writeGMTTime");
                        // Clears the counter so a later GMT write starts with the full retry
                        // budget.
                        this.gmtRetryCount = 0;
                    }

                    String osType = Build.VERSION.RELEASE;
                    Log.d("PaceDeviceManager", "setPhoneOs4Android " + osType);
                    if (this.isConnected()) {
                        ProtocalImpl protocal = (ProtocalImpl) this.getProtocal();
                        IPaceProtocal.OsType type = IPaceProtocal.OsType.OS_TYPE_ANDROID;
                        ArrayList<Value> list = new ArrayList<>();
                        // The first element is the Android OS type code, and the second is the
                        // release string as bytes.
                        list.add(ValueFactory.newInteger(type.data));
                        // The length is in bytes of the default charset, not characters; for
                        // example, "13" sends 2 bytes, while a 20-byte release string sends its
                        // first 14.
                        int length = osType.getBytes().length;
                        // the version string is sent with at most 14 bytes
                        list.add(ValueFactory.newString(osType.getBytes(), 0, length < 14 ? length : 14));
                        Task2 task = protocal.writeCommand("write_os_type", ValueFactory.newArray(list));
                        task.catchError(new OsTypeErrorCallback());
                        task.then(new OsTypeSuccessCallback());
                    }

                    // These commands are issued one after another without waiting for each other's
                    // results.
                    this.readVersion();
                    this.syncNetState(true);
                    DataWriter dataWriter = DataWriter.Holder.instance;
                    Log.d("WriteDataUtils", "writeUserAccount ");
                    Promise accountPromise = new Promise();
                    // The account is written only if checkReady allows it.
                    if (dataWriter.checkReady(accountPromise, "writeUserAccount")) {
                        ProtocalImpl protocal = device.DeviceManager.DeviceInstance.instance.protocol;
                        ArrayList<Value> list = new ArrayList<>();
                        list.add(ValueFactory.newString(""));
                        Task2 accountTask = protocal.writeCommand("write_user_account", ValueFactory.newArray(list));
                        accountTask.catchError(new UserAccountErrorCallback(accountPromise));
                        accountTask.then(new UserAccountSuccessCallback(accountPromise));
                    }
                    this.resetRetryState();
                    // The connected broadcast is sent once the commands are issued, not after they
                    // complete.
                    App.context.sendBroadcast(new Intent("Action.Tws.device_connected"));
                    // Password sync runs only when this flag is set, and it defaults to false.
                    boolean isNeedSyncPassword = SharedPrefsUtils.getBoolean2(App.context, "sp_health_settings_gartaro", "key_need_sync_device_password", false);
                    if (isNeedSyncPassword) {
                        String pc = SharedPrefsUtils.getString2(App.context, "password_lock", "KEY_PASSWORD", null);
                        // A password counts as set only when it is non-empty and not "000000";
                        // null, empty and "000000" all take the close path.
                        if (!TextUtils.isEmpty(pc) && !TextUtils.equals(pc, "") && !TextUtils.equals(pc, "000000")) {
                            // Detection is switched on before the password is written, and both
                            // results are only logged.
                            Task2 detectTask = dataWriter.writePaceDetect(true);
                            detectTask.then(new PaceDetectTrueSuccessLogger());
                            detectTask.catchError(new PaceDetectTrueFailLogger());
                            String password = SharedPrefsUtils.getString2(App.context, "password_lock", "KEY_PASSWORD", null);
                            Log.d("WriteDataUtils", "writePassword");
                            Promise passwordPromise = new Promise();
                            Task2 passwordResult;
                            // When not ready, the result is the promise handed to checkReady, so
                            // the same listeners below observe that outcome.
                            if (!dataWriter.checkReady(passwordPromise, "writePassword")) {
                                passwordResult = passwordPromise.future;
                            } else {
                                TextUtils.isEmpty(password);
                                // The stored password is read again and sent as raw bytes in the
                                // default charset.
                                byte[] bytes = password.getBytes();
                                Task2 writeTask = device.DeviceManager.DeviceInstance.instance.protocol.writeCommand("write_password", ValueFactory.newBinary(bytes));
                                writeTask.then(new PasswordSuccessCallback(passwordPromise));
                                writeTask.catchError(new PasswordErrorCallback(passwordPromise));
                                passwordResult = passwordPromise.future;
                            }
                            // The handler is given this manager, so it can act on it once the
                            // password write succeeds.
                            passwordResult.then(new PasswordSyncSuccessHandler(this));
                            passwordResult.catchError(new PasswordChangeFailLogger());
                        } else {
                            // The close path switches detection off before clearing the password.
                            Task2 detectTask = dataWriter.writePaceDetect(false);
                            detectTask.then(new PaceDetectFalseSuccessLogger());
                            detectTask.catchError(new PaceDetectFalseFailLogger());
                            Log.d("WriteDataUtils", "closePassword");
                            Promise closePromise = new Promise();
                            Task2 closeResult;
                            if (!dataWriter.checkReady(closePromise, "closePassword")) {
                                closeResult = closePromise.future;
                            } else {
                                // an all-zero password switches the lock off
                                Task2 writeTask = device.DeviceManager.DeviceInstance.instance.protocol.writeCommand("write_password", ValueFactory.newBinary(new byte[]{0, 0, 0, 0}));
                                writeTask.catchError(new ClosePasswordFailureCallback(closePromise));
                                writeTask.then(new ClosePasswordSuccessCallback(closePromise));
                                closeResult = closePromise.future;
                            }
                            // The reset callback is also given this manager and runs only if the
                            // close write succeeds.
                            closeResult.then(new PasswordResetCallback(this));
                            closeResult.catchError(new PasswordCloseFailLogger());
                        }
                    }
                }
                break;
            case MSG_WRITE_GMT_TIME:
                // msg.obj must be an Integer.
                int gmtTime = (Integer) msg.obj;
                this.writeGmtTime(gmtTime);
                break;
            default:
                break;
        }

        // The message is never marked as consumed.
        return false;
    }
}
