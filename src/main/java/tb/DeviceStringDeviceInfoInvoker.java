/*
 * Defers a YheDeviceDao.updateDeviceInfoBySn call. The constructor stores the DAO and both
 * arguments, and invoke later runs the interface's default updateDeviceInfoBySn body with dao as
 * its receiver.
 */
package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;
import com.health.yanhe.room.database.YheDeviceInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a device id and YheDeviceInfo for updateDeviceInfoBySn. invoke supplies the Continuation it
 * receives as its argument.
 */
public final class DeviceStringDeviceInfoInvoker implements Function1 {
    public final DeviceDaoImpl dao;
    public final String deviceId;
    public final YheDeviceInfo deviceInfo;

    public DeviceStringDeviceInfoInvoker(DeviceDaoImpl deviceDaoImpl, String deviceId, YheDeviceInfo yheDeviceInfo) {
        this.dao = deviceDaoImpl;
        this.deviceId = deviceId;
        this.deviceInfo = yheDeviceInfo;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Anything other than a Continuation makes the cast throw ClassCastException. The device
        // id goes first and the device info second, and the result of updateDeviceInfoBySn is
        // returned unchanged.
        return YheDeviceDao.DefaultImpls.updateDeviceInfoBySn(this.dao, this.deviceId, this.deviceInfo, (Continuation) continuation);
    }
}
