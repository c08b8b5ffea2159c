/*
 * Acts as three callbacks. It logs fetch progress as current/total. As a consumer it casts the
 * received value to a List. As a Single source it emits Boolean.TRUE at once.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

import java.util.List;

public final class AlarmDataCallback implements io.reactivex.functions.Consumer, io.reactivex.SingleOnSubscribe, IPaceProtocal.ProgressListener {
    public static SessionFlushCallback alarmRecord;

    @Override
    public void onProgress(int total, int current) {
        Log.i("c", "正在获取闹钟数据: " + current + '/' + total);
    }

    @Override
    public void accept(Object data) throws Exception {
        List list = (List) data;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) throws Exception {
        // Succeeds right away with TRUE, so a subscriber's success path runs as soon as it
        // subscribes.
        emitter.onSuccess(Boolean.TRUE);
    }
}
