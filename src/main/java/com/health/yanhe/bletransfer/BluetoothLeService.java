/*
 * Keeps one BLE GATT link to a device given by MAC and reports each stage through local broadcasts
 * to receivers in the same process. connect opens the link. Once connected, the callback
 * broadcasts ACTION_GATT_CONNECTED and starts service discovery. Readiness is broadcast as
 * ACTION_GATT_SERVICES_DISCOVERED after the write characteristic is found and a notification
 * subscription, if one is possible, has been written. After that, write sends one frame per call,
 * with its outcome returned as ACTION_WRITE_RESULT, and notifications from the device arrive as
 * ACTION_DATA_AVAILABLE. The gatt field is the shared state: close clears it before tearing the
 * old link down.
 */
package com.health.yanhe.bletransfer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.UUID;

import command.DeviceCommandSender;

/**
 * The file pipe's GATT link to the watch: connects to a MAC, writes frames to the watch's write characteristic one at
 * a time, and tells the bound helper what happens through local broadcasts (the ACTION_* names below).
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";
    /**
     * Every action name is this prefix plus its own name, so receivers must match the full string.
     */
    private static final String PREFIX = "com.tencent.tws.gdevicemanager.bluetooth.le.";
    public static final String ACTION_GATT_CONNECTED = PREFIX + "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = PREFIX + "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = PREFIX + "ACTION_DATA_AVAILABLE";
    public static final String ACTION_WRITE_RESULT = PREFIX + "ACTION_WRITE_RESULT";
    public static final String ACTION_GATT_CLOSE = PREFIX + "ACTION_GATT_CLOSE";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_DATA = "data";
    /**
     * The standard Client Characteristic Configuration descriptor; writing it is what makes the
     * device itself send notifications or indications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Lets a component bound in the same process call connect, write and close directly on the
     * service.
     */
    public final class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * The current link, or null when there is none; connect replaces it and close clears it.
     */
    private BluetoothGatt gatt;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // A callback from a link that was already replaced or closed is dropped, so a late
            // disconnect of an old link cannot close the new one.
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                // write cannot find the characteristic until discovery finishes; the result
                // arrives in onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // close runs first, so ACTION_GATT_CLOSE is sent before ACTION_GATT_DISCONNECTED
                // and gatt is already null when receivers react.
                close();
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Without the watch service or its write characteristic the link is dropped; the
            // disconnect callback that follows then closes it.
            if (status == BluetoothGatt.GATT_SUCCESS && writeCharacteristic(g) != null) {
                // If a descriptor write was started, readiness is reported later from
                // onDescriptorWrite; otherwise (no notifying characteristic, or the write could
                // not start) it is reported at once.
                if (!enableNotifications(g)) {
                    broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
                }
            } else {
                Log.d(TAG, "no watch service, status " + status);
                g.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor write that completes on the current link counts as readiness,
            // whatever its status.
            if (g == gatt) {
                broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The status extra carries the GATT status of the finished write, e.g.
            // BluetoothGatt.GATT_SUCCESS (0) when the device accepted it.
            broadcast(new Intent(ACTION_WRITE_RESULT).putExtra(EXTRA_STATUS, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, characteristic.getValue()));
        }
    };

    /**
     * Returns null when either the service or the characteristic is missing; both discovery and
     * write treat that as not ready.
     */
    private static BluetoothGattCharacteristic writeCharacteristic(BluetoothGatt g) {
        BluetoothGattService service = g.getService(DeviceCommandSender.INSTANCE.getSERVICE_UUID());
        return service == null ? null : service.getCharacteristic(DeviceCommandSender.INSTANCE.getWRITE_UUID());
    }

    /**
     * Subscribes to the first characteristic that notifies or indicates and has a configuration
     * descriptor, then stops. It returns true only when that descriptor write was started.
     */
    private static boolean enableNotifications(BluetoothGatt g) {
        BluetoothGattService service = g.getService(DeviceCommandSender.INSTANCE.getSERVICE_UUID());
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            int props = c.getProperties();
            // A characteristic with both properties gets notifications, e.g. NOTIFY|INDICATE
            // selects ENABLE_NOTIFICATION_VALUE.
            boolean notify = (props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
            if (!notify && (props & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
                continue;
            }
            BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG_UUID);
            // setCharacteristicNotification only turns on delivery on the phone side; the
            // descriptor write is what tells the device to send.
            if (g.setCharacteristicNotification(c, true) && d != null) {
                d.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                return g.writeDescriptor(d);
            }
        }
        return false;
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean connect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Rejects a missing adapter, a null MAC or an address that checkBluetoothAddress refuses,
        // before anything is torn down.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        // Any previous link is torn down first, which also broadcasts ACTION_GATT_CLOSE if one
        // existed.
        close();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // autoConnect false makes a direct attempt, and TRANSPORT_LE forces LE on dual-mode
        // devices. The outcome arrives in the callback.
        gatt = device.connectGatt(this, false, callback, BluetoothDevice.TRANSPORT_LE);
        return gatt != null;
    }

    /** Writes one frame; the result arrives as ACTION_WRITE_RESULT. */
    public boolean write(byte[] frame) {
        // Returns false while there is no link or before discovery has found the characteristic.
        BluetoothGattCharacteristic characteristic = gatt == null ? null : writeCharacteristic(gatt);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(frame);
        // A default write asks the device for a response; onCharacteristicWrite reports that
        // response as ACTION_WRITE_RESULT.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return gatt.writeCharacteristic(characteristic);
    }

    public void close() {
        // gatt is cleared before disconnect, so callbacks from the old link fail the g == gatt
        // check and do not re-enter close.
        BluetoothGatt old = gatt;
        gatt = null;
        if (old != null) {
            old.disconnect();
            old.close();
            broadcast(new Intent(ACTION_GATT_CLOSE));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding ends the link, so it does not outlive the component that used it.
        close();
        return super.onUnbind(intent);
    }
}
