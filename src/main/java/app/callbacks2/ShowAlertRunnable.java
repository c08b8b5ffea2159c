/*
 * Builds and shows a non-cancelable alert dialog on the stored activity, taking the title, message
 * and button label from string resources when run. The only constructor fixes the label to
 * R.string.know and leaves onConfirm null, so the positive button's listener invokes no callback.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.health.yanhe.doctornew.R;

public final class ShowAlertRunnable implements Runnable {

	public final Activity activity;
	public final int titleRes;
	public final int messageRes;
	public final int buttonRes;
	public final Function0<Unit> onConfirm;

	public ShowAlertRunnable(Activity context, int titleRes, int messageRes) {
		activity = context;
		this.titleRes = titleRes;
		this.messageRes = messageRes;
		buttonRes = R.string.know;
		onConfirm = null;
	}

	@Override
	public void run() {
		Context activity = this.activity;
		int titleRes = this.titleRes;
		int messageRes = this.messageRes;
		int buttonRes = this.buttonRes;
		Function0<Unit> onConfirm = this.onConfirm;
		// Throws before any dialog is built if the activity is null.
		Intrinsics.checkNotNullParameter(activity, "$activity");
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.create();
		builder.reset();
		// getString throws Resources.NotFoundException if an id does not resolve, which aborts run
		// before show.
		builder.setTitle(activity.getResources().getString(titleRes));
		builder.setMessage(activity.getResources().getString(messageRes));
		String message = activity.getResources().getString(buttonRes);
		Intrinsics.checkNotNullExpressionValue(message, "activity.resources.getString(btn)");
		builder.setPositiveButton(message, v -> {
			if (onConfirm != null) onConfirm.invoke();
		});
		builder.setNonCancelable();
		builder.show();
	}
}
