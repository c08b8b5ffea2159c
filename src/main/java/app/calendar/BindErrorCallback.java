/*
 * Handles a failed device bind: on error it clears the shared DeviceState binding flag and shows a
 * short bind-failure toast on the connect screen.
 */
package app.calendar;

import android.widget.Toast;

import future.ErrorListener;
import app.state.DeviceState;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.doctornew.R;

public final class BindErrorCallback implements ErrorListener {
    public final ConnectActivity activity;

    public BindErrorCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable throwable) {
        DeviceState.isBinding.l(Boolean.FALSE);
        // The literal 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getResources().getString(R.string.bind_fail), 0).show();
    }
}
