/*
 * Holds two flash helpers. disableFlash rebuilds a session config with FLASH_MODE forced off.
 * hasTorchMode reports whether any request uses torch mode, gated on an ImageCaptureStep registry
 * entry and on a surface being present.
 */
package app.camera.internal;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

import quirks.ImageCaptureStep;

public final class FlashModeQuirk {
    public final boolean supported;

    public FlashModeQuirk() {
        this.supported = quirks.CameraExtensionRegistry.get(ImageCaptureStep.class) != null;
    }

    /**
     * Returns a new config and only reads the input. It copies sessionConfig.c, every surface from
     * a(), and passes sessionConfig.b to d() before passing the flash-off options to d() as well.
     */
    public final androidx.camera.core.impl.f_2 disableFlash(androidx.camera.core.impl.f_2 sessionConfig) {
        androidx.camera.core.impl.f_2.a_2 builder = new androidx.camera.core.impl.f_2.a_2();
        builder.c = sessionConfig.c;
        // Copy surfaces
        for (DeferrableSurface surface : sessionConfig.a()) {
            builder.e(surface);
        }
        builder.d(sessionConfig.b);

        androidx.camera.core.impl.n_2 options = androidx.camera.core.impl.n_2.B();
        // key: CaptureRequest.FLASH_MODE, value: 0 (FLASH_MODE_OFF)
        options.E(camera2.Camera2Options.optionFor(CaptureRequest.FLASH_MODE), 0);
        camera2.Camera2Options flashOffConfig = new camera2.Camera2Options(androidx.camera.core.impl.o_2.A(options));
        builder.d(flashOffConfig);
        return builder.g();
    }

    public final boolean hasTorchMode(List<CaptureRequest> captureRequests, boolean hasSurface) {
        if (!supported || !hasSurface) return false;
        for (CaptureRequest request : captureRequests) {
            Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            // FLASH_MODE value 2 is FLASH_MODE_TORCH. A request without a flash mode is skipped
            // rather than unboxed.
            if (flashMode != null && flashMode == 2) return true;
        }
        return false;
    }
}
