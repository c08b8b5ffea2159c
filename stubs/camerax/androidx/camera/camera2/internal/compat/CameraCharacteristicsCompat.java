package androidx.camera.camera2.internal.compat;

/** Stand-in for CameraX's CameraCharacteristicsCompat (CameraX is not served here): the type the camera code passes. */
public final class CameraCharacteristicsCompat {
}
