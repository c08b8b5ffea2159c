package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures four strings for updateDialDetails. They are forwarded as key, name, tag, extra, the
 * same order the constructor takes them.
 */
public final class DeviceStringFourStringInvoker implements Function1 {
    public final DeviceDaoImpl dao;

    public final String extra;
    public final String key;
    public final String name;

    public final String tag;

    public DeviceStringFourStringInvoker(DeviceDaoImpl deviceDaoImpl, String key, String name, String tag, String extra) {
        this.dao = deviceDaoImpl;
        this.key = key;
        this.name = name;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object continuation) {
        return YheDeviceDao.DefaultImpls.updateDialDetails(this.dao, this.key, this.name, this.tag, this.extra, (Continuation) continuation);
    }
}
