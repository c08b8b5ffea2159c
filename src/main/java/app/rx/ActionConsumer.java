/*
 * Runs a stored Function0 when c receives a value, after checking the action and the argument for
 * null. The two kind branches differ only in which activity's INITIAL_CODE they read into a local,
 * so both end by invoking the same action.
 */
package app.rx;

import com.health.yanhe.base.activity.BpRVPullBaseActivity;
import com.health.yanhe.feedback.ui.FeedbackMsgHistoryActivity;

import pg.e_2;
import app.camera.internal.Intrinsics;
import yl.Function0;

/**
 * Listener shared by several screens; {@code kind} tells which screen created it,
 * every branch runs the captured action.
 */
public final class ActionConsumer implements e_2 {
    public final int kind;
    public final Function0 action;

    public ActionConsumer(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void c(ng.e_2 it) {
        // Kind 0 takes the first branch and any other value takes the default one; the action
        // itself is invoked once per call either way.
        switch (this.kind) {
            case 0:
                Function0 action = this.action;
                int i = BpRVPullBaseActivity.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(it, "it");
                action.invoke();
                return;
            default:
                Function0 action2 = this.action;
                int i2 = FeedbackMsgHistoryActivity.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(action2, "$action");
                Intrinsics.checkNotNullParameter(it, "it");
                action2.invoke();
                return;
        }
    }
}
