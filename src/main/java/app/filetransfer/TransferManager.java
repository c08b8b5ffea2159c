/*
 * Coordinates BLE file transfer as a lazily created singleton. switchType picks or creates the BLE
 * helper and calls init, which points the helper's listener at the Router singleton and hands the
 * Router this manager and transferListener as its callback. transferListener relays each event to
 * connectPipeListener and then to every entry of listeners. setTransferFile queues a task on the
 * Router and startTransfer starts its worker thread, while stopTransfer, close and unInit pause,
 * reset or release it. Errors 1009 and 1010 arriving through transferListener settle the promise
 * that stopTransfer returns.
 */
package app.filetransfer;

import util.StringUtils;

import app.util.SportHelpers;

import com.health.yanhe.App;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.health.yanhe.bletransfer.BluetoothLeService;
import com.pacewear.future.Promise;

import java.util.ArrayList;
import java.util.Objects;

public final class TransferManager implements TransferControl {
    /**
     * Written once under the class lock in getInstance; volatile lets the unlocked first check see
     * a fully built instance.
     */
    public static volatile TransferManager instance;
    /**
     * Holds -1 until switchType sets 2, and goes back to -1 after unInit; isOldType reports true
     * only for 1.
     */
    public int type=-1;
    /**
     * The helper currently in use. After switchType it is the same object as primaryBleHelper, and
     * the code casts it to BleTransferHelperImp wherever it calls into it.
     */
    public BlePipeHelper bleHelper;
    public ConnectPipeListener connectPipeListener;
    public BleTransferHelper primaryBleHelper;
    public BleTransferHelper secondaryBleHelper;
    public int transferType;
    public boolean upgradeRequired;
    public String macAddress;
    /**
     * Set by stopTransfer and settled by completeConnect when error 1009 or 1010 arrives. close
     * drops it, so a later code then settles nothing.
     */
    public Promise<Void> connectPromise;
    public TransferListener transferListener ;
    /**
     * Extra listeners beyond connectPipeListener. Each relayed event goes to connectPipeListener
     * first and then to these in list order.
     */
    public ArrayList<ConnectPipeListener> listeners = new ArrayList<>();
    public ArrayList pendingFiles = new ArrayList<>();
    /**
     * When true, transferListener starts a transfer on the helper as soon as a connection is
     * reported.
     */
    public boolean autoTransferEnabled = false;

    public TransferManager(){
        // Each callback below forwards to connectPipeListener if set, then to every entry of
        // listeners by index. Size is re-read on each pass, so entries added during dispatch are
        // also called.
        transferListener=new TransferListener(){
            @Override
            public final void onDisconnected(){
                Log.d("MainTransferManagerV2", "onDisconnected ");
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                if (listener != null) {
                    listener.onDisconnected();
                }
                int i = 0;
                while (i < TransferManager.this.listeners.size()) {
                    TransferManager.this.listeners.get(i).onDisconnected();
                    i++;
                }
            }

            @Override
            public final void onComplete(){
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                if (listener != null) {
                    listener.onComplete();
                }
                int i = 0;
                while (i < TransferManager.this.listeners.size()) {
                    TransferManager.this.listeners.get(i).onComplete();
                    i++;
                }
            }

            @Override
            public final void onProgress(int percent, long current, long total){
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                if (listener != null) {
                    listener.onProgress(percent, current, total);
                }
                int i = 0;
                while (i < TransferManager.this.listeners.size()) {
                    TransferManager.this.listeners.get(i).onProgress(percent, current, total);
                    i++;
                }
            }

            @Override
            public final void onError(int code){
                SportHelpers.logDebug("onError ", code, "MainTransferManagerV2");
                // 1009 resolves and 1010 rejects the promise from stopTransfer before any listener
                // hears of the error; other codes leave the promise alone.
                if (code == 1009) {
                    TransferManager.completeConnect(TransferManager.this, true);
                } else if (code == 1010) {
                    TransferManager.completeConnect(TransferManager.this, false);
                }
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                if (listener != null) {
                    listener.onError(code);
                }
                int i = 0;
                while (i < TransferManager.this.listeners.size()) {
                    TransferManager.this.listeners.get(i).onError(code);
                    i++;
                }
            }

            @Override
            public final void onTaskUpdate(FamilyAuthHost task) {
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                // Only listeners that also implement TransferListener receive task updates; plain
                // ConnectPipeListener entries are skipped.
                if (listener != null && (listener instanceof TransferListener)) {
                    ((TransferListener) listener).onTaskUpdate(task);
                }
                for (int i = 0; i < TransferManager.this.listeners.size(); i++) {
                    if (TransferManager.this.listeners.get(i) instanceof TransferListener) {
                        ((TransferListener) TransferManager.this.listeners.get(i)).onTaskUpdate(task);
                    }
                }
            }

            @Override
            public final void onConnected(){
                Log.d("MainTransferManagerV2", "onConnected :" + autoTransferEnabled);
                ConnectPipeListener listener = TransferManager.this.connectPipeListener;
                if (listener != null) {
                    listener.onConnected();
                }
                int i = 0;
                while (i < TransferManager.this.listeners.size()) {
                    TransferManager.this.listeners.get(i).onConnected();
                    i++;
                }
                // Auto transfer starts only after all listeners have heard onConnected. It needs
                // bleHelper to be set, since requireNonNull throws otherwise.
                if (TransferManager.this.autoTransferEnabled) {
                    com.health.yanhe.bletransfer.BleTransferHelperImp helper = (com.health.yanhe.bletransfer.BleTransferHelperImp) TransferManager.this.bleHelper;
                    Objects.requireNonNull(helper);
                    Log.d("BleTransferHelperImp", "startTransfer");
                    helper.startTransfer(helper.listener);
                }
            }
        };
    }

