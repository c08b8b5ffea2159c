/*
 * Runs 5 s after discovery and, while the link is still open, requests connection priority 1,
 * which is BluetoothGatt.CONNECTION_PRIORITY_HIGH.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

public final class RequestPriorityTask implements Runnable {
    public final DiscoveryTask discovery;

    public final void run() {
        BluetoothGatt gatt = discovery.connection.gatt;
        if (gatt != null) {
            gatt.requestConnectionPriority(1);
        }

    }

    public RequestPriorityTask(DiscoveryTask discovery) {
        this.discovery = discovery;
    }
}
