/*
 * Runs when the first command queued after a link comes up completes. It picks the first entry in
 * BleUuids.serviceUuids that the connected peripheral exposes and copies that entry's service and
 * characteristic UUIDs into the shared BleUuids fields. It then asks for a larger MTU and
 * schedules three follow-up runnables on the connection's main-looper handler. The delays set
 * their order: the device-type write at 100 ms, the connected notification at 200 ms and the
 * priority request at 5000 ms.
 */
package ble.gatt;

import android.bluetooth.BluetoothGattService;

import bleconfig.BleUuids;

import java.util.UUID;

import logging.Logger2;

import tasks.TaskCallback;

public final class DiscoveryTask implements TaskCallback<Void> {
    public final GattConnection connection;

    @Override
    public final void onComplete() {
        // Stays 0 when no listed service is found, so the first UUID set is the fallback.
        int defaultUUIDSet = 0;
        int i;
        for (i = 0; i < BleUuids.serviceUuids.length; i++) {
            UUID serviceUUID = BleUuids.serviceUuids[i];
            // With no gatt object every lookup yields null, and the loop ends without a match,
            // leaving index 0.
            BluetoothGattService service = connection.gatt != null ? connection.gatt.getService
                    (serviceUUID) : null;
            boolean suportsuuid = service != null ? true : false;
            if (suportsuuid) {
                Logger2.log("UUIDStorage", "get uuid index " + i);
                defaultUUIDSet = i;
                break;
            }
        }

        if (defaultUUIDSet >= 0 && defaultUUIDSet < BleUuids.serviceUuids.length) {
            if (defaultUUIDSet == 0) {
                BleUuids.mtuSize = 20;
            } else {
                BleUuids.mtuSize = 256;
            }
            BleUuids.mtuSize = 20;

            // All four arrays are read at the same index, so each must be at least as long as
            // serviceUuids and kept in the same order. Example: a match at i = 1 takes element 1
            // of every array.
            BleUuids.serviceUuid = BleUuids.serviceUuids[defaultUUIDSet];
            BleUuids.firstCharacteristicUuid = BleUuids.firstCharacteristicUuids[defaultUUIDSet];
            BleUuids.secondCharacteristicUuid = BleUuids.secondCharacteristicUuids[defaultUUIDSet];
            BleUuids.thirdCharacteristicUuid = BleUuids.thirdCharacteristicUuids[defaultUUIDSet];
        } else {
            Logger2.log("UUIDStorage", "invalid uuid index");
        }

        // Unlike the lookups above, this dereferences gatt directly, so gatt must still be set
        // when this runs. The result only says whether the request was sent; the granted size
        // arrives later through onMtuChanged.
        boolean mtuRequested = connection.gatt.requestMtu(256);
        if (GattConnection.logEnabled) {
            if (!mtuRequested) {
                Logger2.log("GattConnection","Failed to requestMtu");
            } else {
                Logger2.log("GattConnection","Succeed to requestMtu");
            }
        }

        Logger2.d("GattConnection","discoverServices over=" + connection.device.getName());
        // Each task reaches the connection through this object. This handler is the one
        // GattConnection clears on disconnect, so tasks still pending when the link closes never
        // run.
        connection.handler.postDelayed(new WriteDeviceTypeTask(this), 100);
        Logger2.d("GattConnection","discoverServices over");
        connection.handler.postDelayed(new NotifyConnectedTask(this), 200);
        connection.handler.postDelayed(new RequestPriorityTask(this), 5000);
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    public DiscoveryTask(GattConnection connection) {
        this.connection = connection;
    }
}