    /**
     * Does nothing when no stop is pending. The promise is not cleared here, so a repeated 1009 or
     * 1010 goes to the same promise again.
     */
    public static void completeConnect(TransferManager transferManager, boolean success) {
        if (success) {
            Promise<Void> promise = transferManager.connectPromise;
            if (promise != null) {
                promise.resolve(null);
                return;
            }
            return;
        }
        Promise<Void> promise = transferManager.connectPromise;
        if (promise != null) {
            promise.reject(new RuntimeException("stop fail"));
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * return without synchronizing.
     */
    public static TransferManager getInstance() {
        if (instance == null) {
            synchronized (TransferManager.class) {
                if (instance == null) {
                    instance = new TransferManager();
                }
            }
        }
        return instance;
    }

    /**
     * An upgrade is needed unless the third dot-separated part parses as a number below 180606.
     * For example, '1.2.180501' gives false. '1.2.190101', '1.2', an empty string and '1.2.x' all
     * give true; '1.2.x' fails to parse, and the failure is logged.
     */
    public final void checkProtocolVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            try {
                String[] split = version.split("\\.");
                if (split.length >= 3 && Long.parseLong(split[2]) < 180606) {
                    setUpgradeRequired(false);
                    return;
                }
            } catch (Exception unused) {
                Log.d("MainTransferManagerV2", "解析失败 使用新协议升级 : " + version);
            }
        }
        setUpgradeRequired(true);
    }

    /**
     * Resets for reuse without releasing. It drops the pending promise, the queued files and the
     * main listener, deactivates and clears the Router, and interrupts and forgets its worker
     * thread. It then closes both helpers but keeps their references, unlike unInit.
     */
    public final void close(){
        Log.d("MainTransferManagerV2", "close");
        this.connectPromise=null;
        this.pendingFiles.clear();
        this.connectPipeListener=null;
        Object lock = Router.lock;
        Router router = Router.Holder.instance;
        Objects.requireNonNull(router);
        Log.d("j", "reset");
        router.setActive(false);
        router.clear();
        Thread thread = router.thread;
        if (thread != null) {
            thread.interrupt();
            router.thread = null;
        }
        com.health.yanhe.bletransfer.BleTransferHelperImp bleTransferHelperImp = this.secondaryBleHelper;
        if (bleTransferHelperImp != null) {
            bleTransferHelperImp.close();
        }
        com.health.yanhe.bletransfer.BleTransferHelperImp primaryHelper = this.primaryBleHelper;
        if (primaryHelper != null) {
            primaryHelper.close();
        }
    }

