package app.callbacks2;

import android.content.Context;
import android.widget.Toast;

import app.base.AppHolder;

public final class ShortToastRunnable implements Runnable {

	public final int resId;

	public ShortToastRunnable(int source) {
		resId = source;
	}

	@Override
	public void run() {
		// AppHolder.context must be set before run, since its resources supply the string.
		Context context = AppHolder.context;
		Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT).show();
	}
}
