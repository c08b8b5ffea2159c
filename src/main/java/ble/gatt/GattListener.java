/*
 * Callbacks for a session's listeners; GattConnection and NotifyConnectedTask invoke them on the
 * main-looper handler thread.
 */
package ble.gatt;

import java.util.UUID;

public interface GattListener {

    void onClosed(int reason);

    void onReady();

    void onMtuChanged(int mtu, int status);

    void onConnectionStateChanged(int newState, int status);

    void onCharacteristicChanged(UUID uuid, byte[] value);

    void onStateReset();

    void onConnected();
}
