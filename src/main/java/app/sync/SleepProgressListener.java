/*
 * Progress callback for the sleep history read. It logs under tag "o1" and prints current before
 * total.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * Only logs progress, printed as current/total.
 */
public final class SleepProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Log.i("o1", "正在获取睡眠历史记录: " + current + '/' + total);
    }
}
