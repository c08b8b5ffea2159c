/*
 * Runnable that dismisses the given tip dialog when run; showTipDialog posts it with a 3-second
 * delay.
 */
package com.health.yanhe;

import tipdialog.DialogHost;

public final class DismissDialogRunnable implements Runnable {

    public final DialogHost dialog;

    public DismissDialogRunnable(DialogHost dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
