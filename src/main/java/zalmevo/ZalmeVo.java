/*
 * Holds the device session it is given, logging it once at construction.
 */
package zalmevo;

import gatt.DeviceSession;

import logging.Logger2;

public final class ZalmeVo {
    public final DeviceSession device;

    public ZalmeVo(DeviceSession device) {
        Logger2.log("ZalmeVo", "Initiate ZalmeVo, set Device " + device);
        this.device = device;
    }
}
