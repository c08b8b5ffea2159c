/*
 * Logs the current/total count at each progress step of a history read; it keeps no state.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * 心率记录获取过程
 */
public final class HeartRateProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public void onProgress(int totalSize, int currentSize) {
        Log.i("k0", "正在获取xinlv历史记录: " + currentSize + "/" + totalSize);
    }
}
