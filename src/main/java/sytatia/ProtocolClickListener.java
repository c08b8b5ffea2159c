/*
 * On click, stores SplashActivity.splashCount under the key protocol_version through
 * AppNotifySetter and then calls startScan on the activity.
 */
package sytatia;

import android.view.View;

import app.helper.AppNotifySetter;
import com.health.yanhe.SplashActivity;
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity;

import app.camera.internal.n_2;

// Saves the protocol version and starts scanning
public final class ProtocolClickListener implements View.OnClickListener {
    public ProtocolClickListener(Y006SytaTiaActivity activity) {
        this.activity = activity;
    }
    public final Y006SytaTiaActivity activity;
    @Override
    public final void onClick(View view) {
        Y006SytaTiaActivity this$0 = this.activity;
        Y006SytaTiaActivity.Companion companion2 = Y006SytaTiaActivity.companion2;
        n_2.C(this$0, "this$0");
        // The value is written before startScan is called, so it is saved by the time scanning
        // begins.
        AppNotifySetter.putValue("protocol_version", SplashActivity.splashCount);
        this$0.startScan();
    }
}
