/*
 * Handles a tap on a scanned device row. It records the chosen device on the ConnectActivity,
 * reads a bound user id from the scan record, and then connects, asks to pair, or shows a tip
 * dialog. The adapter's listener is a CallbackDispatcher whose first value is the activity and
 * whose second is a stored device id string. Every connect path stops scanning, sets
 * needBindWatch, connects and then shows the connecting dialog.
 */
package ui;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.health.yanhe.App;
import app.zalranix.DeviceInfoProvider;
import connect.ConnectHelper;
import device.DeviceManager;
import app.dispatch.CallbackDispatcher;
import logging.Logger2;
import params.BleParams;
import scan.ScanRecordData;
import util2.SharedPrefs;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.adapter.DevicesAdapter;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.user.UserHelper;
import com.dornemex.yanheble.ble.compat.BleCompat;

/**
 * Device click listener for {@link DevicesAdapter}, will connect device when it clicked.
 */
public final class DeviceClickListener implements View.OnClickListener {

    public final DevicesAdapter adapter;
    public final int position;

    public DeviceClickListener(DevicesAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // first must be a ConnectActivity and second a String, or these casts throw
        // ClassCastException.
        CallbackDispatcher listengers = (CallbackDispatcher) adapter.listener;
        ConnectActivity activity = (ConnectActivity) listengers.first;
        String deviceId = (String) listengers.second;

        activity.selectedDevice = activity.devices.get(position);
        Logger2.log("yhe_ConnectActivity", "device =" + activity.selectedDevice.getName());

        // A device advertised without a name falls back to the name recorded for its MAC address
        // in macNameMap.
        String realDeviceId = activity.selectedDevice.getName();
        if (TextUtils.isEmpty(realDeviceId)) {
            realDeviceId = activity.macNameMap.get(activity.selectedDevice.getAddress());
        }
        int userId = -1;

        BleCompat bleCompat = BleCompat.INSTANCE;
        String watchUserId = String.valueOf(DeviceInfoProvider.instance.getUserId());
        ScanRecordData record = ScanRecordData.parse(activity.selectedDevice.getScanRecord());
        SparseArray<byte[]> scanRecord = record.manufacturerData;
        if (scanRecord != null) {
            byte[] bindinfo = scanRecord.get(ScanRecordData.MANUFACTURE_ID);
            // At least four bytes are read. For example, bytes 00 00 01 02 give 1×2^8 + 2 = 258.
            // The sum is computed in double, so a first byte of 0x80 or more gives a value above
            // Integer.MAX_VALUE, and the cast clamps it to Integer.MAX_VALUE.
            if (bindinfo != null) {
                // big-endian user id in the first four bytes
                userId = (int) ((bindinfo[0] & 0xff) * Math.pow(2, 24)
                        + (bindinfo[1] & 0xff) * Math.pow(2, 16)
                        + (bindinfo[2] & 0xff) * Math.pow(2, 8)
                        + (bindinfo[3] & 0xff));
                Logger2.d("yhe_ConnectActivity", "binding watch userId =" + userId);
            }
        }
        // Reset before branching. Only the branch for an unbound watch (user id 0) whose name
        // matches the stored watch id sets it back to true.
        activity.needBindWatch = false;
        // With no stored device id, a nonzero MANUFACTURE_ID always shows the pair dialog.
        // Otherwise a user id equal to the current user connects, 0 asks to pair, and any other
        // id, including -1, reports the watch as bound elsewhere.
        if (TextUtils.isEmpty(deviceId)) {
            if (ScanRecordData.MANUFACTURE_ID != 0) {
                activity.showPairDialog(realDeviceId);
            } else {
                if (watchUserId.equals(String.valueOf(userId))) {
                    activity.stopScan();
                    activity.needBindWatch = false;
                    ConnectHelper.connect(activity.getApplicationContext(), activity.selectedDevice);
                    activity.showConnectingDialogForce();
                } else if (userId == 0) {
                    activity.showPairDialog(realDeviceId);
                } else {
                    activity.showTipDialog(R.string.watch_have_binded_alert);
                }
            }
        } else {
            UserHelper bean = UserHelper.INSTANCE;
            String watchId = UserHelper.watchId;
            Logger2.log("yhe_ConnectActivity", "watchid =" + watchId);
            Logger2.log("yhe_ConnectActivity", "bindingid =" + realDeviceId);
            if (TextUtils.isEmpty(watchId)) {
                activity.showTipDialog(R.string.has_been_binded);
                return;
            }

            // This is a substring match: the scanned name only has to contain watchId.
            if (realDeviceId.contains(watchId)) {
                String mAddress = (String) SharedPrefs.get(AppHolder.appContext, "watchDevice_address");
                if (ScanRecordData.MANUFACTURE_ID != 0) {
                    activity.stopScan();
                    activity.needBindWatch = false;
                    ConnectHelper.connect(activity.getApplicationContext(), activity.selectedDevice);
                    activity.showConnectingDialogForce();
                } else {
                    if (userId == 0) {
                        // A MAC that differs from the saved one replaces the saved address and
                        // clears all DeviceManager state before connecting.
                        if (!mAddress.equals(activity.selectedDevice.getAddress())) {
                            SharedPrefs.put(AppHolder.appContext, "watchDevice_address", activity.selectedDevice.getAddress());
                            BleParams bleParams = DeviceManager.Companion;
                            DeviceManager.Holder.INSTANCE.clearAll();
                        }

                        activity.stopScan();
                        activity.needBindWatch = true;
                        ConnectHelper.connect(activity.getApplicationContext(), activity.selectedDevice);
                        activity.showConnectingDialogForce();
                    } else {
                        if (watchUserId.equals(String.valueOf(userId))) {
                            activity.stopScan();
                            activity.needBindWatch = false;
                            ConnectHelper.connect(activity.getApplicationContext(), activity.selectedDevice);
                            activity.showConnectingDialogForce();
                        } else {
                            activity.showTipDialog(R.string.watch_have_binded_alert);
                        }
                    }
                }

            } else {
                activity.showTipDialog(R.string.has_been_binded);
            }
        }
    }
}
