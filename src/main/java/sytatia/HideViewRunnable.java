/*
 * Runnable that hides the activity's progress view when run; it takes a mode chosen at
 * construction.
 */
package sytatia;

import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;

import app.camera.internal.n_2;

public final class HideViewRunnable implements Runnable {
    public HideViewRunnable(Y006SytaTiaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;
    public final Y006SytaTiaActivity activity;

    @Override
    public final void run() {
        // Both branches make the same calls, so any mode value, such as 0 or 7, ends with the
        // progress view set to INVISIBLE (4) and keeping its layout space.
        switch (this.mode) {
            case 0: {
                Y006SytaTiaActivity this$0 = this.activity;
                n_2.C(this$0, "this$0");
                Y006SytaTiaActivity.Companion companion2 = Y006SytaTiaActivity.companion2;
                this$0.getViewBinding4().progressView.setVisibility(4);
                break;
            }
            default: {
                Y006SytaTiaActivity this$0 = this.activity;
                n_2.C(this$0, "this$0");
                Y006SytaTiaActivity.Companion companion2 = Y006SytaTiaActivity.companion2;
                this$0.getViewBinding4().progressView.setVisibility(4);
                break;
            }
        }
    }

}
