/*
 * Progress callback for the blood-oxygen history read. Its tag "o" is the one the fetch success
 * and error handlers use for that read.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * Only logs progress, printed as current/total.
 */
public final class BloodOxygenProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Log.i("o", "正在获取血氧历史记录: " + current + '/' + total);
    }
}
