/*
 * Click listener that serves two unrelated targets, chosen by the which code given to the
 * constructor: code 0 toggles the torch of a BaseCameraScanActivity, and any other code hands the
 * click to the static CaptureLayout.d. The target is stored as Object and cast only in onClick, so
 * its type must match the code or the cast throws ClassCastException.
 */
package app.camera;

import android.view.View;

import app.callbacks3.CameraHandle;

import com.king.camera.scan.BaseCameraScanActivity;
import com.luck.picture.lib.camera.view.CaptureLayout;

public final class CameraClickDispatcher implements View.OnClickListener {
    public final int which;
    public final Object target;

    public CameraClickDispatcher(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                {
                    // toggles the torch and mirrors its state on the flashlight view
                    BaseCameraScanActivity activity = (BaseCameraScanActivity) this.target;
                    com.king.camera.scan.a_2 scanner = activity.c;
                    // Without a scanner the click does nothing, and the flashlight view is left as
                    // it was.
                    if (scanner != null) {
                        boolean enabled = scanner.b();
                        com.king.camera.scan.a_2 scanner1 = activity.c;
                        // The new state is the opposite of what b() reports, so a reading of false
                        // turns the torch on.
                        boolean torchOn = !enabled;
                        CameraHandle camera = scanner1.e;
                        if (camera != null && camera.getInfo().hasFlash()) {
                            scanner1.e.getControl().setTorch(torchOn);
                        }
                        View flashlight = activity.b;
                        // The view's selected state changes even when the camera is missing or has
                        // no flash.
                        if (flashlight != null) {
                            flashlight.setSelected(torchOn);
                        }
                    }
                    return;
                }
            default:
                CaptureLayout.d((CaptureLayout) this.target, view);
                return;
        }
    }
}
