/*
 * Finishes the Y006DialInstallActivity it holds when clicked, closing that screen.
 */
package app.dial.callbacks;

import android.view.View;

import com.health.yanhe.mine.store2.Y006DialInstallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * Selects a switch branch, but both branches finish the activity, so any value gives the same
     * result.
     */
    public final int type;
    public final Y006DialInstallActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Throws if the activity reference is null, before finish is reached.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finish();
                return;
            default:
                int i = Y006DialInstallActivity.defaultPos;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finish();
                return;
        }
    }

    public FinishClickListener(Y006DialInstallActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
