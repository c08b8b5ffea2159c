/*
 * Runs a stored Function0 when j receives a value, after checking the action and the argument for
 * null. The three kind branches differ only in which activity's INITIAL_CODE they read into a
 * local, so each ends by invoking the same captured action exactly once.
 */
package app.rx;

import com.health.yanhe.base.activity.BpRVPullBaseActivity;
import com.health.yanhe.base.activity.RVPullBaseActivity;
import com.health.yanhe.feedback.ui.FeedbackMsgHistoryActivity;

import ng.e_2;
import pg.f_2;
import app.camera.internal.Intrinsics;
import yl.Function0;

/**
 * Listener shared by several screens; {@code kind} tells which screen created it,
 * every branch runs the captured action.
 */
public final class ActionSubscriber implements f_2 {
    public final int kind;
    public final Function0 action;

    public ActionSubscriber(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void j(e_2 it) {
        // Kind 0 and 1 pick their own branches and any other value falls to the default; the
        // checks and the single action call are identical in all three.
        switch (this.kind) {
            case 0:
                Function0 action = this.action;
                int i = BpRVPullBaseActivity.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(it, "it");
                action.invoke();
                return;
            case 1:
                Function0 action2 = this.action;
                int i2 = RVPullBaseActivity.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(action2, "$action");
                Intrinsics.checkNotNullParameter(it, "it");
                action2.invoke();
                return;
            default:
                Function0 action3 = this.action;
                int i3 = FeedbackMsgHistoryActivity.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(action3, "$action");
                Intrinsics.checkNotNullParameter(it, "it");
                action3.invoke();
                return;
        }
    }
}
