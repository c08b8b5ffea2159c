package app.callbacks2;

import android.content.Context;
import android.widget.Toast;

import com.health.yanhe.App;

public final class ShortToastRunnable implements Runnable {

	public final int resId;

	public ShortToastRunnable(int source) {
		resId = source;
	}

	@Override
	public void run() {
		// App.context must be set before run, since its resources supply the string.
		Context context = App.context;
		Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT).show();
	}
}
