/*
 * Closes the given AlertDialogBuilder dialog when the view it is attached to is clicked.
 */
package app.dial.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.AlertDialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialogBuilder dialog;

    @Override
    public final void onClick(View view) {
        AlertDialogBuilder dialog = this.dialog;
        // Throws instead of dismissing if the dialog reference is null.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }
}
