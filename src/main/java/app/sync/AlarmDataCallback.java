package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

import java.util.List;

/**
 * Three roles in one class: a progress logger, a consumer that discards its value, and a single
 * source that always emits TRUE.
 */
public final class AlarmDataCallback implements ck.g_2, zj.w_2, IPaceProtocal.c_2 {
    public static SessionFlushCallback alarmRecord;

    @Override
    public void a(int current, int total) {
        int i3 = AlarmClockSyncTask.defaultValue;
        Log.i("c", "正在获取闹钟数据: " + total + '/' + current);
    }

    @Override
    public void accept(Object data) throws Exception {
        List list = (List) data;
    }

    @Override
    public void b(zj.u_2 u_2) throws Exception {
        u_2.onSuccess(Boolean.TRUE);
    }
}
