/*
 * Drives the notification step of the BLE handshake. Each notified packet of at least four bytes
 * is parsed into a SerialPack, and its payload is handed to the session's current module. Once
 * notifications are enabled, it schedules the next step after 200 ms and asks the GATT connection
 * for a 247-byte MTU, with MtuCallback receiving the outcome. A message carrying that callback is
 * also queued on the connector's handler, delayed by the operate timeout. A failed subscription
 * stops the timer and reports SFError 4 to the session.
 */
package ble;

import a2.k0_2;

import android.os.Handler;

import callback.MtuChangedListener;
import callback.NotifyListener;

import com.clj.sfcfastble.bluetooth.BleBluetooth;
import com.clj.sfcfastble.data.BleDevice;
import com.clj.sfcfastble.exception.BleException;
import com.clj.sfcfastble.exception.OtherException;
import com.sifli.siflicore.error.SFError;

import connector.GattConnector;

import navigation.AlarmNavigation;

import app.camera.internal.n_2;

import serial.SerialPack;

import session.BleSession;

public final class NotifyCallback extends NotifyListener {
    public final BleManager2 shell;

    @Override
    public final void onCharacteristicChanged(byte[] data) {
        n_2.d0("BLEManager", "onCharacteristicChanged hex=" + AlarmNavigation.toHex(data));
        BleSession controlService = this.shell.session;
        if (controlService != null) {
            // A packet shorter than four bytes cannot hold the header and is dropped. With no
            // session, every packet is ignored.
            if (data.length < 4) {
                n_2.P("SFBleShell", "⚠️收到的ble数据长度小于4，忽略");
            } else if (controlService.module == null) {
                n_2.d0("SFBleShell", "⚠️当前没有工作模块，放弃对SerialPack的处理");
            } else {
                // Parse the SerialPack: two header bytes, bytes 2-3 as an int, then the rest.
                SerialPack pack;
                if (data.length < 4) {
                    n_2.P("SFSerialTransportPack", "SFSerialTransportPack 长度不足");
                    pack = null;
                } else {
                    byte first = data[0];
                    byte second = data[1];
                    // For a 10-byte packet, bytes 0 and 1 are the header, bytes 2 and 3 form the
                    // int, and subBytes(data, 4, 6) yields a 6-byte payload.
                    int value = AlarmNavigation.toInt(new byte[]{data[2], data[3]});
                    byte[] payload = SerialPack.subBytes(data, 4, data.length - 4);
                    pack = new SerialPack(first, second, value, payload);
                }
                if (pack != null) {
                    // Only the payload reaches the module; the header bytes and the parsed int are
                    // not passed on.
                    controlService.module.receive(pack.payload);
                } else {
                    controlService.complete(false, new SFError(13, "SerialTransport 解析失败"));
                }
            }
        }
    }

    @Override
    public final void onNotifyFailure(BleException exception) {
        n_2.d0("BLEManager", k0_2.q("startListen onNotifyFailure,ex").append(exception.toString()).toString());
        this.shell.timer.stop();
        if (this.shell.session != null) {
            this.shell.session.onError(new SFError(4, "监听通知失败", exception.toString()));
        }
    }

    @Override
    public final void onNotifySuccess() {
        n_2.d0("BLEManager", "onNotifySuccess");
        this.shell.scheduleNext(200);
        BleManager2 shell = this.shell;
        blecore.BleManager2 holder = blecore.BleManager2.BleManagerHolder.instance;
        BleDevice device = shell.device;
        MtuChangedListener mtuChangeCallback = new MtuCallback(shell);
        BleBluetooth bleBluetooth = holder.controller.getBleBluetooth(device);
        // A missing connection is reported through the same callback's one-argument failure, so
        // the handshake still completes with onMtuReady(23).
        if (bleBluetooth == null) {
            mtuChangeCallback.onSetMtuFailure(new OtherException("This device is not connected!"));
            return;
        }
        GattConnector gatt = bleBluetooth.h();
        gatt.resetMtuMessages();
        mtuChangeCallback.setHandler(gatt.handler);
        BleBluetooth connectorBluetooth = gatt.bluetooth;
        synchronized (connectorBluetooth) {
            connectorBluetooth.b = mtuChangeCallback;
        }
        Handler handler = gatt.handler;
        // The queued message carries the callback and is delayed by holder.operateTimeout.
        handler.sendMessageDelayed(handler.obtainMessage(97, mtuChangeCallback), holder.operateTimeout);
        // If requestMtu returns false, the pending MTU messages are cleared again and the failure
        // is reported at once through the callback.
        if (!gatt.bluetoothGatt.requestMtu(247)) {
            gatt.resetMtuMessages();
            mtuChangeCallback.onSetMtuFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    public NotifyCallback(BleManager2 manager) {
        this.shell = manager;
    }
}
