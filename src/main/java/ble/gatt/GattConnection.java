/*
 * Owns one Bluetooth LE link to a device and runs GATT operations over it one at a time.
 * connectRunnable opens the link under a 30-second watchdog. Each platform callback is re-posted
 * to a main-looper handler, which updates the connection attempt state, fans the event out to the
 * session's GattListener list and advances the command queue. runCommand starts or queues a
 * command, and each success callback calls runNextCommand. A 30-second command timeout or any
 * disconnect fails the current and queued commands. disconnect releases the gatt object and drops
 * the handler, after which no posted work runs.
 */
package ble.gatt;

import bleconfig.BleUuids;

import app.callbacks3.ResultKt;

import com.pacewear.blecore.R;
import com.pacewear.blecore.gatt.GattConnectionAttempt;

import devicemanager.DeviceManager;

import eventbus.EventBus;

import events.ByteEvent;
import events.CharacteristicChangedEvent;
import events.StatusEvent;

import logging.Logger2;

import utils.AlarmNavigation;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.UUID;

@SuppressLint({"NewApi"})
public final class GattConnection {
    // Read by DiscoveryTask to decide whether to log the MTU request result.
    public static Boolean logEnabled = true;
    public final Context context;
    public final BluetoothDevice device;
    public final DeviceOwner owner;
    public PhaseListener phaseListener;
    public BluetoothGatt gatt;
    // Shared by both timeouts and every re-posted callback. disconnect sets it to null, so each
    // user checks for null first.
    public Handler handler = new Handler(Looper.getMainLooper());
    public GattConnectionAttempt connectionAttempt;
    // Commands waiting behind currentCommand. Every access in runCommand, runNextCommand and
    // disconnect holds this queue's monitor.
    public final ArrayDeque<GattCommand> commandQueue = new ArrayDeque<>();
    // When set, the next successful command closes the link instead of starting the next one, and
    // runCommand rejects new commands.
    public boolean forceDisconnect = false;
    public boolean verbose = true;
    // The single command in flight; null means the next runCommand starts at once instead of
    // queuing.
    public GattCommand currentCommand = null;

    // Fires 30 s after startCommandTimeout unless a success path cancels it. It closes with reason
    // 2 even when no command is current.
    public final Runnable timeoutRunnable = new Runnable() {
        public final void run() {
            Logger2.d("GattConnection", "Timed out!");
            if (currentCommand != null) {
                currentCommand.onFailure(new RuntimeException("Timeout"));
                currentCommand = null;
                if (verbose) {
                    Logger2.d("GattConnection", "excute commond error, disconnect");
                }
            }
            disconnect(2);
        }
    };

    // Armed by connectRunnable; fires when no connection state change arrives within 30 s, then
    // closes with reason 3.
    public final Runnable connectTimeoutRunnable = new Runnable() {
        public final void run() {
            Logger2.d("GattConnection", "Connection too long, terminate and "
                    + "retry the whole connection if need, ConnectingTimeoutTimes = 10");
            // Any attempt other than CONNECTING_ACTIVE, IDLE included, is recorded as a passive
            // timeout.
            if (connectionAttempt == GattConnectionAttempt.CONNECTING_ACTIVE) {
                setConnectionAttempt(GattConnectionAttempt.CONNECTING_ACTIVE_TIMED_OUT_FORCED);
            } else {
                setConnectionAttempt(GattConnectionAttempt.CONNECTING_PASSIVE_TIMED_OUT);
            }
            disconnect(3);
        }
    };

