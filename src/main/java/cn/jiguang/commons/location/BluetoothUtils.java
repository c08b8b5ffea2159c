/*
 * Runs one Bluetooth discovery pass and reports the collected device summary through a callback.
 * The singleton keeps a BluetoothManager taken from the context at construction, a profile
 * manager, a device manager built on that profile manager, and a scanner. startScan drives them in
 * a fixed order: prerequisite checks, a profile proxy request, reset, bonded devices, a scan and a
 * wait of up to 30 s, then feeding in results and building BleInfo. cleanup runs in finally to
 * stop the scan, close the proxies and clear profileInitialized, so the next call requests the
 * proxies again.
 */
package cn.jiguang.commons.location;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import app.util.SportHelpers;
import cn.jiguang.commons.bean.BleInfo;
import cn.jiguang.commons.bluetooth.BleInfoCallback;
import cn.jiguang.commons.bluetooth.BluetoothDeviceManager;
import cn.jiguang.commons.bluetooth.BluetoothProfileManager;
import cn.jiguang.commons.bluetooth.BluetoothScanner;
import cn.jiguang.commons.log.Logger2;

public class BluetoothUtils {

    private static final String TAG = "BluetoothUtils";

    // 核心组件
    private final BluetoothManager bluetoothManager;
    /**
     * Owns the profile proxies: requestProxies opens them and closeProxies releases them.
     */
    private final BluetoothProfileManager profileManager;
    /**
     * Collects bonded devices and scan results into BleInfo; it shares profileManager with this
     * class.
     */
    private final BluetoothDeviceManager profileHelper;
    /**
     * Starts, waits on and stops discovery, and holds its results.
     */
    private final BluetoothScanner scanner;

    /**
     * Set after requestProxies returns and cleared by cleanup only when an adapter is available.
     */
    private volatile boolean profileInitialized = false;

    /**
     * The context is read once; if it is null, bluetoothManager stays null, every getAdapter call
     * returns null and checkPrerequisites always fails.
     */
    private BluetoothUtils() {
        Context context = ContextHolder.getContext();
        this.bluetoothManager = context != null ?
                (BluetoothManager) context.getSystemService("bluetooth") : null;

        this.profileManager = new BluetoothProfileManager();
        this.profileHelper = new BluetoothDeviceManager(profileManager);
        this.scanner = new BluetoothScanner();
    }

    /**
     * INSTANCE is built during this holder's class initialization on the first getInstance call,
     * which the JVM performs once.
     */
    public abstract static class SingletonHolder {
        private static final BluetoothUtils INSTANCE = new BluetoothUtils();

        public static BluetoothUtils getInstance() {
            return INSTANCE;
        }
    }

    public static BluetoothUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each path ends in exactly one callback when callback is non-null, except that an exception
     * from onSuccess is caught below and onFailure is then called as well. The message passed on
     * an exception may be null.
     */
    public void startScan(final BleInfoCallback callback) {
        Logger2.debug(TAG, "============= START BLUETOOTH SCAN =============");

        if (!checkPrerequisites()) {
            Logger2.debug(TAG, "prerequisites check failed");
            if (callback != null) {
                callback.onFailure("prerequisites check failed");
            }
            return;
        }

        try {
            // The adapter is looked up again after the checks; a null here is still reported as a
            // failure.
            BluetoothAdapter adapter = getAdapter();
            if (adapter == null) {
                Logger2.warn(TAG, "bluetooth adapter is null");
                if (callback != null) {
                    callback.onFailure("bluetooth adapter is null");
                }
                return;
            }

            // 初始化蓝牙配置文件
            initProfiles(adapter);

            // 重置状态
            profileHelper.reset();

            // 处理已配对设备
            profileHelper.processBondedDevices(adapter);

            // The same 30000 ms bound goes to both startScan and awaitScan.
            boolean scanStarted = scanner.startScan(adapter, 30000L);
            if (scanStarted) {
                boolean complete = scanner.awaitScan(30000L);
                // A timeout is only logged, and whatever results were gathered are still processed
                // and reported as success.
                if (!complete) {
                    Logger2.warn(TAG, "scan timeout");
                }

                for (Object bleDeviceExtra : scanner.getResults()) {
                    profileHelper.processResult(bleDeviceExtra);
                }

                BleInfo bleInfo = profileHelper.getBleInfo(adapter);

                Logger2.debug(TAG, profileHelper.getStatistics());

                if (callback != null) {
                    callback.onSuccess(bleInfo);
                }
            } else {
                Logger2.warn(TAG, "start scan failed");
                if (callback != null) {
                    callback.onFailure("start scan failed");
                }
            }

        } catch (Exception e) {
            Logger2.warn(TAG, "scan task failed: " + e.getMessage());
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
        } finally {
            cleanup();
        }
    }

    /**
     * Runs after every startScan, including failed ones. With no adapter, the proxies are not
     * closed and profileInitialized keeps its value.
     */
    private void cleanup() {
        try {
            // 清理扫描器
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null) {
                scanner.stopScan(adapter);
                // 关闭蓝牙配置文件代理
                profileManager.closeProxies(adapter);
                profileInitialized = false;
            }

            Logger2.debug(TAG, "all resources cleaned up");
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, new StringBuilder("cleanup failed: "), TAG);
        }
    }

    /**
     * profileInitialized is set only when requestProxies returns without throwing; on an exception
     * it stays false and the scan continues without proxies.
     */
    private void initProfiles(BluetoothAdapter adapter) {
        if (profileInitialized) return;

        try {
            Context context = ContextHolder.getContext();

            if (adapter != null && context != null) {
                // 请求配置文件代理
                profileManager.requestProxies(context, adapter);

                profileInitialized = true;
                Logger2.debug(TAG, "profile manager initialized");
            }
        } catch (SecurityException se) {
            Logger2.warn(TAG, "init profile failed:perm:" + se.getMessage());
        } catch (Exception e) {
            Logger2.warn(TAG, "init profile failed:" + e.getMessage());
        }
    }

    private boolean isBleSupported() {
        Context context = ContextHolder.getContext();
        if (context == null) return false;
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Checks run in order: BLE feature, adapter, enabled state, permissions. The first failure is
     * logged and ends the check.
     */
    private boolean checkPrerequisites() {
        if (!isBleSupported()) {
            Logger2.warn(TAG, "device does not support BLE");
            return false;
        }

        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            Logger2.warn(TAG, "bluetooth adapter is null");
            return false;
        }

        if (!adapter.isEnabled()) {
            Logger2.warn(TAG, "bluetooth is not enabled");
            return false;
        }

        if (!PermissionUtils.hasBluetoothPermissions()) {
            Logger2.warn(TAG, "bluetooth permissions not granted");
            return false;
        }

        return true;
    }

    /**
     * Null whenever the manager could not be obtained at construction.
     */
    private BluetoothAdapter getAdapter() {
        return bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

}
