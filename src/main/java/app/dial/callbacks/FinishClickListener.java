package app.dial.callbacks;

import android.view.View;

import com.health.yanhe.mine.store2.Y006DialInstallActivity;
import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every type does the same thing: a click finishes the activity. Case 0 and the default branch are
 * identical, so any type value gives this behaviour.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final int type;
    public final Y006DialInstallActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            default:
                Activity this$02 = this.activity;
                int i = Y006DialInstallActivity.defaultPos;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
                return;
        }
    }

    public FinishClickListener(Y006DialInstallActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
