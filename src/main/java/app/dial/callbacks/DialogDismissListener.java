package app.dial.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.AlertDialogBuilder;

/**
 * Closes the given dialog on any click, whatever view was clicked. The dialog must be non-null or
 * the check throws.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialogBuilder dialog;

    @Override
    public final void onClick(View p) {
        AlertDialogBuilder this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "$dialog");
        this$0.dismiss();
    }

    public DialogDismissListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }
}
