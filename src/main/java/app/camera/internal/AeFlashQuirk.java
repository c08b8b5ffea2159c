/*
 * Reports whether any pending capture request asks auto-exposure to fire the flash, and only
 * answers true when a ResetStep registry entry exists and the caller says a surface is present.
 */
package app.camera.internal;

import android.hardware.camera2.CaptureRequest;

import java.util.List;

import quirks.ResetStep;

public final class AeFlashQuirk {
    public final boolean supported;

    public AeFlashQuirk() {
        this.supported = quirks.CameraExtensionRegistry.get(ResetStep.class) != null;
    }

    public final boolean hasFlashAutoMode(List<CaptureRequest> captureRequests, boolean hasSurface) {
        if (!supported || !hasSurface) return false;
        for (CaptureRequest request : captureRequests) {
            int mode = request.get(CaptureRequest.CONTROL_AE_MODE);
            // Values 2 and 3 are CONTROL_AE_MODE_ON_AUTO_FLASH and
            // CONTROL_AE_MODE_ON_ALWAYS_FLASH; the first match ends the scan.
            if (mode == 2 || mode == 3) return true;
        }
        return false;
    }
}
