/*
 * Logs the current/total count at each progress step of a history read; it keeps no state.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * HRV记录获取过程
 */
public final class HrvProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public void onProgress(int totalSize, int currentSize) {
        Log.i("e1", "正在获取HRV历史记录: " + currentSize + "/" + totalSize);
    }
}
