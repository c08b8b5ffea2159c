package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a device id and int for updateUpload. invoke casts its single argument to the
 * Continuation.
 */
public final class DeviceStringIntInvoker implements Function1 {
    public final DeviceDaoImpl dao;
    public final String deviceId;

    public final int value;

    public DeviceStringIntInvoker(DeviceDaoImpl deviceDaoImpl, String deviceId, int value) {
        this.dao = deviceDaoImpl;
        this.deviceId = deviceId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object continuation) {
        return YheDeviceDao.DefaultImpls.updateUpload(this.dao, this.deviceId, this.value, (Continuation) continuation);
    }
}
