/*
 * Dismiss listener that clears the shared BottomSheetKt.bottomSheetBehavior field when a dialog
 * closes. Both prebuilt instances, kind 0 and kind 1, do the same, since every kind reaches the
 * same assignment.
 */
package app.callbacks2;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {

	public final static DismissCallback plainDismiss = new DismissCallback(0);
	public final static DismissCallback shareDismiss = new DismissCallback(1);

	public final int kind;

	public DismissCallback(int kind) {
		this.kind = kind;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		switch (kind) {
			case 0:
				BottomSheetKt.bottomSheetBehavior = null;
				break;

			default:
				BottomSheetKt.bottomSheetBehavior = null;
				break;
		}
	}
}
