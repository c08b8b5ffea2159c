/*
 * Base for one queued GATT operation: execute starts it, then GattConnection calls the matching
 * success hook, or onFailure on timeout or disconnect.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

public abstract class GattCommand {

    public String tag;

    public GattCommand(String tag){
        this.tag = tag;
    }

    public abstract void execute(BluetoothGatt gatt);

    public abstract void onFailure(Throwable error);

    public void onServicesDiscovered() {
    }

    public boolean onCharacteristicRead(byte[] value) {
        return false;
    }

    public void onCharacteristicWritten() {
    }

    public void onDescriptorWritten() {
    }
}
