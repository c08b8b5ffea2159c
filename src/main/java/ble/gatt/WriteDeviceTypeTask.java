/*
 * Posted by DiscoveryTask 100 ms after the first command completes. It sends the
 * write_send_device_type request through the device's protocol object with a single integer
 * argument, 0, built as a MessagePack value. It attaches listeners that ignore both success and
 * failure.
 */
package ble.gatt;

import com.pacewear.future.Promise.PromiseHandle;

import com.pacewear.protocal.ProtocalImpl;

import devicemanager.DeviceManager;

import future.Task2;

import java.util.ArrayList;

import org.msgpack.value.ValueFactory;

public final class WriteDeviceTypeTask implements Runnable {
    public final DiscoveryTask discovery;

    public final void run() {
        ProtocalImpl protocol = DeviceManager.DeviceInstance.instance.protocol;
        ArrayList list = new ArrayList<>();
        list.add(ValueFactory.newInteger(0));
        Task2 task = protocol.request("write_send_device_type", list);
        VoidSuccessCallback successCallback = new VoidSuccessCallback();
        // The cast requires request to return a PromiseHandle; any other Task2 makes this line
        // throw ClassCastException.
        PromiseHandle handle = (PromiseHandle) task;
        handle.addSuccessListener(successCallback);
        handle.addFailureListener(new NoOpFailureCallback());
    }

    public WriteDeviceTypeTask(DiscoveryTask discovery) {
        this.discovery = discovery;
    }
}
