/*
 * Stateless implementation of the protocol progress callback; the callback passes total first,
 * while the log prints current first.
 */
package app.sync;

import logging.Logger3;
import com.pacewear.protocal.IPaceProtocal;

/**
 * Logs blood-pressure history read progress as current/total.
 */
public final class BloodPressureProgressListener implements IPaceProtocal.ProgressListener {
    @Override
    public final void onProgress(int total, int current) {
        Logger3.tag("u").log("正在获取血压历史记录: " + current + "/" + total);
    }
}
