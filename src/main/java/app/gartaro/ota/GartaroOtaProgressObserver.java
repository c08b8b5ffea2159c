/*
 * Observer that copies the progress field of each OtaProgressEvent into the activity's device view
 * model; a value of another type fails the cast.
 */
package app.gartaro.ota;

import androidx.lifecycle.Observer;

import app.event.OtaProgressEvent;
import com.health.yanhe.mine.ota.GartaroOTAActivity;

public final class GartaroOtaProgressObserver implements Observer {
    public final GartaroOTAActivity activity;

    public GartaroOtaProgressObserver(GartaroOTAActivity gartaroOTAActivity) {
        this.activity = gartaroOTAActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OtaProgressEvent event = (OtaProgressEvent) obj;
        this.activity.getDeviceViewModel().setProgress(event.progress);
    }
}
