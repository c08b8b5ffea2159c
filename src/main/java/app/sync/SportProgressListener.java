/*
 * Stateless progress callback that only logs today-sport history progress as current/total.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

public final class SportProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Log.i("v1", "正在获取今日运动历史记录: " + current + "/" + total);
    }
}
