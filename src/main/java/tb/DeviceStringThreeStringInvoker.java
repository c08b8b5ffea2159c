package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures three strings for updateDeviceNames. They are forwarded as key, name, extra, whatever order
 * the fields are declared in.
 */
public final class DeviceStringThreeStringInvoker implements Function1 {
    public final DeviceDaoImpl dao;

    public final String extra;

    public final String key;

    public final String name;

    public DeviceStringThreeStringInvoker(DeviceDaoImpl deviceDaoImpl, String key, String name, String extra) {
        this.dao = deviceDaoImpl;
        this.key = key;
        this.name = name;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object continuation) {
        return YheDeviceDao.DefaultImpls.updateDeviceNames(this.dao, this.key, this.name, this.extra, (Continuation) continuation);
    }
}
