/*
 * Runnable that sets the activity's progress view to INVISIBLE (4), which hides it but keeps its
 * layout space, unlike GONE.
 */
package sytatia;

import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;

import app.camera.internal.n_2;

public final class HideProgressRunnable implements Runnable {
    public HideProgressRunnable(Y006SytaTiaActivity activity) {
        this.activity = activity;
    }
    public final Y006SytaTiaActivity activity;
    @Override
    public final void run() {
        Y006SytaTiaActivity this$0 = this.activity;
        n_2.C(this$0, "this$0");
        Y006SytaTiaActivity.Companion companion2 = Y006SytaTiaActivity.companion2;
        this$0.getViewBinding4().progressView.setVisibility(4);
    }
}
