// Stand-in for the SiFli SDK's watch-face file push manager (a device maker's SDK no registry serves), written
// from the app's caller (SicheTransferManager.pushFile, which runs the push's first steps itself); not the
// maker's code. The unpacked files go to the watch over the app's own watch link (UnzipDoneCallback).
package watchface;

import com.health.yanhe.App;
import com.sifli.siflicore.error.SFError;

import java.io.File;
import java.lang.ref.WeakReference;

import unzip.Unzipper;

public class WatchfacePushManager {
    public static WatchfacePushManager instance;

    public WeakReference<PushCallback> callbackRef = new WeakReference<>(null);
    public PushSession session = new PushSession();
    public boolean pushing;
    /** Where a package is unpacked before it is sent. */
    public String cacheDir = new File(App.context.getCacheDir(), "watchface").getAbsolutePath();
    public Unzipper unzipper = new Unzipper();

    /** Ends the push with error. */
    public void notifyError(SFError error) {
        finish(false, error);
    }

    void finish(boolean success, SFError error) {
        synchronized (this) {
            pushing = false;
            session.currentTask = null;
        }
        PushCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onComplete(success, error);
        }
    }

    void progress(long sent, long total) {
        PushCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onProgress(sent, total);
        }
    }
}
