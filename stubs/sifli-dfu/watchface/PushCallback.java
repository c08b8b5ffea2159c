// Stand-in for the SiFli SDK's watch-face push listener (a device maker's SDK no registry serves), written from
// the app's caller (SicheTransferManager); not the maker's code.
package watchface;

import com.sifli.siflicore.error.SFError;

public abstract class PushCallback {
    /** Bytes of the unpacked files sent so far, of total. */
    public abstract void onProgress(long sent, long total);

    /** The push ended: success, else the error. */
    public abstract void onComplete(boolean success, SFError error);

    public abstract void onStatus(int status);
}
