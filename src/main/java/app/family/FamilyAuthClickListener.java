/*
 * Click listener with two behaviours chosen by the which code: 0 dismisses an AlertDialogBuilder,
 * and any other code finishes a RemarkEditActivity.
 */
package app.family;

import android.app.Activity;
import android.view.View;

import app.dialog.AlertDialogBuilder;

import com.health.yanhe.family.RemarkEditActivity;

public final class FamilyAuthClickListener implements View.OnClickListener {
    public final int which;
    public final Object dialog;

    public FamilyAuthClickListener(Object target, int which) {
        this.which = which;
        this.dialog = target;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                {
                    AlertDialogBuilder builder = (AlertDialogBuilder) this.dialog;
                    builder.dismiss();
                    return;
                }
            default:
                {
                    // The stored target is cast here, so a nonzero code with a target that is not
                    // a RemarkEditActivity throws ClassCastException.
                    Activity activity = (RemarkEditActivity) this.dialog;
                    activity.finish();
                    return;
                }
        }
    }
}
