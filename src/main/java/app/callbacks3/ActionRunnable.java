/*
 * Packs one deferred call into a Runnable: a constructor stores a receiver, an int and two object
 * arguments with a kind, and run() uses the kind to pick which casts and which call to make. Kind
 * 0 passes an error code, message and throwable to an onError call. Kind 1 has a fragment's OTA
 * helper show a download popup. Any other kind sends an event to each callback in a list.
 */
package app.callbacks3;

import android.os.Handler;

import androidx.camera.core.VideoCapture;

import com.health.yanhe.device.ota.Y007OTAHelper;
import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.tormeria.sdk.ble.ext.EventType;

import dispatch.EventDispatcher;
import dial.config.EventCallback;
import ota.OtaBinInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final Object data;
    public final Object extra;
    public final int kind;
    /**
     * Argument order differs from field order: secondParam lands in data, and the fourth argument,
     * named data, lands in extra. Kind is not checked, so any value other than 0 or 1 runs the
     * callback-list branch.
     */
    public ActionRunnable(Object target, int value,
                          Object secondParam, Object data, int kind){
        this.kind=kind;
        this.target=target;
        this.value=value;
        this.data=secondParam;
        this.extra=data;
    }

    /**
     * Always sets kind 2, so run() takes the default branch; the event type goes in data and the
     * payload in extra.
     */
    public ActionRunnable(CopyOnWriteArrayList<EventCallback> callbacks, EventType Type,
                          int value, Object data){
        kind=2;
        target=callbacks;
        this.data=Type;
        this.value=value;
        this.extra=data;
    }

    @Override
    public final void run(){
        switch (kind) {
            case 0: {
                VideoCapture.i_2 listener = (VideoCapture.i_2) target;
                int value = this.value;
                String str = (String) data;
                Throwable th = (Throwable) extra;
                listener.b.onError(value, str, th);
                break;
            }
            case 1: {
                HomeHealthFragment2 h = (HomeHealthFragment2) target;
                int value = this.value;
                OtaBinInfo info = (OtaBinInfo) data;
                YheDeviceInfo deviceInfo = (YheDeviceInfo) extra;
                fm.l_2<Object>[] properties = HomeHealthFragment2.viewModelProperties;
                s.n_2.C(h, "this$0");
                s.n_2.C(info, "$otaBinInfo");
                s.n_2.C(deviceInfo, "$yheDeviceInfo");
                ((Y007OTAHelper) h.y007OtaHelper.getValue()).showDownloadPopup(h.getBinding().root, value, info, deviceInfo);
                break;
            }
            default: {
                Iterable<EventCallback> callbacks = (CopyOnWriteArrayList<EventCallback>) target;
                EventType type = (EventType) data;
                int arg0 = value;
                Object arg2 = extra;
                Handler handler = EventDispatcher.instance;
                s.n_2.C(type, "$type");
                s.n_2.z(callbacks);
                // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed
                // during dispatch do not disturb this loop.
                for (EventCallback callback : callbacks) {
                    callback.onEvent(type, arg0, arg2);
                }
                break;
            }
        }
    }
}
