package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;

/**
 * Stand-in for CameraX's CameraQuirks (CameraX is not served here): the workarounds of one camera.
 * The host has no camera whose model needs one, so the list is empty.
 */
public final class CameraQuirks {
    private CameraQuirks() {
    }

    public static Quirks get(String cameraId, CameraCharacteristicsCompat characteristics) {
        return new Quirks(new ArrayList<Quirk>());
    }
}
