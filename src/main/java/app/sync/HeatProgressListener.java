package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * Only logs progress, printed as total/current.
 */
public final class HeatProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int current, int total) {
        Log.i("r0", "正在获取热量历史记录: " + total + '/' + current);
    }
}