    /**
     * Requires bleHelper to be set, since requireNonNull throws otherwise. If the service has not
     * started, it binds BluetoothLeService and returns. Otherwise, state 1 or 4 starts a connect,
     * state 3 reports onConnected straight to the helper's listener, and any other state does
     * nothing.
     */
    public final void connectPipe(){
        Log.d("MainTransferManagerV2", "connectPipe");
        BlePipeHelper pipeHelper = this.bleHelper;
        com.health.yanhe.bletransfer.BleTransferHelperImp bleTransferHelperImp = (com.health.yanhe.bletransfer.BleTransferHelperImp) pipeHelper;
        Objects.requireNonNull(bleTransferHelperImp);
        Log.d("BleTransferHelperImp", "connectPipe");
        StringBuilder builder = StringUtils.newBuilder(" startTransferService ");
        builder.append(bleTransferHelperImp.serviceStarted);
        builder.append(" mState = ");
        StringUtils.appendAndLog(builder, bleTransferHelperImp.state, "BleTransferHelperImp");
        if (!bleTransferHelperImp.serviceStarted) {
            Intent intent = new Intent(bleTransferHelperImp.context, BluetoothLeService.class);
            // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is not
            // running.
            bleTransferHelperImp.context.bindService(intent, bleTransferHelperImp.serviceConnection, 1);
            return;
        }
        int i = bleTransferHelperImp.state;
        if (i == 1 || i == 4) {
            bleTransferHelperImp.connect();
        } else if (i != 2 && i == 3) {
            ConnectPipeListener listener = bleTransferHelperImp.listener;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    /**
     * Always builds a fresh BleTransferHelper; switchType calls it only when primaryBleHelper is
     * null.
     */
    public final BlePipeHelper createBlePipeHelper(){
        Log.d("MainTransferManagerV2", "createBlePipeHelper:2");
        return new BleTransferHelper();
    }

    /**
     * Can be called more than once: the initialized flag makes receiver registration happen once
     * per helper, while the context, listener and Router links are simply reassigned. With no
     * helper set, only the Router links are made.
     */
    public final void init(){
        Log.d("MainTransferManagerV2", "init");
        Object obj = Router.lock;
        Objects.requireNonNull(Router.Holder.instance);
        BlePipeHelper bleHelper = this.bleHelper;
        if (bleHelper != null) {
            com.health.yanhe.bletransfer.BleTransferHelperImp helperImp = (com.health.yanhe.bletransfer.BleTransferHelperImp) bleHelper;
            Log.d("BleTransferHelperImp", "init");
            Context appCtx = App.context;
            // Stores the application context, not the context passed through App.
            helperImp.context = appCtx.getApplicationContext();
            if (helperImp.initialized) {
                Log.d("BleTransferHelperImp", "is already init");
            } else {
                helperImp.initialized = true;
                BroadcastReceiver broadcastReceiver = helperImp.receiver;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_CONNECTED");
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_DISCONNECTED");
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_DATA_AVAILABLE");
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_WRITE_RESULT");
                intentFilter.addAction("com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_CLOSE");
                LocalBroadcastManager.getInstance(helperImp.context).registerReceiver(broadcastReceiver, intentFilter);
            }
            BlePipeHelper pipeHelper = this.bleHelper;
            Router singleton = Router.Holder.instance;
            ((com.health.yanhe.bletransfer.BleTransferHelperImp) pipeHelper).listener = singleton;
        }
        Router router = Router.Holder.instance;
        router.transferManager = this;
        TransferListener transferCallback = transferListener;
        router.callback = transferCallback;
    }

    /**
     * Reports code 1008 to connectPipeListener and every listener directly, bypassing
     * transferListener, so it never settles connectPromise.
     */
    public final void notifyConnectError() {
        ConnectPipeListener listener = this.connectPipeListener;
        if (listener != null) {
            listener.onError(1008);
        }

        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onError(1008);
        }
    }

    public final void disableAutoTransfer() {
        Log.d("MainTransferManagerV2", "setAutoTransfer:false");
        this.autoTransferEnabled = false;
    }

    /**
     * Stores the flag and copies it into the primary helper's pipe as newProtocol. When no primary
     * helper exists yet, switchType copies it in later.
     */
    public final void setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
        com.health.yanhe.bletransfer.BleTransferHelperImp bleTransferHelperImp = this.primaryBleHelper;
        if (bleTransferHelperImp != null) {
            bleTransferHelperImp.pipe.newProtocol = upgradeRequired;
        }
    }

    public final void setConnectPipeListener(ConnectPipeListener listener) {
        Log.d("MainTransferManagerV2", "setConnectPipeListener :" + listener);
        this.connectPipeListener = listener;
    }

    public final void setMacAddress(String macAddress) {
        Log.d("MainTransferManagerV2", "setMacAddress: " + macAddress);
        this.macAddress = macAddress;
    }

