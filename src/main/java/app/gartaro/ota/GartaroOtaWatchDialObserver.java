/*
 * Observer that receives the watch dial list, picks the first entry whose current flag is set and
 * hands its image URL to the activity's device view model. When no dial is marked current, the
 * view model is left untouched, and an empty list behaves the same way.
 */
package app.gartaro.ota;

import androidx.lifecycle.Observer;

import com.health.yanhe.mine.ota.GartaroOTAActivity;
import com.health.yanhe.room.database.WatchDailInfo;

import java.util.Iterator;
import java.util.List;

public final class GartaroOtaWatchDialObserver implements Observer {
    public final GartaroOTAActivity activity;

    public GartaroOtaWatchDialObserver(GartaroOTAActivity gartaroOTAActivity) {
        this.activity = gartaroOTAActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        Iterator iterator = list.iterator();
        // Finds the first dial marked as current.
        WatchDailInfo current = null;
        while (iterator.hasNext()) {
            WatchDailInfo info = (WatchDailInfo) iterator.next();
            if (info.getCurrent()) {
                current = info;
                break;
            }
        }
        if (current != null) {
            this.activity.getDeviceViewModel().updateDialImage(current.getImgUrl());
        }
    }
}
