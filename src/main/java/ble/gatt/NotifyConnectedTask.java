/*
 * Posted by DiscoveryTask 200 ms after the first command completes. It marks the session connected
 * and not needing a reconnect, then calls onConnected on every session listener. Last, it clears
 * all pending work on the session's timer handler.
 */
package ble.gatt;

import android.os.Handler;

import logging.Logger2;

public final class NotifyConnectedTask implements Runnable {
    public final DiscoveryTask discovery;

    public final void run() {
        DeviceOwner delegate = discovery.connection.owner;
        ((DeviceSession.DeviceSessionDelegate)delegate).session.connected = true;
        ((DeviceSession.DeviceSessionDelegate)delegate).session.shouldReconnect = false;
        Logger2.d("GattDevice", "ui display onConnected, real connected! " +
                "mShouldReConnect = false, mIsNeedStartDeviceConnectTimer = "
                + ((DeviceSession.DeviceSessionDelegate)delegate).session.needStartDeviceConnectTimer);

        for (GattListener listener : ((DeviceSession.DeviceSessionDelegate)delegate).session.listeners) {
            listener.onConnected();
        }

        // A null token removes every callback and message on that handler, not just one timer.
        Handler timerHandler = ((DeviceSession.DeviceSessionDelegate)delegate).session.timerHandler;
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }

    }

    public NotifyConnectedTask(DiscoveryTask discovery) {
        this.discovery = discovery;
    }
}
