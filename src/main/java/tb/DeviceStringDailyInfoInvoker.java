/*
 * Defers a YheDeviceDao.updateDialInfo call. The constructor stores the DAO and both arguments,
 * and invoke later runs the interface's default updateDialInfo body with dao as its receiver.
 */
package tb;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.YheDeviceDao;
import com.health.yanhe.room.database.WatchDailInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Captures a device id and WatchDailInfo for updateDialInfo. invoke supplies the Continuation it
 * receives as its argument.
 */
public final class DeviceStringDailyInfoInvoker implements Function1  {
    public final DeviceDaoImpl dao;
    public final String deviceId;
    public final WatchDailInfo dailyInfo;

    public DeviceStringDailyInfoInvoker(DeviceDaoImpl deviceDaoImpl, String deviceId, WatchDailInfo dailyInfo) {
        this.dao = deviceDaoImpl;
        this.deviceId = deviceId;
        this.dailyInfo = dailyInfo;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws ClassCastException. The device id
        // and dial info go in constructor order, and updateDialInfo's result is returned
        // unchanged.
        return YheDeviceDao.DefaultImpls.updateDialInfo(this.dao, this.deviceId, this.dailyInfo, (Continuation) continuation);
    }
}