    public Runnable connectRunnable = new Runnable() {
        public final void run() {
            Logger2.d("GattConnection", "delay 200ms to do gattConnect");
            // With the adapter off, nothing is attempted and no watchdog is armed.
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Logger2.d("GattConnection", "start real gattconnect" + ":" + "Connecting to " +
                        (device != null ? device.getAddress() : "null"));
                setConnectionAttempt(GattConnectionAttempt.CONNECTING_ACTIVE);
                Logger2.d("GattConnection", "startConnectGattTimeout, timeoutTime: " +
                        30000 + ", mHandler = " + handler);
                if (handler != null) {
                    // Removing first keeps only one pending watchdog if this runnable runs more
                    // than once.
                    handler.removeCallbacks(connectTimeoutRunnable);
                    handler.postDelayed(connectTimeoutRunnable, 30000);
                }

                if (device != null) {
                    // autoConnect false requests a direct connection, and TRANSPORT_LE forces the
                    // LE transport; gattCallback handles every event on this link.
                    gatt = device.connectGatt(context, false,
                            gattCallback, BluetoothDevice.TRANSPORT_LE);
                }

            } else {
                Logger2.log("GattConnection", "Bluetooth is not enabled, just wait for it to be enabled!");
            }
        }
    };

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            Logger2.d("GattConnection", "onConnectionStateChange:status "
                    + status + ", newState = " + newState);
            // Any state change counts as an answer, so the watchdog is cancelled whatever newState
            // is.
            stopConnectTimeout();
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {
                    // 2 is BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED.
                    if (newState == 2) {
                        if (connectionAttempt == GattConnectionAttempt.CONNECTING_ACTIVE) {
                            setConnectionAttempt(GattConnectionAttempt.CONNECTING_ACTIVE_SUCCESS);
                        } else if (connectionAttempt == GattConnectionAttempt.CONNECTING_PASSIVE) {
                            setConnectionAttempt(GattConnectionAttempt.CONNECTING_PASSIVE_SUCCESS);
                        } else {
                            setConnectionAttempt(GattConnectionAttempt.IDLE);
                            Logger2.d("GattConnection",
                                    "Weird connectionPhaseState, should not happen: "
                                            + connectionAttempt);
                        }

                        Logger2.d("GattConnection", "STATE_CONNECTED, and gattstatus = " + status);
                        StringBuilder sb1 = new StringBuilder();
                        sb1.append("discoverServices start=");
                        sb1.append(Build.MODEL);
                        Logger2.d("GattConnection", sb1.toString());
                        // The cache refresh runs before the first command is scheduled.
                        // RunCommandTask arrives 500 ms later through messages.EventBus and
                        // submits a DiscoveryTask.
                        refreshGattCache();
                        messages.EventBus.postDelayed(new RunCommandTask(GattConnection.this), 500);
                    } else if (newState == 0) {
                        Logger2.d("GattConnection", "STATE_DISCONNECTED, and gattstatus = " + status);

                        if (status != 0) {
                            Logger2.d("GattConnection", "Disconnected with an error code. (Don't) Remove bond here.");
                        }

                        // Cancelled first so the command timeout cannot fire against a link that
                        // is already being torn down.
                        cancelCommandTimeout();
                        if (GattConnection.this.gatt != null) {
                            // A drop while still marked CONNECTING_ACTIVE is recorded as an active
                            // timeout before disconnect(0) fails the commands and notifies the
                            // owner.
                            if (connectionAttempt == GattConnectionAttempt.CONNECTING_ACTIVE) {
                                setConnectionAttempt(GattConnectionAttempt.
                                        CONNECTING_ACTIVE_TIMED_OUT);
                            }
                        }
                        disconnect(0);
                    } else {
                        Logger2.log("GattConnection","Unknown connection state!");
                    }

                    // Runs after the handling above, so on a disconnect the listeners see an
                    // already failed queue and a null gatt. owner must be a
                    // DeviceSession.DeviceSessionDelegate.
                    for (GattListener delegate :
                            ((DeviceSession.DeviceSessionDelegate)owner).session.listeners) {
                        delegate.onConnectionStateChanged(newState, status);
                    }


                }
            });
        }

        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {

            Logger2.d("GattConnection", "onMtuChanged new mtu: " + mtu + ", status " + status);

            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {

                    DeviceOwner owner2 = owner;
                    if (owner2 != null) {
                        int mtu2 = mtu;
                        int status2 = status;

                        // Only a status of 0 (GATT_SUCCESS) overwrites the session MTU; listeners
                        // still hear about failed negotiations.
                        if (status2 == 0) {
                            ((DeviceSession.DeviceSessionDelegate) owner2).session.mtu = mtu2;
                        }

                        for (GattListener delegate :
                                ((DeviceSession.DeviceSessionDelegate)owner2).session.listeners) {
                            delegate.onMtuChanged(mtu2, status2);
                        }
                    }
                }
            });
            super.onMtuChanged(gatt, mtu, status);
        }

        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            Logger2.d("GattConnection", "onServicesDiscovered:status = " + status);
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {
                    // Only a status of 0 advances the queue. On any other status the current
                    // command stays in place until its 30 s timeout closes the link.
                    for (BluetoothGattService service : gatt.getServices()) {
                        Logger2.d("GattConnection", service.getUuid().toString());
                    }
                    Logger2.d("GattConnection", "mExecutingCommand = " + currentCommand);
                    if (currentCommand != null) {
                        if (status == 0) {
                            currentCommand.onServicesDiscovered();
                            runNextCommand();
                        }
                    }
                }
            });
        }

        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (characteristic != null) {
                Logger2.d("GattConnection", "onCharacteristicRead:" +
                        "mProperties " + characteristic.getProperties() +
                        ",value = " + characteristic.getValue() + ", status " + status);
            }

            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {
                    // Gets a clone, or an empty array when there is no value, so value.length
                    // below never sees null.
                    byte[] value = getCharacteristicValue(GattConnection.this, characteristic);
                    if (currentCommand != null) {
                        if (verbose) {
                            Logger2.d("GattConnection", "Characteristic read (status = "
                                    + status + "), " + value.length + ", " + AlarmNavigation.toHexString(value));
                        }

                        if (status == 0) {
                            // The boolean result is ignored; any successful read advances the
                            // queue.
                            currentCommand.onCharacteristicRead(value);
                            runNextCommand();
                        }
                    }
                }
            });
        }

        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {

            if (characteristic != null) {
                Logger2.d("GattConnection", "onCharacteristicWrite:" +
                        "mProperties " + characteristic.getProperties() +
                        ",value = " + characteristic.getValue() + ", status " + status);
            }

            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {
                    if (currentCommand != null) {
                        if (verbose) {
                            Logger2.d("GattConnection", "Characteristic written (status = " + status + ")");
                        }

                        if (status == 0) {
                            currentCommand.onCharacteristicWritten();
                            runNextCommand();
                        }
                    }
                }
            });
        }

        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (characteristic != null) {

                Logger2.d("GattConnection", "onCharacteristicChanged:" +
                        "mProperties " + characteristic.getProperties() +
                        ",value = " + AlarmNavigation.toHexString(characteristic.getValue()));

                // Values from dataUuid are posted before the prefix checks below, so such a value
                // can also match one of them.
                if (BleUuids.dataUuid.equals(characteristic.getUuid())) {
                    EventBus.getDefault().post(
                            new CharacteristicChangedEvent(characteristic.getValue()));
                }


                // A value starting with 0x81 is matched on its second byte. A match posts its
                // event or notification and returns, so the session listeners never see it.
                // Example: 81 59 07 posts StatusEvent(0, 7).
                if (characteristic.getValue() != null && characteristic.getValue().length > 0) {
                    byte[] rawData = characteristic.getValue();
                    // Masking with 0xFF compares the unsigned value; without it the byte 0x81
                    // reads as -127.
                    if ((rawData[0] & 0xFF) == 0x81) {
                        if (rawData[1] == 0x54) {
                            EventBus.getDefault().post(
                                    new ByteEvent(rawData[2]));
                            return;
                        } else if (rawData[1] == 0x06) {
                            messages.EventBus.notifyEvent(R.id.time_sync_finish);
                            EventBus.getDefault().post(
                                    new ResultKt());
                            return;
                        } else if (rawData[1] == 0x21) {
                            messages.EventBus.notifyEvent(R.id.profile_sync_finish);
                            return;
                        } else if (rawData[1] == 0x59) {
                            EventBus.getDefault().post(
                                    new StatusEvent((byte) 0, rawData[2]));
                            return;
                        } else if (rawData[1] == 0x5A) {
                            EventBus.getDefault().post(
                                    new StatusEvent((byte) 1, rawData[2]));
                            return;
                        }
                    }
                }

                if (handler == null) {
                    return;
                }

                // Values not consumed above reach the session listeners on the handler thread as a
                // copy, but only while gatt is still set.
                handler.post(new Runnable() {
                    public final void run() {
                        characteristic.getService().getUuid();
                        UUID characteristicUuid = characteristic.getUuid();
                        byte[] value = getCharacteristicValue(GattConnection.this, characteristic);
                        if (GattConnection.this.gatt != null) {
                            if (verbose) {
                                Logger2.d("GattConnection", "Characteristic changed: " + characteristicUuid);
                            }

                            Logger2.log("GattDevice", "onCharacteristicChanged " + AlarmNavigation.toHexString(value));
                            for (GattListener listener :
                                    ((DeviceSession.DeviceSessionDelegate)owner).session.listeners) {
                                listener.onCharacteristicChanged(characteristicUuid, value);
                            }
                        }
                    }
                });


            }
        }

        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            if (descriptor != null) {
                Logger2.d("GattConnection", "onDescriptorWrite:value "
                        + (descriptor.getValue()) + ", status = " + status);
            }

            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public final void run() {
                    if (currentCommand != null) {
                        if (verbose) {
                            Logger2.d("GattConnection", "Descriptor written (status = " + status + ")");
                        }

                        // As with writes, a failed status leaves the command to its timeout.
                        if (status == 0) {
                            currentCommand.onDescriptorWritten();
                            runNextCommand();
                        }
                    }
                }
            });
        }
    };


    public GattConnection(Context context, BluetoothDevice device, DeviceOwner owner) {
        this.context = context;
        this.device = device;
        this.owner = owner;
        this.setConnectionAttempt(GattConnectionAttempt.IDLE);
    }

    public static byte[] getCharacteristicValue(GattConnection gattConnection, BluetoothGattCharacteristic ch) {
        return ch != null && ch.getValue() != null ? ch.getValue().clone() : new byte[0];
    }


    // Stores the attempt that the callbacks and both timeouts branch on.
    public void setConnectionAttempt(GattConnectionAttempt attempt) {
        this.connectionAttempt = attempt;
        if (phaseListener != null) {
            Logger2.d("GattDevice", "onConnectionPhaseChanged: " + attempt);
            switch(connectionAttempt) {
            }
        }

    }

    // Reasons 0 and 4 call onDisconnected first. Every call ends with onClosed(reason), even when
    // gatt is already null, so repeated calls notify the owner each time.
    public synchronized void disconnect(int reason) {
        Logger2.d("GattConnection", "gatt Closing..., reason = " + reason);

        if (reason == 0 || reason == 4) {
            ((DeviceSession.DeviceSessionDelegate) this.owner).onDisconnected();
        }

        if (gatt != null) {
            cancelCommandTimeout();
            // Queued commands are failed before the current one, each with "Got disconnected".
            synchronized (commandQueue) {
                while (!commandQueue.isEmpty()) {
                    GattCommand cmd = commandQueue.poll();
                    if (cmd != null) {
                        cmd.onFailure(new RuntimeException("Got disconnected"));
                    }
                }
            }

            if (currentCommand != null) {
                currentCommand.onFailure(new RuntimeException("Got disconnected"));
                currentCommand = null;
            }


            // Refreshing between disconnect and close drops the cached services before the gatt
            // object is released.
            try {
                gatt.disconnect();
                refreshGattCache();
                gatt.close();
            } catch (Throwable throwable) {
                Logger2.d("GattConnection",
                        "BluetoothGatt.close() threw: " + throwable);
               gatt.disconnect();
                refreshGattCache();
                gatt.close();
            }

            gatt = null;

            // Clearing every callback and message also cancels both timeouts and DiscoveryTask's
            // pending follow-ups. Afterwards each callback returns at its handler check, so this
            // object handles no further events.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            Logger2.d("GattConnection", "clear gatt now...");
        }


        ((DeviceSession.DeviceSessionDelegate) this.owner).onClosed(reason);
    }

    // A missing service or characteristic closes the link with reason 0 before returning null, so
    // a null result means the connection is gone.
    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = gatt != null ? gatt.getService(serviceUuid) : null;
        if (service != null) {
            BluetoothGattCharacteristic ch = service.getCharacteristic(characteristicUuid);
            if (ch != null) {
                return ch;
            }

            disconnect(0);
            Logger2.d("GattConnection", "Characteristic not found: " + characteristicUuid);
        } else {
            disconnect(0);
            Logger2.d("GattConnection", "Service not found: " + serviceUuid);
        }

        return null;
    }

    // Called from the success callbacks on the handler thread. It cancels the timeout, then either
    // honours a pending forceDisconnect or starts the next queued command with a fresh 30 s
    // timeout. With an empty queue, currentCommand becomes null, so the next runCommand starts
    // directly.
    public void runNextCommand() {
        Logger2.d("GattConnection", "Command succeeded, isForceDisconnect = "
                + forceDisconnect);
        cancelCommandTimeout();

        if (forceDisconnect) {
            forceDisconnect = false;
            currentCommand = null;
            disconnect(0);
        } else {
            synchronized (commandQueue) {
                currentCommand = commandQueue.poll();
            }

            if (currentCommand != null) {
                if (verbose) {
                    Logger2.d("GattConnection", "Executing queued command: "
                            + currentCommand.getClass().getSimpleName());
                }
                startCommandTimeout();
                currentCommand.execute(gatt);
            } else {
                Logger2.d("GattConnection", "No command in queue");
            }
        }
    }

    // Invokes BluetoothGatt's hidden refresh method by reflection. A missing method or a failed
    // call is only logged, and nothing happens while gatt is null.
    public synchronized void refreshGattCache() {
        try {
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && gatt != null) {
                boolean res = (boolean) refresh.invoke(gatt);
                Log.i("refresh success:", "" + res);
            }

        } catch (Exception e) {
            Log.i("refresh fail:", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    // Two checks come first, and each reports through onFailure without queuing: data disabled in
    // DeviceManager, or a pending forced disconnect. Otherwise the command starts at once when
    // nothing is in flight, or is appended and waits for runNextCommand.
    public void runCommand(GattCommand cmd) {
        Logger2.d("GattConnection",
                "runCommand:isForceDisconnect = "
                        + forceDisconnect + ", getDataEnable() = " + DeviceManager.DeviceInstance.instance
                .dataEnable);

        if (!DeviceManager.DeviceInstance.instance.dataEnable) {
            Logger2.d("GattConnection", "runCommand:data is not enable.");
            cmd.onFailure(new RuntimeException("data is not enable"));
        }else if (forceDisconnect) {
            Logger2.d("GattConnection", "Rejecting new command since we're disconnecting");
            cmd.onFailure(new RuntimeException("Disconnecting"));
        } else if (currentCommand == null) {
            if (verbose) {
                Logger2.d("GattConnection", "Starting command directly: "
                        + cmd.getClass().getSimpleName());
            }

            currentCommand = cmd;
            // Armed before execute, so a command that never gets a callback still fails after 30
            // s.
            startCommandTimeout();
            currentCommand.execute(gatt);
        } else {
            if (verbose) {
                Logger2.d("GattConnection", "Queuing command");
            }

            synchronized (commandQueue) {
                commandQueue.add(cmd);
            }
        }
    }


    public void startCommandTimeout() {
        if (verbose) {
            Logger2.d("GattConnection", "Starting timeout");
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        // Does nothing after disconnect, since the handler is null then.
        handler.postDelayed(this.timeoutRunnable, 30000L);
    }

    // The handler also carries command timeouts, so only connectTimeoutRunnable is removed.
    public void stopConnectTimeout() {
        Logger2.d("GattConnection", "stopConnectGattTimeout, "
                + "timeoutTime = 30000, mHandler = " + this.handler);
        Handler connectHandler = this.handler;
        if (connectHandler != null) {
            connectHandler.removeCallbacks(connectTimeoutRunnable);
        }

    }

    public void cancelCommandTimeout() {
        if (verbose) {
            Logger2.d("GattConnection", "Canceling timeout");
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.removeCallbacks(this.timeoutRunnable);
    }
}
