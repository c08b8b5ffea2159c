/*
 * Progress callback for the heat history read. Its tag "r0" matches the one HeatSuccessHandler
 * logs under, and current is printed before total.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * Only logs progress, printed as current/total.
 */
public final class HeatProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Log.i("r0", "正在获取热量历史记录: " + current + '/' + total);
    }
}
