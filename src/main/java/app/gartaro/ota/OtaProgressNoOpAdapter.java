/*
 * Progress callback that discards every update; onProgress is final and empty.
 */
package app.gartaro.ota;

import app.callback2.ProgressCallback;

public class OtaProgressNoOpAdapter extends ProgressCallback {
    @Override
    public final void onProgress(int i, int i2) {
    }
}
