/*
 * Progress listener that only logs HRV history retrieval progress as current/total under the "z0"
 * tag.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

/**
 * 获取Hrv历史记录监听
 */

public final class HrvHistoryListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Log.i("z0","正在获取HRV历史记录: " + current + "/" + total);
    }
}