    /**
     * Replaces rather than appends: the Router queue is cleared and then holds only this one task,
     * stamped with the current time if its createTime is still -1. The worker is then notified,
     * and threads waiting on pollLock are woken.
     */
    public final void setTransferFile(FileInfo fileInfo) {
        Log.d("MainTransferManagerV2", "setTransferFile :" + fileInfo);
        this.transferType = fileInfo.fileType;
        Object lock = Router.lock;
        Router router = Router.Holder.instance;
        router.clear();
        FamilyAuthHost task = new FamilyAuthHost();
        task.fileInfo = fileInfo;
        if (task.createTime == -1) {
            task.createTime = System.currentTimeMillis();
        }
        router.queue.add(task);
        router.notifyWorker();
        Object pollLock = Router.pollLock;
        synchronized (pollLock) {
            try {
                pollLock.notifyAll();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Marks the Router active and starts its worker thread only when none exists; the check runs
     * under the Router's lock, so two callers cannot both start one. It then wakes threads waiting
     * on startLock.
     */
    public final void startTransfer(){
        Log.d("MainTransferManagerV2", "startTransfer");
        Object lock = Router.lock;
        Router router= Router.Holder.instance;
        Objects.requireNonNull(router);
        Log.d("j", "startTransfer "+router.queue.size());
        router.setActive(true);
        synchronized (router){
            if(router.thread==null){
                router.thread=new Thread(router.runnable);
                router.thread.start();
            }
        }
        try{
            Object startLock=Router.startLock;
            synchronized (startLock){
                startLock.notifyAll();
            }
        }catch (Exception e){
        }
    }

    /**
     * Without a helper, the returned promise is already resolved. Otherwise the pipe is stopped,
     * listeners get error 1008, and the promise is kept in connectPromise until error 1009
     * resolves it or 1010 rejects it.
     */
    public final Promise<Void> stopTransfer() {
        Object lock = Router.lock;
        Router.Holder.instance.pause();
        Promise<Void> promise = new Promise<>();
        BlePipeHelper pipeHelper = this.bleHelper;
        if (pipeHelper != null) {
            ((com.health.yanhe.bletransfer.BleTransferHelperImp) pipeHelper).pipe.stop();
            notifyConnectError();
            this.connectPromise = promise;
        } else {
            promise.resolve(null);
        }
        return promise;
    }

    /**
     * Always ends with type 2 and a call to init. When switching from another type, the old helper
     * is detached and stopped, and listeners get error 1008 first. The helper is then set to
     * primaryBleHelper, which is created once and then reused.
     */
    public final void switchType() {
        Log.d("MainTransferManagerV2", "switchType:2");
        if (2 != this.type && this.bleHelper != null) {
            ((com.health.yanhe.bletransfer.BleTransferHelperImp) this.bleHelper).listener = null;
            Object lock = Router.lock;
            Router.Holder.instance.pause();
            ((com.health.yanhe.bletransfer.BleTransferHelperImp) this.bleHelper).pipe.stop();
            notifyConnectError();
        }
        if (2 != this.type || this.bleHelper == null) {
            boolean needCreate = true;
            Log.d("MainTransferManagerV2", "needCreateBleHelperType 2");
            if (this.primaryBleHelper == null) {
                Log.d("MainTransferManagerV2", "needCreateBleHelperType mBleTransferHelper == null");
            } else {
                needCreate = false;
            }
            if (needCreate) {
                this.primaryBleHelper = (BleTransferHelper) createBlePipeHelper();
            }
            this.bleHelper = this.primaryBleHelper;
            // Re-applies the stored flag so the helper's pipe gets the current newProtocol value.
            setUpgradeRequired(this.upgradeRequired);
        }
        this.type = 2;
        init();
    }

    /**
     * Full teardown: resets type to -1, interrupts the worker thread, and calls unInit on
     * bleHelper and both named helpers before clearing them, so switchType must run again before
     * further use.
     */
    public final void unInit() {
        Log.d("MainTransferManagerV2", "unInit");
        this.type = -1;
        Object lock = Router.lock;
        Router router = Router.Holder.instance;
        Thread thread = router.thread;
        if (thread != null) {
            thread.interrupt();
            router.thread = null;
        }
        BlePipeHelper pipeHelper = this.bleHelper;
        if (pipeHelper != null) {
            ((com.health.yanhe.bletransfer.BleTransferHelperImp) pipeHelper).unInit();
            this.bleHelper = null;
        }
        com.health.yanhe.bletransfer.BleTransferHelperImp bleTransferHelperImp = this.primaryBleHelper;
        if (bleTransferHelperImp != null) {
            bleTransferHelperImp.unInit();
            this.primaryBleHelper = null;
        }
        com.health.yanhe.bletransfer.BleTransferHelperImp secondaryHelper = this.secondaryBleHelper;
        if (secondaryHelper != null) {
            secondaryHelper.unInit();
            this.secondaryBleHelper = null;
        }
    }

    /**
     * True only when type is 1; switchType sets 2 and unInit sets -1.
     */
    public final boolean isOldType() {
        return this.type == 1;
    }
}
