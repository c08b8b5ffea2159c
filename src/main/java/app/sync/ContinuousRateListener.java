/*
 * Progress listener that only logs continuous heart-rate retrieval progress as current/total under
 * the "d0" tag.
 */
package app.sync;

import com.pacewear.protocal.IPaceProtocal;

import logging.Logger3;

/**
 * 获取连续心率监听
 */

public final class ContinuousRateListener implements IPaceProtocal.ProgressListener {

    @Override
    public final void onProgress(int total, int current) {
        Logger3.tag("d0").info("\u6b63\u5728\u83b7\u53d6\u8fde\u7eed\u5fc3\u7387: " + current + "/" + total);

    }
}
