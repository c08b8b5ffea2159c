/*
 * Runnable that dismisses the given alert dialog when run, and does nothing if it was built with
 * null.
 */
package family.follow;

import android.app.AlertDialog;

public final class DialogDismisser implements Runnable {

    public final AlertDialog dialog;

    public DialogDismisser(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
