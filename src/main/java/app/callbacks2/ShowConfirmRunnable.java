/*
 * Shows a non-cancelable dialog titled with R.string.notifyTitle, with the stored message resource
 * and an R.string.know button. That button's listener calls the caller-supplied onConfirm when it
 * is non-null. Nothing is built until run, so the resources are resolved on the activity at that
 * moment.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.health.yanhe.doctornew.R;

public final class ShowConfirmRunnable implements Runnable {

	public final Activity activity;
	public final int messageRes;
	public final int buttonRes;
	public final Function0<Unit> onConfirm;

	public ShowConfirmRunnable(Activity activity, int messageRes, Function0<Unit> onConfirm) {
		this.activity = activity;
		this.messageRes = messageRes;
		buttonRes = R.string.know;
		this.onConfirm = onConfirm;
	}

	@Override
	public void run() {
		Context activity = this.activity;
		int messageRes = this.messageRes;
		int buttonRes = this.buttonRes;
		Function0<Unit> onConfirm = this.onConfirm;
		// A null activity throws here, before the builder is created.
		Intrinsics.checkNotNullParameter(activity, "$activity");
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.create();
		builder.reset();
		builder.setTitle(activity.getResources().getString(R.string.notifyTitle));
		builder.setMessage(activity.getResources().getString(messageRes));
		String message = activity.getResources().getString(buttonRes);
		Intrinsics.checkNotNullExpressionValue(message, "activity.resources.getString(btn)");
		// The lambda captures the local onConfirm copy; a null callback is allowed and only skips
		// the invoke.
		builder.setPositiveButton(message, v -> {
			if (onConfirm != null) onConfirm.invoke();
		});
		builder.setNonCancelable();
		builder.show();
	}
}
