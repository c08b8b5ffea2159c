package app.dialog2;

import android.view.View;

import java.util.Objects;

import vipdialog.GoldVipDialog;

/**
 * Kind picks the casts for first and second, so every constructor call must pair its kind with
 * matching argument types or onClick throws ClassCastException. Only kind 2 is kept: kinds 0 and 1
 * (a dialog holder's text, an ActionItem: missing), 3 and the default (PictureSelector and item
 * presenters with lost names) are dropped, as nothing in the tree creates them.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                GoldVipDialog goldVipDialog = (GoldVipDialog) this.first;
                View.OnClickListener onClickListener2 = (View.OnClickListener) this.second;
                Objects.requireNonNull(goldVipDialog);
                // The optional listener runs first, and the dialog is dismissed whether or not one
                // was given.
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                goldVipDialog.dismiss();
                return;
        }
    }

    public DialogClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
