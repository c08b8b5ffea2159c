/*
 * Receives the outcome of a permission request raised when a per-app notification switch in
 * NotificationMangerActivity is toggled. If permission is granted, it saves that app's switch
 * state through AppNotifySetter and posts NotificationChangedEvent on the main thread 200 ms
 * later. If it is refused, it turns the switch back off and shows a toast. Every value it needs is
 * captured in the constructor.
 */
package app.mine.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.NotificationMangerActivity;

import app.helper.AppNotifySetter;
import com.health.yanhe.App;
import io.reactivex.functions.Consumer;

public final class NotificationPermissionConsumer implements Consumer<Boolean> {
    /**
     * Supplies appNames, indexed by position, to pick whose setting is stored.
     */
    public final NotificationMangerActivity.AppAdapter adapter;
    public final int position;
    /**
     * The state the switch was toggled to; it is stored as given when permission is granted.
     */
    public final boolean checked;
    public final CompoundButton button;
    public final NotificationMangerActivity activity;

    @Override
    public void accept(Boolean granted) {
        NotificationMangerActivity.AppAdapter adapter = this.adapter;
        int position = this.position;
        boolean checked = this.checked;
        CompoundButton button = this.button;
        AppCompatActivity activity = this.activity;
        // true when every asked permission was granted
        if (granted) {
            (new Handler(Looper.getMainLooper())).postDelayed(EventPostRunnable.INSTANCE, 200L);
            // position must lie within appNames, or an ArrayIndexOutOfBoundsException is thrown.
            AppNotifySetter.setAppNotify(adapter.appNames[position], checked);
        } else {
            // Resets the switch so its shown state matches the refused permission.
            button.setChecked(false);
            Toast.makeText(App.context, activity.getResources().getString(R.string.end_call_tip), 1).show();
        }

    }

    public NotificationPermissionConsumer(NotificationMangerActivity.AppAdapter adapter, int position, boolean checked, CompoundButton button, NotificationMangerActivity activity) {
        this.adapter = adapter;
        this.position = position;
        this.checked = checked;
        this.button = button;
        this.activity = activity;
    }
}
