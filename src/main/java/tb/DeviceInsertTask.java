/*
 * Holds a DAO, a device record and a mode as a one-argument function. The function's argument is
 * the coroutine continuation. invoke checks the mode, then calls the DAO interface's default
 * updateDeviceInfo with the captured DAO and device.
 */
package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;
import com.health.yanhe.room.database.YheDeviceInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a whole device for the DAO's transaction body; mode 3 is updateDeviceInfo, the one
 * DeviceDaoImpl runs.
 */
public final class DeviceInsertTask implements Function1 {
    public final DeviceDaoImpl dao;
    public final YheDeviceInfo deviceInfo;
    public final int mode;

    public DeviceInsertTask(DeviceDaoImpl deviceDaoImpl, YheDeviceInfo deviceInfo, int mode) {
        this.dao = deviceDaoImpl;
        this.deviceInfo = deviceInfo;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any mode other than 3 throws IllegalStateException, so a task built with another mode
        // fails on its first call.
        if (mode != 3) {
            throw new IllegalStateException("no transaction body for mode " + mode);
        }
        return YheDeviceDao.DefaultImpls.updateDeviceInfo(this.dao, this.deviceInfo, (Continuation) obj);
    }
}
