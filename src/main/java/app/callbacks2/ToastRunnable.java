package app.callbacks2;

import android.content.Context;
import android.widget.Toast;

import com.health.yanhe.App;

import com.dornemex.yanheble.ble.ext.InitException;

/**
 * Shows a long toast of a string resource through the app's context (App.context); with a mode
 * other than 0 a missing context throws InitException.
 */
public final class ToastRunnable implements Runnable {

	public final int mode;
	public final int resId;

	/**
	 * The resource id comes first and the mode second.
	 */
	public ToastRunnable(int source, int mode) {
		this.mode = mode;
		resId = source;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0:
				Context context0 = App.context;
				Toast.makeText(context0, context0.getResources().getString(resId), Toast.LENGTH_LONG).show();
				break;

			default:
				Context context1 = App.context;
				// Running before the app's context is set throws InitException instead of showing a
				// toast.
				if (context1 == null) {
					throw new InitException();
				}
				Toast.makeText(context1, context1.getResources().getString(resId), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
