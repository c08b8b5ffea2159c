package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a device sn and a dial id for the DAO's transaction body; mode 1 is updateDialBySn, the
 * one DeviceDaoImpl runs.
 */
public final class DeviceUpdateTask implements Function1 {
    public final DeviceDaoImpl dao;
    public final String sn;
    public final String dialId;
    public final int mode;

    public DeviceUpdateTask(DeviceDaoImpl deviceDaoImpl, String sn, String dialId, int mode) {
        this.dao = deviceDaoImpl;
        this.sn = sn;
        this.dialId = dialId;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        if (mode != 1) {
            throw new IllegalStateException("no transaction body for mode " + mode);
        }
        return YheDeviceDao.DefaultImpls.updateDialBySn(this.dao, this.sn, this.dialId, (Continuation) obj);
    }
}
