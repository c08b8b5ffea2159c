/*
 * Handles the result of the MTU request made after notifications are enabled, working on the
 * shared BleManager2 state. A success or a two-argument failure acts only while isHandShake is
 * false: it stops the timeout timer, marks the handshake done, schedules the next step after 1000
 * ms and hands the MTU to the session. The one-argument failure does this whatever the flag. After
 * the handshake, a success only updates the session's mtu, and a two-argument failure is only
 * logged.
 */
package ble;

import a2.k0_2;

import callback.MtuChangedListener;

import com.clj.sfcfastble.exception.BleException;

import app.camera.internal.n_2;

import session.BleSession;

public final class MtuCallback extends MtuChangedListener {
    public final BleManager2 shell;

    @Override
    public final void onMtuChanged(int mtu) {
        n_2.d0("MTU", "onMtuChanged " + mtu);
        this.shell.timer.stop();
        if (!this.shell.isHandShake) {
            this.shell.isHandShake = true;
            this.shell.scheduleNext(1000);
            BleSession controlService = this.shell.session;
            if (controlService != null) {
                controlService.onMtuReady(mtu);
                return;
            }
            return;
        }
        n_2.N0("BLEManager", "onMtuChanged when isHandShake = true!!!");
        BleSession controlService2 = this.shell.session;
        if (controlService2 != null) {
            n_2.d0("SFBleShell", "⚠️握手成功后收到mtu修改:" + controlService2.status + ",mtu=" + mtu);
            controlService2.mtu = mtu;
        }
    }

    @Override
    public final void onSetMtuFailure(BleException exception) {
        n_2.d0("MTU", k0_2.q("onSetMTUFailure ").append(exception.toString()).toString());
        this.shell.timer.stop();
        this.shell.isHandShake = true;
        this.shell.scheduleNext(1000);
        BleSession controlService = this.shell.session;
        if (controlService != null) {
            // No negotiated value is available, so 23 bytes, the default ATT MTU in the Bluetooth
            // specification, is passed on instead.
            controlService.onMtuReady(23);
        }
    }

    @Override
    public final void onSetMtuFailure(BleException exception, int mtu) {
        n_2.d0("MTU2", k0_2.q("onSetMTUFailure ").append(exception.toString()).toString());
        this.shell.timer.stop();
        if (!this.shell.isHandShake) {
            this.shell.isHandShake = true;
            this.shell.scheduleNext(1000);
            BleSession controlService = this.shell.session;
            if (controlService != null) {
                // Unlike the one-argument failure, this path passes on the mtu value supplied with
                // the failure.
                controlService.onMtuReady(mtu);
                return;
            }
            return;
        }
        n_2.N0("BLEManager", "onSetMTUFailure when isHandShake = true!!!");
    }

    public MtuCallback(BleManager2 manager) {
        this.shell = manager;
    }
}
