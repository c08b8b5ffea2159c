/*
 * Logs each progress update of a history read as the current count over the total.
 */
package app.sync;

import android.util.Log;

import com.pacewear.protocal.IPaceProtocal;

public class SportProgressListener2 implements IPaceProtocal.ProgressListener {
    @Override
    public void onProgress(int total, int now) {
        Log.i("c2", "正在获取步数历史记录: " + now + "/" + total);
    }
}
