/*
 * Dismiss listener whose kind picks both the action and the casts applied to first and second.
 * Kind 0 hides the soft keyboard for a holder's edit text; any other kind hands the activity, a
 * string and the dialog to PictureSelectorActivity.S.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.luck.picture.lib.PictureSelectorActivity;

import app.camera.internal.NullChecks;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                InputMethodManager inputMethodManager = (InputMethodManager) this.first;
                DialogHolder dialogHolder = (DialogHolder) this.second;
                NullChecks.checkParameterNotNull(inputMethodManager, "$inputMethodManager");
                NullChecks.checkParameterNotNull(dialogHolder, "this$0");
                View view = dialogHolder.editText;
                // If the holder has no edit text, a null window token is passed on.
                inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
                return;
            default:
                PictureSelectorActivity.S((PictureSelectorActivity) this.first, (String) this.second, dialogInterface);
                return;
        }
    }

    /**
     * Arguments must match the kind, or onDismiss throws ClassCastException when it casts them.
     */
    public DialogDismissListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
