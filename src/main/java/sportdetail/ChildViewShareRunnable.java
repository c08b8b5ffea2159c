/*
 * Prepares a share image for the sport detail screen and then runs the given action. When the
 * activity is ready, it captures the first child of rvContent whose id is the epoxy model group
 * container into shareBitmap. This puts the capture in place before the action runs.
 */
package sportdetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.share.ShareHelper;
import com.health.yanhe.sport2.SportDetailActivity2;

import views.ViewIterator;
import views.ViewSequence;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChildViewShareRunnable implements Runnable {
    public final SportDetailActivity2 activity;
    public final Action action;

    @Override
    public final void run() {
        SportDetailActivity2 this$0 = this.activity;
        Action action = this.action;
        int i = SportDetailActivity2.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(action, "$acton");
        // When not ready, nothing is captured and the action still runs, with shareBitmap left as
        // it was.
        if (this$0.ready) {
            EpoxyRecyclerView epoxyRecyclerView = this$0.getBinding().rvContent;
            Intrinsics.checkNotNullExpressionValue(epoxyRecyclerView, "viewBinding.rvContent");
            Iterator<View> it = ((ViewSequence.ChildSequence) ViewSequence.children(epoxyRecyclerView)).iterator();
            View next;
            // Take the first child that is an epoxy model group container
            while (true) {
                if (!((ViewIterator) it).hasNext()) {
                    // If no child matches, the run ends with this exception and the action is not
                    // invoked.
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                next = (View) ((ViewIterator) it).next();
                if (next.getId() == R.id.epoxy_model_group_child_container) {
                    break;
                }
            }
            // Captures only the matched container view, not the whole list.
            this$0.shareBitmap = ShareHelper.INSTANCE.captureView(next);
        }
        action.invoke();
    }

    public ChildViewShareRunnable(SportDetailActivity2 activity, Action action) {
        this.activity = activity;
        this.action = action;
    }
}
