/*
 * Kotlin no-argument callback that closes a bottom-sheet dialog and then has the owning binder's
 * activity show its protocol dialog; the null return carries no value.
 */
package app.calendar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final BottomSheetAddBinder owner;
    public final BottomSheetDialog dialog;

    public DismissAction(BottomSheetAddBinder owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.dismiss();
        owner.activity.showProtocolDialog();
        return null;
    }
}
