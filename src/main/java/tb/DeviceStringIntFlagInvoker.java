package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a device id and option for updateDialType. invoke casts its argument to the
 * Continuation and forwards all three.
 */
public final class DeviceStringIntFlagInvoker implements Function1 {
    public final DeviceDaoImpl dao;
    public final String deviceId;
    public final int option;

    public DeviceStringIntFlagInvoker(DeviceDaoImpl deviceDaoImpl, String deviceId, int option) {
        this.dao = deviceDaoImpl;
        this.deviceId = deviceId;
        this.option = option;
    }

    @Override
    public final Object invoke(Object continuation) {
        return YheDeviceDao.DefaultImpls.updateDialType(this.dao, this.deviceId, this.option, (Continuation) continuation);
    }
}
