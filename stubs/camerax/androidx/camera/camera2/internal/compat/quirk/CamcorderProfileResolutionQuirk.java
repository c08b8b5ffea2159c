package androidx.camera.camera2.internal.compat.quirk;

import android.util.Size;

import androidx.camera.core.impl.Quirk;

import java.util.List;

/** Stand-in for CameraX's CamcorderProfileResolutionQuirk (CameraX is not served here): the sizes a camera really records. */
public final class CamcorderProfileResolutionQuirk implements Quirk {
    private final List<Size> supportedResolutions;

    public CamcorderProfileResolutionQuirk(List<Size> supportedResolutions) {
        this.supportedResolutions = supportedResolutions;
    }

    public List<Size> getSupportedResolutions() {
        return supportedResolutions;
    }
}
